/*
 * Payment response holding a result code, message and the sign string used to pay.
 */
package com.lorvirel.appstore.json.model.pay

class PayAliModel{
    var respResult : String = ""
    var message : String = ""
    var sign : String = "" //充值串
}
