/*
 * Reports an action code for the current third-party app through a new ConsumerRepository.
 */
package com.lorvirel.appstore.viewmodel

import com.lorvirel.appstore.repository.ConsumerRepository
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.pay.PayManager

internal class ReportThirdAppActionFetch(
    private val viewModel: PayViewModel,
    private val action: Int
) {
    suspend operator fun invoke(): ApiResponseModel<String>? {
        // Without pay info there is no package name, so this returns null without sending a
        // request.
        val payInfo = PayManager.instance.getPayInfo() ?: return null
        val packageName = payInfo.getPkgName()
        return ConsumerRepository().reportThirdAppAction(action, packageName)
    }
}
