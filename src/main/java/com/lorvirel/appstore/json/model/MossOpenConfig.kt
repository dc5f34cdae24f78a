/*
 * Holds four mutable string settings, open type, target, package name and parameter.
 */
package com.lorvirel.appstore.json.model

class MossOpenConfig {
    var openType: String = ""
    var open: String = ""
    var pkgname: String = ""
    var param: String = ""
}
