/*
 * Extends App with search display fields and report flags, and feeds its monitor lists to
 * StayItemModel reporting. Equality and hashing follow apkpkgname, and ordering puts recently
 * updated apps first.
 */
package com.lorvirel.appstore.json.model

import com.lorvirel.appstore.report.point.StayItemModel

open class SearchApp : App(), Comparable<SearchApp>, StayItemModel {
    var isRecommend: Boolean = false
    override var isShowReport: Boolean = false
    override var isClickReport: Boolean = false

    var styleType: String? = null
    var posterType: Int = 0
    var fixedRmdId: Int = 0
    var dataType: String? = null

    var fType: Int = 0
    var fTitle: String? = null

    var lastUpdateTime: Long = 0


    var contentId: Int = 0

    var clickMonitorCodes: List<String>? = null

    // 曝光监控地址
    var showMonitorCodes: List<String>? = null

    override val showReportData: List<String>?
        get() = showMonitorCodes

    override val clickReportData: List<String>?
        get() = monitorCodes

    /**
     * Any App with the same apkpkgname counts as equal, so plain App objects can match; otherwise
     * App's equality decides.
     */
    override fun equals(other: Any?): Boolean {
        return if (other == null) {
            false
        } else if (other is App && apkpkgname == other.apkpkgname) {
            true
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return apkpkgname.hashCode()
    }

    /**
     * Arguments are reversed so sorting is descending: an app updated at 200 sorts before one at
     * 100.
     */
    override fun compareTo(other: SearchApp): Int {
        return other.lastUpdateTime.compareTo(lastUpdateTime)
    }
}
