/*
 * Asks the shared AdManager for ad task 13 and returns the result as it is, null included.
 */
package com.lorvirel.appstore.viewmodel

import com.lorvirel.appstore.ad.AdManager
import com.lorvirel.appstore.ad.model.AdContentModel

/**
 * 显示广告内容
 *
 */
suspend fun showAdContentLoader(): AdContentModel? {
    return AdManager.instance.getAdTask(13)
}
