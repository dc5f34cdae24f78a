package com.lorvirel.appstore.utils.iot

/**
 * Pull limits and white list the IoT device auth answered, stored in the "iot_init_config"
 * preference.
 */
class IotInitModel {
    var limitPullDay: Int = 0
    var limitPullWeek: Int = 0
    var limitPullMonth: Int = 0
    var limitPullYear: Int = 0
    /** Time in which no interstitial message is shown. */
    var unInterstitialTime: Long = 0
    var distActiveWL: List<String>? = null
}
