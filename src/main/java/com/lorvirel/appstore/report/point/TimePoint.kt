/*
 * Measures how long a screen or tab is in view and passes the result to a listener as a
 * ReportTask. attach registers the object as a lifecycle observer. Mode 1 times each
 * resume-to-pause span and reports on every pause, while mode 2 times create-to-destroy and
 * reports once on destroy. Any other mode sends nothing on its own, though reportDuration can
 * still be called directly.
 */
package com.lorvirel.appstore.report.point

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.report.point.model.ReportModel
import com.lorvirel.appstore.report.point.model.ReportTask
import com.lorvirel.appstore.report.point.model.TimePointModel
import com.lorvirel.appstore.utils.ext.currentTimeMillis

class TimePoint(private val activityName: String, private val tabName: String?, private var mode: Int) :
    DefaultLifecycleObserver {
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var owner: LifecycleOwner? = null
    private var reportListener: ((ReportTask) -> Unit)? = null

    private val reportUrl = GlobalConfig.REPORT_URL + "service/appstorelog4new/staytimereport"

    fun attach(owner: LifecycleOwner) {
        this.owner = owner
        owner.lifecycle.addObserver(this)
    }

    /**
     * Must be set before the ending lifecycle event; with no listener, the built task is silently
     * dropped.
     */
    fun setReportListener(listener: (ReportTask) -> Unit) {
        this.reportListener = listener
    }

    fun reportDuration() {
        var duration = endTime - startTime
        // Clamped because endTime may still be 0 or older than startTime, for example on a direct
        // call after a resume: start 5000 and end 0 give 0, not -5000.
        if (duration < 0) duration = 0
        val timePoint = TimePointModel().apply {
            _acti = activityName
            _tab = tabName
            t = currentTimeMillis()
            _d = duration
        }
        val reportModel = ReportModel().apply {
            timePointList = mutableListOf(timePoint)
        }
        reportListener?.invoke(
            ReportTask().apply {
                this.reportModel = reportModel
                this.reportUrl = this@TimePoint.reportUrl
                // Falls back to the activity name when no tab name is given.
                key = tabName ?: activityName
            }
        )
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        if (mode == 2) {
            startTime = System.currentTimeMillis()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (mode == 1) {
            endTime = System.currentTimeMillis()
            reportDuration()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (mode == 1) {
            startTime = System.currentTimeMillis()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Reports before the listener is cleared below; doing these steps in the other order would
        // lose the mode 2 report.
        if (mode == 2) {
            endTime = System.currentTimeMillis()
            reportDuration()
        }
        // Uses the owner saved by attach and then drops it and the listener, so nothing more is
        // reported after destroy.
        this.owner?.lifecycle?.removeObserver(this)
        reportListener = null
        this.owner = null
    }

    override fun toString(): String {
        return "ON_END $activityName ${endTime - startTime}"
    }
}
