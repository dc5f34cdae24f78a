/*
 * Reports an action for this package, skipping the repository call and returning null when the
 * package name is null.
 */
package com.lorvirel.appstore.thirdlogin.viewmodel

import com.lorvirel.appstore.json.model.ApiResponseModel

suspend fun ThirdLoginViewModel.reportThirdAppActionResult(operate: Int): ApiResponseModel<String>? {
    return appPackageName?.let {
        repository.reportThirdAppAction(operate, it)
    }
}
