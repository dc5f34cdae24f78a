/*
 * Pushes the app package and name along with the view model's login mode as text and its grant
 * type.
 */
package com.lorvirel.appstore.thirdlogin.viewmodel

import com.lorvirel.appstore.json.model.ApiResponseModel

suspend fun ThirdLoginViewModel.pushUserInfoResult(appPn: String, appName: String): ApiResponseModel<String> {
    return repository.pushUserInfo(
        appPn,
        appName,
        "$apploginMode",
        grantType
    )
}
