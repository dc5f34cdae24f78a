/*
 * Calls the pay API's payInit with type first and payParam second, which is the reverse of this
 * constructor's parameter order.
 */
package com.lorvirel.appstore.viewmodel

import com.lorvirel.appstore.json.model.pay.PayInitModel

internal class InitAliFlashPayFetch(
    private val viewModel: PayViewModel,
    private val payParam: String,
    private val type: String
) {
    suspend operator fun invoke(): PayInitModel {
        return viewModel.payApi.payInit(type, payParam)
    }

}
