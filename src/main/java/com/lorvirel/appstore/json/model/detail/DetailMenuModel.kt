/*
 * A second-level entry read from JSON that also serves as a StayItemModel for show and click
 * reports. Both report flags start false, and the two reportShowMonitor overrides only call the
 * interface defaults. The report-data getters return the monitor code lists as MutableList<Any>.
 */
package com.lorvirel.appstore.json.model.detail

import com.google.gson.annotations.SerializedName
import com.lorvirel.appstore.report.point.StayItemModel

/**
 * contentType is 1 when the constructor gets no argument.
 */
class DetailMenuModel(
    var contentType: Int = 1
) : StayItemModel {
    var title: String = ""
    var specialCode: String? = null
    var specialName: String? = null
    var backgroundImg: String? = null
    var icon: String? = null
    var clickMonitorCodes: MutableList<String>? = null
    var disPlayMonitorCodes: MutableList<String>? = null
    /**
     * The JSON key "rmd" fills recommendSource.
     */
    @SerializedName("rmd")
    var recommendSource: DetailRecommendFixedModel? = null

    override var isShowReport: Boolean = false

    override var isClickReport: Boolean = false

    override fun reportShowMonitor(position: Int?, code: String?) {
        super.reportShowMonitor(position, code)
    }

    override fun reportShowMonitor(position: Int?, code: String?, forceShow: Boolean) {
        super.reportShowMonitor(position, code, forceShow)
    }

    /**
     * The cast returns the same list object unchanged, and a null list stays null.
     */
    override val clickReportData: MutableList<Any>?
        get() = clickMonitorCodes as MutableList<Any>?

    override val showReportData: MutableList<Any>?
        get() = disPlayMonitorCodes as MutableList<Any>?
}
