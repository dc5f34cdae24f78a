/*
 * Declares a source of assets: a LiveData list for observers, plus suspend lookups of one asset or
 * of ad content, each possibly null.
 */
package com.lorvirel.appstore.widget.video

import androidx.lifecycle.MutableLiveData

import com.lorvirel.appstore.ad.model.AdTaskContentModel

interface DataSourceProvider {
    val listDataSource: MutableLiveData<List<AssetModel>>

    suspend fun getDataSource(
        beanId: String,
        pageNo: Int = 0
    ): AssetModel?

    suspend fun getAdSource(pageNo: Int , tskCd: String? = null,): AdTaskContentModel?
}
