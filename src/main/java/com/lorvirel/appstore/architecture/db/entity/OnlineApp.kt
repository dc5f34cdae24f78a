/*
 * Online app entry whose equals and hashCode compare only apkpkgname, so entries that differ only
 * in apkvercode count as equal and collapse into one in a set.
 */
package com.lorvirel.appstore.architecture.db.entity

class OnlineApp {

    var apkpkgname = ""
    var apkvercode = 0

    override fun equals(other: Any?): Boolean {
        return if (other is OnlineApp) {
            other.apkpkgname == apkpkgname
        } else false
    }

    override fun hashCode(): Int {
        return apkpkgname.hashCode()
    }

    /**
     * Gives the name and version joined by an underscore, e.g. com.a_3.
     */
    override fun toString(): String {
        return "$apkpkgname" + "_" + "$apkvercode"
    }

}
