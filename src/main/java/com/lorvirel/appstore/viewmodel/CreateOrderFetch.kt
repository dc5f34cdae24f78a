/*
 * Creates an order on the pay API from the request given at construction and returns the order
 * data, reading only the view model's payApi.
 */
package com.lorvirel.appstore.viewmodel

import com.lorvirel.appstore.json.model.pay.OrderCreateModel
import com.lorvirel.appstore.json.model.pay.OrderDataModel

private class CreateOrderFetch(
    private val viewModel: PayViewModel,
    private val orderCreateModel: OrderCreateModel
) {
    suspend operator fun invoke(): OrderDataModel {
        return viewModel.payApi.createOrder(orderCreateModel)
    }

}
