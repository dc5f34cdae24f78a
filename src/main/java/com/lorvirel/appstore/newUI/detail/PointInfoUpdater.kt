package com.lorvirel.appstore.newUI.detail

import com.lorvirel.appstore.base.BaseActivity

class PointInfoUpdater(
    private val fragment: BaseDetailFragment
) : () -> Unit {

    override fun invoke() {
        // The host must be a BaseActivity or null; with no activity all three point fields become
        // null.
        val act = fragment.activity as BaseActivity?
        fragment.parentDownloadInfo.apply {
            pointChannel = act?.pointChannel
            pointTitle = act?.pointTitle
            pointType = act?.pointType
        }
    }
}
