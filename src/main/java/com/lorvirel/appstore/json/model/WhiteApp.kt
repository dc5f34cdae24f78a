/*
 * Holds one package name, which toString returns unchanged.
 */
package com.lorvirel.appstore.json.model

import com.google.gson.annotations.SerializedName

class WhiteApp {

    var apkpkgname: String = ""

    @SerializedName("apkpkgname")
    override fun toString(): String {
        return apkpkgname
    }
}
