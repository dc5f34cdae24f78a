package com.lorvirel.appstore.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.base.BaseViewModel
import com.lorvirel.appstore.json.model.detail.DetailModel
import com.lorvirel.appstore.repository.DetailRepository

class RouterViewModel : BaseViewModel() {
    private val repository = DetailRepository()
    val detailData = MutableLiveData<DetailModel?>()

    fun loadData(packageName: String? = null, appKey: String? = null) {
        // The block's result is delivered through detailData; null packageName and appKey are passed
        // through unchanged.
        launchUI(detailData) {
            repository.getDetailData(packageName, appKey)
        }
    }
}
