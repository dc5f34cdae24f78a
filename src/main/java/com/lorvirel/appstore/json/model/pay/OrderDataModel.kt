/*
 * Order response holding result code, order number, amount, error text and the offered payment
 * channels.
 */
package com.lorvirel.appstore.json.model.pay

class OrderDataModel {
    var respResult : String = ""//结果码
    var orderNo : String = "" //订单号
    var orderAmount : String = ""//订单金额
    var errorInfo : String = ""
    var storePayChannels : MutableList<PayChannelModel> = mutableListOf()//支付方式列表
}
