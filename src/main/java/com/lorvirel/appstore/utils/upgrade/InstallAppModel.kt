/*
 * Holds an installed app's package name and version code, serialized by Gson under those names,
 * plus an optional md5. Equality, hashCode and toString use only the package name and version
 * code, so models that differ only in md5 count as the same entry in sets or maps.
 */
package com.lorvirel.appstore.utils.upgrade

import com.google.gson.annotations.SerializedName

class InstallAppModel(apkpkgname: String, apkvercode: Int) {

    //app包名
    @SerializedName("apkpkgname")
    private var apkpkgname: String = ""
    //版本号
    @SerializedName("apkvercode")
    private var apkvercode: Int = 0

    //md5
    @SerializedName("md5")
    private var mSourceMd5: String? = null


    fun setSourceMd5(md5: String?) {
        mSourceMd5 = md5
    }


    /**
     * The constructor parameters share the fields' names, so this block copies them in. It runs
     * after the field initializers above, replacing their defaults.
     */
    init {
        this.apkpkgname = apkpkgname
        this.apkvercode = apkvercode
    }




    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstallAppModel) return false

        if (apkpkgname != other.apkpkgname) return false
        if (apkvercode != other.apkvercode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = apkpkgname.hashCode()
        result = 31 * result + apkvercode
        return result
    }

    override fun toString(): String {
        return "InstallAppModel(apkpkgname=$apkpkgname, apkvercode=$apkvercode)"
    }


}
