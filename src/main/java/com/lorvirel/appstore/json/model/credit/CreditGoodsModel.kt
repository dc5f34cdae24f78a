/*
 * Holds one credit-store goods entry; every field defaults to an empty string, zero or false when
 * no value is set.
 */
package com.lorvirel.appstore.json.model.credit

class CreditGoodsModel {
    var classify: Int = 0
    var goodsColour: String = ""
    var goodsSort: Int = 0
    var goodsType: Int = 0
    var id: String = ""
    var introduction: String = ""
    var isLast: Boolean = false
    var mainImg: String = ""
    var oldPrice: Int = 0
    var onSale: Int = 0
    var price: Int = 0
    var tip: String = ""
    var tipColour: Int = 0
    var title: String = ""
    var totalSalesVolume: Int = 0
    var upperTime: Long = 0
    var vipPrice: Int = 0
    var virtualCoin: Int = 0
    val showCredit: String get() = "$virtualCoin" + "积分"
    /**
     * Integer division drops the remainder, so an oldPrice of 1999 shows as "价值￥19".
     */
    val showPrice: String get() = "价值￥" + (oldPrice / 100)
}
