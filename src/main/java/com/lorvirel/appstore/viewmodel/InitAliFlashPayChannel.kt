/*
 * Switches the view model to a flash-pay channel type and loads that channel's init data. The
 * authorize URL field holds the selected type; after a reset, payInit runs on the IO dispatcher,
 * and the result is published with its payOrderNo, which AliFlashPayFetch later reads.
 */
package com.lorvirel.appstore.viewmodel

import com.lorvirel.appstore.json.model.pay.PayInitModel
import com.lorvirel.common.ext.logDebug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitAliFlashPayChannel(
    private val type: String,
    private val viewModel: PayViewModel,
    private val payParam: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.logDebug("type=$type>>>>>currPayment${viewModel.getAuthorizeUrl()}")
        // A repeat call for the already selected type does nothing.
        if (type == viewModel.getAuthorizeUrl()) {
            return
        }
        viewModel.resetPayState()
        viewModel.setAuthorizeUrl(type)
        val payInitModel: PayInitModel? = withContext(Dispatchers.IO) {
            InitAliFlashPayFetch(viewModel, payParam, type).invoke()
        }

        // ignore the result if another channel was selected meanwhile
        if (payInitModel != null && type == viewModel.getAuthorizeUrl()) {
            viewModel.payInitLiveData.value = payInitModel
            viewModel.payOrderNo = payInitModel.payOrderNo
        }
    }

}
