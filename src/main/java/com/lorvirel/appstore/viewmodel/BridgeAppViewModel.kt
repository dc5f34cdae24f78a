/*
 * Looks up an app by package name and key off the main thread, retries with a second lookup when
 * the first finds nothing and the switch is on, and publishes the outcome to assetSource as a
 * DownloadInfo wrapping the app, or as null.
 */
package com.lorvirel.appstore.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.base.BaseViewModel
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.repository.DetailRepository
import com.lorvirel.common.ext.logDebug
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BridgeAppViewModel : BaseViewModel() {
    val assetSource = MutableLiveData<DownloadInfo?>()
    val repository: DetailRepository = DetailRepository()

    fun loadAssetSource(packageName: String?,appKey:String?,isHwSourceEnable:Boolean){
        launch {
            var response = withContext(Dispatchers.IO){
                repository.getDetailData(packageName,appKey);
            }
            // 商店应用库中没有时，开关打开则再用 getHwDetailData 查询一次
            if (response.data == null && isHwSourceEnable){
                logDebug("getAssetSource", "未在商店应用库中找到该应用：${packageName}")
                response = withContext(Dispatchers.IO){
                    repository.getHwDetailData(packageName,appKey);
                }
            }

            // Null here means the first lookup failed with the switch off, or both lookups failed;
            // observers then get null instead of keeping an older value.
            if (response.data == null){
                assetSource.value = null;
                return@launch
            }

            val app = response.data!!

            assetSource.value = DownloadInfo(app = app)
        }

    }

}
