/*
 * Copies tracking values (type, channel and title) either onto a DownloadInfo or into an Intent's
 * extras; each block of assignments runs inside tryCatch.
 */
package com.lorvirel.appstore.utils.ext

import android.content.Intent
import com.lorvirel.appstore.download.entity.DownloadInfo

fun DownloadInfo.passPoint(pointType: Int? = null, pointChannel: String? = null, pointTitle: String? = null) {
    this.tryCatch {
        this.pointType = pointType
        this.pointChannel = pointChannel
        this.pointTitle = pointTitle
    }
}

/**
 * 将打点数据放到 意图中去
 */
fun Intent.putPointParam(pointType: Int? = null, pointChannel: String? = null, pointTitle: String? = null) {
    tryCatch {
        // The extra keys are "pointType", "channel" and "pointTitle", so a reader of the Intent
        // must ask for "channel", not "pointChannel".
        putExtra("pointType", pointType)
        putExtra("channel", pointChannel)
        putExtra("pointTitle", pointTitle)
    }
}
