package com.lorvirel.appstore.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.base.ListViewModel
import com.lorvirel.appstore.json.model.credit.CertificateItemModel
import com.lorvirel.appstore.repository.CreditRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreditCertificateViewModel : ListViewModel<CertificateItemModel>() {

    /**
     * 仓库
     */
    private val creditRepository: CreditRepository by lazy {
        CreditRepository()
    }

    /**
     * 空页面
     */
    val emptyLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 加载订单数据
     */
    fun loadOrderData() {
        launch {
            val data = withContext(Dispatchers.IO) {
                creditRepository.getUserCoupons()
            }
            // Only code 0 is handled; a null response or any other code leaves both getListData() and
            // emptyLiveData as they were.
            if (data?.code == 0) {
                //如果有数据
                if (data.result?.items != null && data.result?.items!!.isNotEmpty()) {
                    this@CreditCertificateViewModel.getListData().value = data.result?.items
                    emptyLiveData.value = false
                } else {
                    // A missing or empty item list only raises the empty flag; getListData() keeps
                    // whatever it held before.
                    emptyLiveData.value = true
                }
            }
        }
    }

}
