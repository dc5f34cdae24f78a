package com.lorvirel.appstore.json.request

/**
 * Body of the coupon (certificate) query: a signed header and the user it asks for.
 */
class CreditCertificateRequest {
    var header: HeaderBean? = null
    var data: DataBean? = null

    class HeaderBean {
        var sign: String? = null
        var secretkey: String? = null
        var timeStamp: String? = null
    }

    class DataBean {
        var userId: String? = null
    }
}
