/*
 * Describes one credit exchange record as mutable fields, with text fields defaulting to empty.
 */
package com.lorvirel.appstore.json.model.credit

class CreditRecordsModel{

    var createTime: Long = 0
    var endTime: Long = 0
    var goodsId = 0
    var id = 0
    var startTime: Long = 0
    var userId = 0
    var exchangeNum = ""
    var nickName = ""
    var phone = ""
    var goodsName = ""
    var goodsType = ""
    var usedCredits = ""
    var cardNum = ""
    var status = ""
    val customerQrcode = ""
    var delFlag = ""
    var picture = ""
    var openType = ""
    var open = ""
    var param = ""
    var packageName = ""
    var redirect = ""

    /**
     * Throws NumberFormatException if goodsType is empty, as it is by default, or is not an
     * integer.
     */
    fun getType(): Int {
         return goodsType.toInt()
    }

}
