/*
 * Fetches a QR code model for authorizing the user, passing the view model's validateType and
 * accountId to the pay API.
 */
package com.lorvirel.appstore.viewmodel

import com.lorvirel.appstore.json.model.pay.PayQrcodeModel

private class AuthQrcodeFetch(private val viewModel: PayViewModel) {
    suspend operator fun invoke(): PayQrcodeModel {
        return viewModel.payApi.getAuthUserQrcode(viewModel.validateType, viewModel.accountId)
    }
}
