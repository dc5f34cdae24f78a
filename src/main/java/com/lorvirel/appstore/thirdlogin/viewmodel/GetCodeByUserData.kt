/*
 * Requests an OAuth2 code from the repository, returned inside an API response.
 */
package com.lorvirel.appstore.thirdlogin.viewmodel

import com.lorvirel.appstore.json.model.ApiResponseModel

suspend fun ThirdLoginViewModel.getCodeByUserData(): ApiResponseModel<String> {
    return repository.getOAuth2Code()
}
