/*
 * Wraps one app point in a ReportTask for the app report endpoint, with the point as the sole list
 * entry.
 */
package com.lorvirel.appstore.report.point

import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.report.point.model.AppPointModel
import com.lorvirel.appstore.report.point.model.ReportModel
import com.lorvirel.appstore.report.point.model.ReportTask

class AppReportBuilder {
    /**
     * Fixed at construction from GlobalConfig.REPORT_URL; an existing builder keeps this value.
     */
    private val reportUrl = GlobalConfig.REPORT_URL + "service/appstorelog4new/appreport"

    fun build(data: AppPointModel): ReportTask {
        val reportModel = ReportModel().apply {
            appPointList = mutableListOf(data)
        }
        return ReportTask().apply {
            this.reportModel = reportModel
            this.reportUrl = this@AppReportBuilder.reportUrl
        }
    }
}
