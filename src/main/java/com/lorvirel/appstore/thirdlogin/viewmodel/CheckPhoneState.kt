/*
 * Binds a phone through the repository and returns the result, which may be null; the view model's
 * grant type is sent along with the caller's two strings.
 */
package com.lorvirel.appstore.thirdlogin.viewmodel

import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.ConsumerPhoneModel

suspend fun ThirdLoginViewModel.checkPhoneState(appPn: String, loginModel: String): ApiResponseModel<ConsumerPhoneModel>? {
    return repository.bindPhone(appPn, loginModel, this.grantType)
}
