/*
 * Wraps one app point in a ReportTask aimed at the app click endpoint, as the only entry of a new
 * list.
 */
package com.lorvirel.appstore.report.point

import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.report.point.model.AppPointModel
import com.lorvirel.appstore.report.point.model.ReportModel
import com.lorvirel.appstore.report.point.model.ReportTask

class AppClickReportBuilder {
    /**
     * Read once when the builder is made, so a later change to GlobalConfig.REPORT_URL reaches
     * only builders created afterwards.
     */
    private val reportUrl = GlobalConfig.REPORT_URL + "service/appstorelog4new/appclickreport"

    fun build(data: AppPointModel): ReportTask {
        val reportModel = ReportModel().apply {
            appPointList = mutableListOf(data)
        }
        return ReportTask().apply {
            this.reportModel = reportModel
            this.reportUrl = this@AppClickReportBuilder.reportUrl
        }
    }
}
