/*
 * Starts a flash payment for the view model's current payOrderNo, which InitAliFlashPayChannel
 * sets after a successful init.
 */
package com.lorvirel.appstore.viewmodel

import com.lorvirel.appstore.json.model.pay.PayAliModel

private class AliFlashPayFetch(private val viewModel: PayViewModel) {
    suspend operator fun invoke(): PayAliModel {
        return viewModel.payApi.aliFlashPay(viewModel.payOrderNo)
    }
}
