/*
 * Interface offering only the insertion of ReportTask records.
 */
package com.lorvirel.appstore.architecture.db.dao

import com.lorvirel.appstore.report.point.model.ReportTask

interface ReportTaskDao {

    fun insert(reportTask: ReportTask)

}
