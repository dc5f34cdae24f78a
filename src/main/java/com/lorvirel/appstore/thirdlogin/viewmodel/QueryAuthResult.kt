/*
 * Fetches the consumer auth list for an app package, passing the fixed arguments 0 and 20, the
 * login model as text and the view model's grant type.
 */
package com.lorvirel.appstore.thirdlogin.viewmodel

import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.ConsumerAuthModel

suspend fun ThirdLoginViewModel.queryAuthResult(
    appPn: String,
    loginModel: Int
): ApiResponseModel<List<ConsumerAuthModel>> {
    return repository.getAuthList(
        0,
        20,
        appPn,
        "$loginModel",
        grantType
    )
}
