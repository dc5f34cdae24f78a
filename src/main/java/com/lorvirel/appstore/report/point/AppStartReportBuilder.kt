/*
 * Builds a ReportTask for the start report endpoint that records the home activity name and the
 * time build ran.
 */
package com.lorvirel.appstore.report.point

import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.report.point.model.ReportModel
import com.lorvirel.appstore.report.point.model.ReportTask
import com.lorvirel.appstore.utils.ext.currentTimeMillis

class AppStartReportBuilder {
    private val reportUrl = GlobalConfig.REPORT_URL + "service/appstorelog4new/startreport"

    fun build(activityName: String): ReportTask {
        // The stamp is taken inside build, so it reflects when build ran, however late the task is
        // sent.
        val startTime = currentTimeMillis()
        val reportModel = ReportModel().apply {
            appStartTime = startTime
            homeActivityName = activityName
        }
        return ReportTask().apply {
            this.reportModel = reportModel
            this.reportUrl = this@AppStartReportBuilder.reportUrl
        }
    }
}
