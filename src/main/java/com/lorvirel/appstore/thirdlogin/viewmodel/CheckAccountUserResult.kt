/*
 * Checks an account through the repository's account check, using the token of the user it is
 * given.
 */
package com.lorvirel.appstore.thirdlogin.viewmodel

import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.login.model.response.ResponseUser

suspend fun ThirdLoginViewModel.checkAccountUserResult(user: ResponseUser?): ApiResponseModel<String>? {
    // A null user throws NullPointerException here, so callers must pass a non-null user.
    return repository.checkUserAccount(user!!.userToken)
}
