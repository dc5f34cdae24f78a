/*
 * Holds the settings for a page-view report: an address, a User-Agent, an exposure time and a flag
 * for reporting time.
 */
package com.lorvirel.appstore.report.point.model

class MonitorModel {
    /**
     * PV打点地址
     */
    val url = ""

    /**
     * User-Agent
     */
    var ua: String? = null

    /**
     * 曝光时间
     */
    var exposureTime: Long? = null

    /**
     * 是否上报时间
     */
    var isReportTimeShow = false
}
