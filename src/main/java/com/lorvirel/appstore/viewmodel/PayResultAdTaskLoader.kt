package com.lorvirel.appstore.viewmodel

import com.lorvirel.appstore.ad.AdManager
import com.lorvirel.appstore.ad.model.AdTaskModel

/**
 * 获取支付结果广告
 *
 */
suspend fun payResultAdTaskLoader(): AdTaskModel? {
    val adManager = AdManager.instance
    val paySuccessAdResult = adManager.getAdTask(12)
    // A null getAdTask result gives null; only adTaskModel is returned.
    return paySuccessAdResult?.adTaskModel
}
