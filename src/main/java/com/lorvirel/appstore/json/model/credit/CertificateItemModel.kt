/*
 * Describes one coupon and turns its price, validity window and status into display values.
 */
package com.lorvirel.appstore.json.model.credit

import java.text.SimpleDateFormat
import java.util.Date

class CertificateItemModel {

    // 优惠券ID
    var userCouponId: String = ""

    // 优惠券标题
    var couponName: String = ""

    // 优惠券名称描述
    var couponDesc: String = ""

    // 优惠券使用范围描述
    var useRangTypeDesc: String = ""

    // 优惠券使用范围类型
    var useRangType: String = ""

    // 优惠券副标题
    var couponSubTitle: String = ""

    // 优惠金额
    var couponPrice: Double = 0.0

    // 优惠券最低使用金额
    var couponLowerPrice: Double = 0.0

    // 优惠券生效开始时间
    var validityStartTime: Long = 0L

    // 优惠券截止时间
    var validityEndTime: Long = 0L

    // 优惠券状态
    var couponStatus: String = ""

    // 优惠券链接
    var couponUrl: String = ""

    // 积分
    var point: Int = 0

    fun getCouponPriceTxt(): String {
        // The price is truncated toward zero, so 9.99 shows as "9" and any fractional part is
        // dropped.
        return couponPrice.toInt().toString()
    }

    fun getUsetime(): String {
        // Start and end are epoch milliseconds, formatted in the default locale and time zone.
        val format = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
        return "有效期： ${format.format(Date(validityStartTime))}  -  ${format.format(Date(validityEndTime))}"
    }

    fun isEffective(): Boolean {
        // Only the exact status "WAIT" counts as effective; any other value, including empty,
        // returns false.
        if (couponStatus == "WAIT") {
            return true
        }
        return false
    }
}
