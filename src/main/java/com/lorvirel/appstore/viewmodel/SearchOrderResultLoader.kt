package com.lorvirel.appstore.viewmodel

import com.lorvirel.appstore.json.model.pay.PayResultModel

/**
 * 搜索订单结果
 *
 */
suspend fun PayViewModel.searchOrderResultLoader(): PayResultModel? {
    // Queries the order whose number payOrderNo holds on this view model.
    return payApi.searchOrder(validateType, accountId, payOrderNo)
}
