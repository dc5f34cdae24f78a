package com.lorvirel.appstore.json.request

/**
 * The body of the store's requests: the action asked for, who asks (developer, device, user), the
 * paging and filter [param], and an optional JSON [data] string. Null blocks are left out.
 */
class ActionType {
    var action: String? = null
    var developer: Developer? = null
    var device: Device? = null
    var user: User? = null
    var param: Param? = null
    var data: String? = null
}
