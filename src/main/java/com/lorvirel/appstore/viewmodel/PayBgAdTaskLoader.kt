package com.lorvirel.appstore.viewmodel

import com.lorvirel.appstore.ad.AdManager
import com.lorvirel.appstore.ad.model.AdTaskModel

/**
 * 获取支付背景广告任务
 *
 */
suspend fun payBgAdTaskLoader(): AdTaskModel? {
    val adManager = AdManager.instance
    val payBgAdResult = adManager.getAdTask(14)
    // A null getAdTask result gives null; only adTaskModel is returned.
    return payBgAdResult?.adTaskModel
}
