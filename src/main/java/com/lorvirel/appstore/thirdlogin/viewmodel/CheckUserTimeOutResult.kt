package com.lorvirel.appstore.thirdlogin.viewmodel

import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.login.model.response.ResponseUser

/**
 * Uses the timeout endpoint, not checkUserAccount like the account checks.
 */
suspend fun ThirdLoginViewModel.checkUserTimeOutResult(user: ResponseUser): ApiResponseModel<String>? {
    return repository.checkUserAccountTimeout(user.userToken)
}
