/*
 * Asks the pay API for the user's authorization status for the view model's validateType and
 * accountId, making one request per invoke.
 */
package com.lorvirel.appstore.viewmodel

import com.lorvirel.appstore.json.model.pay.PayUserStatusModel

private class AuthorezPollingFetch(private val viewModel: PayViewModel) {
    suspend operator fun invoke(): PayUserStatusModel {
        return viewModel.payApi.getAuthStatus(
            viewModel.validateType, viewModel.accountId
        )
    }
}
