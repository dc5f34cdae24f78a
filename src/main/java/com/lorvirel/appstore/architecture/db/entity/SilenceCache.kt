/*
 * Package name with a version code kept as a String, plus a labelled toString.
 */
package com.lorvirel.appstore.architecture.db.entity

class SilenceCache {
    var apkpkgname = ""
    var apkvercode = "0"

    override fun toString(): String {
        return "SilenceCache apkpkgname:${apkpkgname}_${apkvercode}"
    }
}
