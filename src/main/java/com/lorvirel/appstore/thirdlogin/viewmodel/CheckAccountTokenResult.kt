/*
 * Passes the token straight to the repository's account check and returns its response, which may
 * be null.
 */
package com.lorvirel.appstore.thirdlogin.viewmodel

import com.lorvirel.appstore.json.model.ApiResponseModel

suspend fun ThirdLoginViewModel.checkAccountTokenResult(token: String): ApiResponseModel<String>? {
    return repository.checkUserAccount(token)
}
