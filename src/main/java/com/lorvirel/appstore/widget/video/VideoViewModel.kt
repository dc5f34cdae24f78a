/*
 * Loads video asset data from the moss backend or from a JSON string and publishes it to observers
 * as AssetModel values through LiveData. Single-item detail requests fill assetSource, while list
 * requests fill assetSourceList, which is also exposed as listDataSource for DataSourceProvider.
 * Asset detail lookups share the private getAssetModel helper. Results are written inside the
 * handlerDataBlock passed to launch. Ad content for a given type and package is fetched from
 * AdManager on the IO dispatcher.
 */
package com.lorvirel.appstore.widget.video

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.lorvirel.appstore.ad.AdManager
import com.lorvirel.appstore.ad.model.AdTaskContentModel
import com.lorvirel.appstore.base.BaseViewModel
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.video.AssetsListModel
import com.lorvirel.appstore.json.model.video.ShortVideoModel
import com.lorvirel.appstore.json.request.Param
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.DeviceUserInfo
import com.lorvirel.appstore.widget.video.list.PageListPlayDetector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoViewModel : BaseViewModel(), DataSourceProvider {

    val assetSource = MutableLiveData<AssetModel>()
    val assetSourceList = MutableLiveData<List<AssetModel>>()
    var playDetector: PageListPlayDetector? = null
    var focusPlay = false
    var replay = false
    object AssetType {
        const val SHORT = 0

        // 长视频
        const val LONG = 13

        // 直播
        const val Live = 25

        //超级推荐
        const val SUPERPUSH = 35

        //圈子
        const val CIRCLE = 30
    }

    /**
     * Builds the detail URL from the asset id and requests a fixed first page of 20 rows, with the
     * device vendor as channel code. Returns the response data, which may be null.
     */
    private suspend fun getAssetModel(assetsId: String): ShortVideoModel? {
        val url = AppConfig.mossBaseUrl + "api/v1/videoassets/" + assetsId
        val type = Api.buildMossActionType("detail", Param().apply {
            rows = 20
            start = 0
            channelCode = DeviceUserInfo.vendor
        })
        val result = Api.service.getShortVideoAsync(url, type)
        return result.data
    }

    /**
     * Returns null when no ad task exists. Otherwise it takes only the first content model and
     * copies the task's openMaterielType onto it, so callers receive that value with the content.
     * A null or empty content list also yields null.
     */
    override suspend fun getAdSource(adType: Int, packageName: String?): AdTaskContentModel? {
        val taskModel = withContext(Dispatchers.IO) {
            AdManager.instance.getAdTask(adType, packageName)?.adTaskModel
        } ?: return null
        val contentModel = taskModel.adTaskContentModelList?.firstOrNull()
        contentModel?.openMaterielType = taskModel.openMaterielType
        return contentModel

    }

    /**
     * The result travels through the local source variable: handlerDataBlock assigns it and block
     * passes it to the callback. The callback receives null when the detail lookup found nothing.
     */
    fun getAssetData(sourceId: String, callBack: ((AssetModel?) -> Unit)? = null) {
        var source: AssetModel? = null
        launch(block = {
            callBack?.invoke(source)
        }, handlerDataBlock = {
            source = withContext(Dispatchers.Main) {
                getDataSource(sourceId)
            }
        })
    }

    fun getCommunityAssetsWithMoss(communityId: String) {
        launch(handlerDataBlock = {
            val url = AppConfig.mossBaseUrl + "api/v1/communitys/" + communityId
            val type = Api.buildMossActionType("detail", Param().apply {
                rows = 20
                start = 0
                channelCode = DeviceUserInfo.vendor
            })
            val result = Api.service.getCricleVideoAsync(url, type)
            val data = result.data
            val assets = ArrayList<AssetModel>()
            if (data != null && !data.assets.isNullOrEmpty()) {
                // Each community asset is mapped to an AssetModel whose numeric id is converted to
                // a string.
                val size = data.assets.size
                for (index in 0 until size) {
                    val item = data.assets[index]
                    assets.add(AssetModel().apply {
                        id = item.id.toString()
                        cover = item.cover
                        assetName = item.assetName
                        duration = item.duration
                    })
                }
            }
            if (assets.isEmpty()) {
                assets.add(AssetModel())
            }
            assetSourceList.value = assets
        })
    }

    /**
     * Returns null when the detail lookup has no data. Otherwise playUrl comes from the first
     * media entry and stays unset when mediaList is null or empty. The type parameter is not read.
     */
    override suspend fun getDataSource(sourceId: String, type: Int): AssetModel? {
        var asset: AssetModel? = null
        val value = getAssetModel(sourceId)
        if (value != null) {
            asset = AssetModel()
            if (!value.mediaList.isNullOrEmpty()) {
                asset.playUrl = value.mediaList!![0].filepath
            }
            asset.id = sourceId
            asset.assetName = value.assetName
            asset.monitorCodes = value.monitorCodes
        }
        return asset
    }

    override val listDataSource: MutableLiveData<List<AssetModel>>
        get() = assetSourceList

    fun getListAssets(videoList: String) {
        launch(handlerDataBlock = {
            val list = ArrayList<AssetModel>()
            try {
                // Each parsed video becomes an AssetModel. A null or empty videos field leaves the
                // list empty.
                val source = Gson().fromJson(videoList, AssetsListModel::class.java)
                if (source != null && !source.videos.isNullOrEmpty()) {
                    source.videos.forEach {
                        list.add(AssetModel().apply {
                            type = it.type
                            playUrl = it.url
                            assetName = it.title
                            cover = it.picture
                        })
                    }
                }
            } catch (e: Exception) {
                // On a parse failure, any items already added are discarded and replaced by a
                // single blank AssetModel.
                list.clear()
                list.add(AssetModel())
                e.printStackTrace()
            }
            assetSourceList.value = list
        })
    }

    /**
     * Unlike getDataSource, this always posts an asset, even when the lookup returns null. In that
     * case the name and cover are empty, the duration is 0 and playUrl is null.
     */
    fun getShortDetail(assetId: String) {
        launch(handlerDataBlock = {
            val value = getAssetModel(assetId)
            assetSource.value = AssetModel().apply {
                assetName = value?.assetName ?: ""
                cover = value?.cover ?: ""
                duration = value?.duration ?: 0
                playUrl = value?.mediaList?.firstOrNull()?.filepath
                monitorCodes = value?.monitorCodes
            }
        })

    }

}
