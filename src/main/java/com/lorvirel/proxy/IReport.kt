/*
 * Declares a reporting contract: one call submits a list of monitoring points, and another records
 * a timed node event tied to a LifecycleOwner, with AnalysisType choosing normal or full
 * reporting.
 */
package com.lorvirel.proxy

import androidx.lifecycle.LifecycleOwner

interface IReport {

    /**
     * 上报点监控
     */
    fun pointMonitor(points: List<Any>, userType: Int? = -1, token: String? = null)

    /**
     * 上报节点时长
     */
    fun pointTime(owner: LifecycleOwner, event: String, id: String? = null, type: Int = AnalysisType.NORMAL)

    object AnalysisType {
        /**
         * 正常
         */
        const val NORMAL = 1

        /**
         * 全量上报
         */
        const val FULL = 2
    }

}
