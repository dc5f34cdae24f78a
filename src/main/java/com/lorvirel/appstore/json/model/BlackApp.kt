/*
 * Gson-mapped blocked-app entry with package and activity names.
 */
package com.lorvirel.appstore.json.model

import com.google.gson.annotations.SerializedName

class BlackApp {

    @SerializedName("package_name")
    var packageName: String = ""

    @SerializedName("activity_name")
    var activity_name: String? = ""

    var apkpkgname: String = ""

    /**
     * Prints apkpkgname, not packageName, which is the field the package_name key fills.
     */
    override fun toString(): String {
        return apkpkgname
    }
}
