/*
 * Holds one prize-winning entry with text fields defaulting to empty.
 */
package com.lorvirel.appstore.json.model.credit

import com.google.gson.annotations.SerializedName

/**
 * Each field is read from the JSON key in its annotation.
 */
class PrizeRecordModel {
    /**
     * 奖品名称
     */
    @SerializedName("prizeName")
    var prizeName: String = ""

    /**
     * 中奖时间
     */
    @SerializedName("createDate")
    var createDate: String = ""

    /**
     * 中奖用户
     */
    @SerializedName("nickname")
    var nickname: String = ""
}
