/*
 * Holds one stored report: its ReportModel payload, a body string, the target URL, the User-Agent,
 * the creation time taken at construction and a key.
 */
package com.lorvirel.appstore.report.point.model

import com.lorvirel.appstore.utils.ext.currentTimeMillis

class ReportTask {

    /**
     * 数据库自增主键 ID
     */
    var id: Int = 0

    /**
     * 上报数据
     */
    var reportModel: ReportModel? = null

    /**
     * Nullable and kept apart from reportModel, so a task can carry either one, both or neither.
     */
    var requestBody: String? = null

    /**
     * 上报地址
     */
    var reportUrl: String = ""

    /**
     * User-Agent
     */
    var ua: String? = null

    /**
     * 入库日期
     */
    var createDate: Long = currentTimeMillis()

    /**
     * 唯一标记
     */
    var key: String = ""
}
