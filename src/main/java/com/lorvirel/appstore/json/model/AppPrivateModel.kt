/*
 * Data class of privacy text, package name and a required permission flag.
 */
package com.lorvirel.appstore.json.model

data class AppPrivateModel(
    var privateStr: String? = null,
    var hasPermission: Boolean,
    var appPackage: String? = null
)
