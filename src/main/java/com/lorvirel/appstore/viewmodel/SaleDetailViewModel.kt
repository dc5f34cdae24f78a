/*
 * Loads one sale commodity's detail through the repository into a single observable holder for the
 * screen.
 */
package com.lorvirel.appstore.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.lorvirel.appstore.base.BaseViewModel
import com.lorvirel.appstore.json.model.SaleCommodityDetailModel
import com.lorvirel.appstore.repository.SaleCommodityRepository

class SaleDetailViewModel : BaseViewModel() {

    /**
     * 仓库
     */
    private val repository = SaleCommodityRepository()

    /**
     * 详情数据
     */
    val detailLiveData = MediatorLiveData<SaleCommodityDetailModel>()

    /**
     * 加载接口数据
     */
    fun loadDetailData(commodityId: String, saleId: String?, itemId: Int?) {
        // saleId and itemId may be null and are passed to the repository unchanged, with
        // detailLiveData as the target for the result.
        launchUI(detailLiveData) {
            repository.getSaleCommodityDetail(commodityId, saleId, itemId)
        }
    }

}
