/*
 * One payment order record. Amounts and dates are strings, except refundMoney, a Double that
 * drives the refund display helpers.
 */
package com.lorvirel.appstore.json.model.pay

class PayOrderModel {
    var refundMoney : Double = 0.toDouble()
    var createDate : String = ""
    var updateDate : String = ""
    var appNoticeTime : String = ""
    var purchAmount : String = ""
    var coupon : String = ""
    var businessName : String = ""
    var businessNo : String = ""
    var businessSourceName : String = ""
    var orderStatus : String = ""
    var appSerialNo : String = ""
    var payOrderNo : String = ""
    var productName : String = ""
    var payMoney : String = ""
    var paySource : String = ""
    var orderNo : String = ""
    var packageName : String = ""
    var shopComplaintUrl : String = ""
    var payChannelIcon : String = ""
    var appIcon : String = ""

    fun getPayPrice() : String{
        // Prefixes a minus sign, e.g. payMoney "9.90" gives "-9.90".
        return "-$payMoney"
    }

    fun getRefundPrice() : String{
        // Uses the Double's own formatting, e.g. refundMoney 5.0 gives "(已退款 +5.0)".
        return "(已退款 +$refundMoney)"
    }

    fun isReFund() : Boolean{
        // Any positive amount counts as refunded; zero or less does not.
        return refundMoney > 0
    }
}
