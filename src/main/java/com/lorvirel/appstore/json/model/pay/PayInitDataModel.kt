/*
 * Payment-initialisation response: result code, internal payment serial number, method, amount,
 * user token and error text.
 */
package com.lorvirel.appstore.json.model.pay

class PayInitDataModel {
    var respResult : String = ""//结果码
    var orderNo : String = "" //内部支付流水号
    var payOrderType : String = ""    //支付方式
    var payAmount : String = ""  //支付金额
    var payUserInfo : String = ""    //用户登录后的token
    var errorInfo : String = ""
}
