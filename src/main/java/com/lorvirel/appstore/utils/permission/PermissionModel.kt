package com.lorvirel.appstore.utils.permission

/**
 * The store's start-up answer on the user agreement: its version ([uavercode]; a newer one than
 * accepted asks again), the agreement and pay-terms addresses and the contact line.
 */
class PermissionModel {
    var uavercode: Int = 0
    var uaaurl: String? = null
    var payurl: String? = null
    var contact: String? = null
}
