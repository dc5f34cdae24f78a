package com.lorvirel.appstore.newUI.detail

import com.lorvirel.appstore.base.BaseActivity2

class PointInfoUpdater(
    private val fragment: BaseDetailFragment
) : () -> Unit {

    override fun invoke() {
        // The host must be a BaseActivity2 or null; with no activity all three point fields become
        // null.
        val act = fragment.activity as BaseActivity2?
        fragment.parentDownloadInfo.apply {
            pointChannel = act?.pointChannel
            pointTitle = act?.pointTitle
            pointType = act?.pointType
        }
    }
}
