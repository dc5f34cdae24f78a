package com.lorvirel.appstore.json.request

/**
 * Body of the order list query: whose orders, which kind, and which page.
 */
class CreditOrderRequest {
    var userToken: String = ""
    var orderType: String? = null
    var pageBean: PageBean? = null
}
