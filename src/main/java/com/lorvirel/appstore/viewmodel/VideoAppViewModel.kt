/*
 * Looks up an asset's detail through DetailRepository on the IO dispatcher and publishes it,
 * wrapped as a DownloadInfo, into LiveData.
 */
package com.lorvirel.appstore.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.base.BaseViewModel
import com.lorvirel.appstore.repository.DetailRepository
import com.lorvirel.appstore.download.entity.DownloadInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoAppViewModel : BaseViewModel() {

    private val assetSource = MutableLiveData<DownloadInfo>()

    private val detailRepository = DetailRepository()

    fun getAssetSource(assetId: String) {
        launch {
            val data = withContext(Dispatchers.IO) {
                detailRepository.getDetailData(assetId)
            }
            // A missing detail payload publishes null instead of skipping, so observers learn the
            // asset could not be resolved.
            if (data.data == null) {
                getAssetSource().value = null
            } else {
                data.data!!.let {
                    getAssetSource().value = DownloadInfo(it)
                }
            }
        }
    }

    /**
     * Exposes the same repository instance this model uses.
     */
    fun getDetailRepository() = detailRepository

    fun getAssetSource() = assetSource
}
