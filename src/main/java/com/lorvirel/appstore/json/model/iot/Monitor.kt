package com.lorvirel.appstore.json.model.iot

/**
 * 在 [exposureTime] 这个时间上,做了URL曝光以及UA曝光
 */
class Monitor {
    // 曝光的URL
    var url: String = ""

    var ua: String? = null

    // 曝光的时间
    var exposureTime: Long = 0
}
