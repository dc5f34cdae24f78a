/*
 * Fetches the agreement list for a package name from the repository, wrapped in an API response.
 */
package com.lorvirel.appstore.thirdlogin.viewmodel

import com.lorvirel.appstore.json.model.AgreementModel
import com.lorvirel.appstore.json.model.ApiResponseModel

suspend fun ThirdLoginViewModel.getAgreementResult(pkgName: String): ApiResponseModel<List<AgreementModel>> {
    return repository.getAgreement(pkgName)
}
