/*
 * Returns the ad task model for this view model's package name, or null when getAdTask finds no
 * task.
 */
package com.lorvirel.appstore.thirdlogin.viewmodel

import com.lorvirel.appstore.ad.AdManager
import com.lorvirel.appstore.ad.model.AdTaskModel

suspend fun ThirdLoginViewModel.getAdSourceTaskModel(): AdTaskModel? {
    return AdManager.instance.getAdTask(16, appPackageName)?.adTaskModel
}
