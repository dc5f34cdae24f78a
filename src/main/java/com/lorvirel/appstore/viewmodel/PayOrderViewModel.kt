/*
 * Loads a page of pay orders through launchUI2. For status 0 only, it reports a failed request as
 * -1 and an empty successful result as -2 on payStatus, instead of filling the list.
 */
package com.lorvirel.appstore.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.base.ListViewModel
import com.lorvirel.appstore.json.model.pay.PayOrderModel
import com.lorvirel.appstore.repository.PayRepository

class PayOrderViewModel : ListViewModel<PayOrderModel>() {
    private val payRepository: PayRepository = PayRepository()
    private val payStatus = MutableLiveData<Int>()

    fun loadPayOrders(payStatus:Int,pagenum: Int?){
        launchUI2(getListData(), {
            // payStatus here is the parameter, which shadows the property; getPayStatus() reaches
            // the LiveData.
            if (payStatus == 0 && it.code != "SUCCESS") {
                // Posted, so it lands after the EMPTY state launchUI2 sets for the list left null.
                getPayStatus().postValue(-1)
                return@launchUI2
            }
            if (payStatus == 0 && it.code == "SUCCESS" && it.jsondata!!.isEmpty()) {
                getPayStatus().value = -2;
                return@launchUI2
            }
            // Other statuses assign jsondata whatever the code is.
            getListData().value = it.jsondata;
        },{
            payRepository.getPayOrder(payStatus,pagenum)
        })
    }

    fun getPayStatus(): MutableLiveData<Int> {
        return payStatus
    }

}
