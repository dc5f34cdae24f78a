/*
 * Records how long an activity and tab stayed in view, and when; Gson uses the field names as JSON
 * keys.
 */
package com.lorvirel.appstore.report.point.model

/**
 * @Desc: 时间打点Model
 *
 */
class TimePointModel {

    /**
     * 活动名称
     */
    var _acti: String? = null

    /**
     * 标签名
     */
    var _tab: String? = null

    /**
     * 停留时间
     */
    var _d: Long = 0

    /**
     * 时间戳
     */
    var t: Long = 0

    override fun toString(): String {
        // With _acti "Main", _tab null and _d 500, this gives "Activity_Main_tab_null_停留_500"; t
        // is left out.
        return "Activity_${_acti}_tab_${_tab}_停留_${_d}"
    }
}
