/*
 * Fetches general pay-channel init data via getPayInitData, passing type then payParam;
 * InitPayChannel calls it on the IO dispatcher.
 */
package com.lorvirel.appstore.viewmodel

import com.lorvirel.appstore.json.model.pay.PayInitDataModel

internal class InitPayChannelFetch(
    private val viewModel: PayViewModel,
    private val payParam: String,
    private val type: String
) {
    suspend operator fun invoke(): PayInitDataModel {
        return viewModel.payApi.getPayInitData(type, payParam)
    }

}
