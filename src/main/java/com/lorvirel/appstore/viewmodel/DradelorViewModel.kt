/*
 * Fetches app detail data on the IO dispatcher and exposes its asset as a DownloadInfo through
 * assetSource.
 */
package com.lorvirel.appstore.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.base.BaseViewModel
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.repository.DetailRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DradelorViewModel : BaseViewModel() {

    val assetSource = MutableLiveData<DownloadInfo>()

    val repository = DetailRepository()

    /**
     * 获取app详情中的资源信息
     */
    fun getAssetSource(packageName: String?, appKey: String?) {
        launch {
            val result = withContext(Dispatchers.IO) {
                repository.getDetailData(packageName, appKey)
            }

            // A missing data payload publishes null, so observers get an explicit empty value
            // instead of no update.
            if (result.data == null) {
                assetSource.value = null
            } else {
                val apk = result.data!!
                assetSource.value = DownloadInfo(apk)
            }
        }
    }
}
