/*
 * Phone binding state plus QR code and polling settings; interval and pollingMilli default to
 * zero.
 */
package com.lorvirel.appstore.json.model

class ConsumerPhoneModel {

    //手机号
    var phone: String = ""

    //是否绑定
    var isBound: Boolean = false


    //二维码地址
    var qrcodeImage: String = ""

    //轮询地址
    var pollingAddress: String = ""

    //轮询频次
    var interval: Long = 0

    //开始轮询时间毫秒
    var pollingMilli: Long = 0
}
