package com.lorvirel.appstore.json.model.credit

import com.google.gson.annotations.SerializedName

/**
 * 票券
 */
data class CreditCouponModel(
        //奖品名称
        val primeName: String,
        //奖品id
        val prizeId: Long,
        val primeTime: Long,
        //奖品图片
        val primePic: String,
        //奖品类型
        val prizeType: Int,
        //状态
        val status: Int,
        //卡号
        var cardNum: String = "",
        //客服二维码
        val customerQrcode: String = "",
        //创建时间
        var createTime: Long = 0,
        //打开方式
        @SerializedName("openType")
        val openType: String,
        //路由参数
        @SerializedName("param")
        val openParam: String? = null,
        //包名
        val packageName: String,
        //路由方式
        @SerializedName("open")
        val routerStr: String,
        //外跳地址
        val redirect: String,
)
