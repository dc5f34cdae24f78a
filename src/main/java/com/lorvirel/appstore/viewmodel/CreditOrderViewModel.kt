/*
 * Loads pages of credit orders and per-order QR code data by calling the repository on the IO
 * dispatcher, then publishes the results into LiveData that observers watch. Only responses that
 * report success change a value, so a failed request leaves earlier values in place.
 */
package com.lorvirel.appstore.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.base.ListViewModel
import com.lorvirel.appstore.repository.CreditRepository
import com.lorvirel.appstore.json.model.ApiResponseOrderQrCodeModel
import com.lorvirel.appstore.json.model.credit.CreditOrderModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreditOrderViewModel : ListViewModel<CreditOrderModel>() {

    private val repository: CreditRepository by lazy {
        CreditRepository()
    }

    private val orderQrCode = MutableLiveData<ApiResponseOrderQrCodeModel>()

    private val totalCount = MutableLiveData<Int>()

    fun getTotalCount() = totalCount

    fun getOrderData(param: Int, size: Int) {
        launch {
            val orderList = withContext(Dispatchers.IO) {
                repository.getOrderList(param, size)
            }
            orderList?.let { model ->
                if (model.code == 0) {
                    val data = model.data
                    // The total count is published before the rows check, so it updates even when
                    // the page comes back empty.
                    getTotalCount().value = model.totalCount
                    data?.let {
                        // An empty or null page leaves the current list unchanged instead of
                        // clearing it.
                        if (!it.rows.isNullOrEmpty()) {
                            getListData().value = data.rows
                        }
                    }
                }
            }
        }
    }

    fun getOrderDetailQrCode(order: CreditOrderModel) {
        launch {
            val model = withContext(Dispatchers.IO) {
                repository.getOrderDetailQrcode(order.id, order.orderType)
            }
            model?.let {
                if (it.code == "SUCCESS") {
                    // Stamps the order id onto the response so observers can tell which order this
                    // QR code belongs to.
                    it.orderNum = order.id
                    getOrderQrCode().value = it
                }
            }
        }
    }

    fun getOrderQrCode(): MutableLiveData<ApiResponseOrderQrCodeModel> {
        return orderQrCode
    }
}
