/*
 * Returns agreement text read from the given URL, which may be null.
 */
package com.lorvirel.appstore.thirdlogin.viewmodel

suspend fun ThirdLoginViewModel.getAgreeTextResult(agreeUrl: String): String? {
    return repository.readAgreementText(agreeUrl)
}
