/*
 * Holds a created order. paymentType, payAmount and paymentDesc are parallel lists split on "|".
 * The two getters find the position of a type in paymentType, then return the entry at that
 * position in payAmount or paymentDesc.
 */
package com.lorvirel.appstore.json.model.pay

/**
 * 生成订单 model
 */
class OrderModel {
    var isNewAccount = false //是否新注册用户，0：否，1：是
    var code = -1
    var message = ""
    var orderNo = ""
    var orderAmount = ""
    var appSerialNo = ""//业务订单号
    var payAmount = ""//支付金额
    var paymentType = ""//1为微信，2为支付宝,3应用币
    var accountBalance = "" //余额
    var giveHuanAmount = ""//赠送欢币
    var payUserInfo = ""//用户信息(防止token为空时,请求支付参数)
    var sign = "" //秘钥
    var payOrderNo = ""//支付订单号

    var paymentDesc = "" //1为微信，2为支付宝,3应用币对应关系描述 微信|支付宝|应用币

    /**
     * 获取支付的价格
     */
    fun getPaymentPrice(type: String): String? {
        if (!paymentType.contains(type)) {
            return null
        }
        val paymentList = paymentType.split("|")
        // Example: paymentType "1|2", payAmount "0.01|0.02" and type "2" give index 1 and return
        // "￥0.02".
        return "￥" + payAmount.split("|")[paymentList.indexOf(type)]
    }

    //获取支付方式的描述
    fun getPaymentDesc(type: String): String? {
        if (!paymentType.contains(type)) {
            return null
        }
        val paymentList = paymentType.split("|")
        // Uses the same index lookup as getPaymentPrice, but returns the description with no price
        // prefix.
        return paymentDesc.split("|")[paymentList.indexOf(type)]
    }

    override fun toString(): String {
        return "OrderModel(code=$code, message='$message', orderNo='$orderNo', orderAmount='$orderAmount', appSerialNo='$appSerialNo', payUserInfo='$payUserInfo', sign='$sign')"
    }
}
