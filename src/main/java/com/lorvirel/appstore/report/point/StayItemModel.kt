/*
 * Gives list items a once-only show report. reportShowMonitor checks the global flags and the
 * item's own flag, then passes showReportData to ReportManager.
 */
package com.lorvirel.appstore.report.point

import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.report.ReportManager

interface StayItemModel {
    val showReportData: List<Any>?

    val clickReportData: List<Any>?

    var isShowReport: Boolean

    var isClickReport: Boolean

    fun reportShowMonitor(position: Int? = null, tag: String? = null) {
        reportShowMonitor(position, tag, false)
    }

    fun reportShowMonitor(position: Int? = null, tag: String? = null, fromResume: Boolean) {
        if (!PointConstants.isSupportShowMonitor) return
        if (fromResume && !PointConstants.resumeShowMonitor) return
        // isShowReport is set before the empty check, so an item whose data is null or empty is
        // still marked, and later calls return early even if data arrives.
        if (isShowReport) return
        isShowReport = true
        val data = showReportData
        if (data.isNullOrEmpty()) return
        ReportManager.instance.pointMonitor(data, position, tag)
    }
}
