/*
 * Suspends to fetch the agreement text from the view model's pay API.
 */
package com.lorvirel.appstore.viewmodel

private class AgreeTextFetch(private val viewModel: PayViewModel) {
    suspend operator fun invoke(): String? {
        return viewModel.payApi.getAgreeText()
    }
}
