package com.lorvirel.appstore.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.base.BaseViewModel
import com.lorvirel.appstore.json.model.detail.DetailModel
import com.lorvirel.appstore.repository.DetailRepository

class RouterViewModel : BaseViewModel() {
    private val repository = DetailRepository()
    val detailData = MutableLiveData<DetailModel?>()

    fun loadData(suiteCode: String? = null, action: String? = null) {
        // The block's result is delivered through detailData; null suiteCode and action are passed
        // through unchanged.
        launchUI(detailData) {
            repository.getDetailData(suiteCode, action)
        }
    }
}
