/*
 * Describes one prize with its card details and type.
 */
package com.lorvirel.appstore.json.model.credit

import com.google.gson.annotations.SerializedName

/**
 * Gson fills cardPic from either the cardPic key or the mainImg key.
 */
data class PrizeInfoModel(
    val prizeName: String,
    val customerQrcode: String = "",
    val exp: Int,
    val id: Long,
    val cardNum: String,
    val cardPassword: String,
    val usableTime: String,
    @SerializedName(value = "cardPic",alternate = ["mainImg"]) val cardPic: String,
    val prizeType: Int
           ) {
}
