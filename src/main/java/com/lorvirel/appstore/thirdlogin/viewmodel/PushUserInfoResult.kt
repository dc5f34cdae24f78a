package com.lorvirel.appstore.thirdlogin.viewmodel

import com.lorvirel.appstore.json.model.ApiResponseModel

suspend fun ThirdLoginViewModel.pushUserInfoResult(appPn: String, appName: String): ApiResponseModel<String> {
    // apploginMode is sent as its string form; grantType passes unchanged.
    val first = "$apploginMode"
    val second = grantType
    return repository.pushUserInfo(
        appPn,
        appName,
        first,
        second
    )
}
