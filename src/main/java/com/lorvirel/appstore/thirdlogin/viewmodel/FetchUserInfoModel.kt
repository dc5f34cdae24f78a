/*
 * Returns the user the repository produces when logging in with the given URL.
 */
package com.lorvirel.appstore.thirdlogin.viewmodel

import com.lorvirel.appstore.login.model.response.ResponseUser

suspend fun ThirdLoginViewModel.fetchUserInfoModel(url: String): ResponseUser {
    return repository.loginWithToken(url)
}
