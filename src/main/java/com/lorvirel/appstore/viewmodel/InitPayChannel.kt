/*
 * Selects a general pay channel and starts payment when its init succeeds. A call for the already
 * selected type returns early; otherwise pay state is reset and the type is stored before
 * getPayInitData runs on IO. The result is published with its orderNo only if its type is still
 * the selected one.
 */
package com.lorvirel.appstore.viewmodel

import com.lorvirel.appstore.json.model.pay.PayInitDataModel
import com.lorvirel.common.ext.logDebug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitPayChannel(
    private val type: String,
    private val viewModel: PayViewModel,
    private val payParam: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.logDebug("type=$type>>>>>currPayment${viewModel.getAuthorizeUrl()}")
        if (type == viewModel.getAuthorizeUrl()) {
            return
        }
        viewModel.resetPayState()
        viewModel.setAuthorizeUrl(type)
        val payInfoModel: PayInitDataModel? = withContext(Dispatchers.IO) {
            InitPayChannelFetch(viewModel, payParam, type).invoke()
        }

        // ignore the result if another channel was selected meanwhile
        if (payInfoModel != null && type == viewModel.getAuthorizeUrl()) {
            viewModel.payInitDataLiveData.value = payInfoModel
            viewModel.payOrderNo = payInfoModel.orderNo
            // Only a respResult of "success" sets isPaying and starts searchOrder; any other
            // result only publishes the data.
            if (payInfoModel.respResult == "success") {
                viewModel.isPaying = true
                viewModel.searchOrder()
            }
        }
    }

}
