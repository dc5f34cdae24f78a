/*
 * Submits the order request given at construction to the pay API's autoPay and returns the
 * resulting order; the request cannot be changed afterwards.
 */
package com.lorvirel.appstore.viewmodel

import com.lorvirel.appstore.json.model.pay.OrderCreateModel
import com.lorvirel.appstore.json.model.pay.OrderModel

private class AutoPayFetch(
    private val viewModel: PayViewModel,
    private val orderCreateModel: OrderCreateModel
) {
    suspend operator fun invoke(): OrderModel {
        return viewModel.payApi.autoPay(orderCreateModel)
    }

}
