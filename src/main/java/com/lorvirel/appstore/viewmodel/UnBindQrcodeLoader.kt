/*
 * Calls payApi.unBind with this view model's validateType and accountId and returns the result.
 */
package com.lorvirel.appstore.viewmodel

import com.lorvirel.appstore.json.model.pay.PayQrcodeModel

/**
 * 解绑二维码任务
 *
 */
suspend fun PayViewModel.unBindQrcodeLoader(): PayQrcodeModel? {
    return payApi.unBind(validateType, accountId)
}
