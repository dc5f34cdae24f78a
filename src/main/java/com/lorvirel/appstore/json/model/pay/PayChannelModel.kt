/*
 * One payment channel offered with an order: name, images, descriptions, type, method and amount,
 * all as strings.
 */
package com.lorvirel.appstore.json.model.pay

class PayChannelModel {
    var channelName : String = ""
    var icon : String = ""
    var paymentDesc : String = ""
    var discountDesc : String = ""
    var paymentType : String = ""
    var pic : String = ""
    var paymentMethod : String = ""//支付方式
    var payAmount : String = ""
}
