/*
 * Groups a count with an optional list of coupon items.
 */
package com.lorvirel.appstore.json.model.credit

class CertificateModel {

    var num : Int = 0
    var items : List<CertificateItemModel>? = null
}
