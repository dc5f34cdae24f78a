/*
 * Loads ranking groups for one rank type through a cached network-bound loader and flattens them
 * into display rows. loadRank builds a RankLoader and adds its liveResult to rankData. Each
 * emitted Resource updates dataState. A successful non-null list becomes one RankConvertModel per
 * group, holding a title row, five app rows and a "more" row. RankLoader fetches through this view
 * model's repository, caches the raw JSON in AppDatabase keyed by the rank type, and refetches
 * based on cache age and network state.
 */
package com.lorvirel.appstore.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.google.gson.reflect.TypeToken
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.architecture.db.entity.ApiCache
import com.lorvirel.appstore.base.BaseViewModel
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.DataState
import com.lorvirel.appstore.json.model.RankAppModel
import com.lorvirel.appstore.json.model.RankConvertModel
import com.lorvirel.appstore.json.model.RankModel
import com.lorvirel.appstore.repository.RankRepository
import com.lorvirel.appstore.resource.NetworkBoundResource
import com.lorvirel.appstore.resource.Resource
import com.lorvirel.appstore.utils.controller.AppConfig
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.currentTimeMillis
import com.lorvirel.common.utils.JsonUtils
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlin.math.min

/**
 * 排行榜
 */
class RankViewModel : BaseViewModel() {
    /**
     * Also read by RankLoader through its viewModel reference, which is how the nested loader
     * reaches the network.
     */
    private val repository = RankRepository()

    /**
     * 排行的数据
     */
    val rankData = MediatorLiveData<List<Any>>()

    //背景颜色
    private val bgColors = arrayOf("#303349", "#2E3F48", "#222E43", "#3D3935")

    //标题的颜色
    private val titleColors = arrayOf("#7C73E6", "#5CD1BD", "#3188FF", "#FF990A")

    //更多栏的文字
    private val moreTexts = arrayOf("影音更多", "教育更多", "生活更多", "游戏更多")

    /**
     * 加载排行数据
     */
    fun loadRank(rankType: Int) {
        // Each call builds a new loader for the given type and adds its result as another source
        // of rankData.
        val data = RankLoader(rankType, this).liveResult
        rankData.addSource(data) {
            val resource: Resource<List<RankModel>?> = it
            if (resource is Resource.Loading) {
                dataState?.setValue(DataState.LOADING)
            } else if (resource is Resource.Failure) {
                dataState?.setValue(DataState.FAILED)
            } else if (resource is Resource.Success) {
                //成功获取到了数据
                val data = resource.data
                // Success can carry null when the cached JSON was empty (see loadFromDb), and that
                // case is shown as FAILED.
                if (data == null) {
                    dataState?.setValue(DataState.FAILED)
                } else {
                    dataState?.setValue(DataState.SUCCESS)
                    //解析数据
                    val arrayList = arrayListOf<Any>()
                    // Index i picks the colors and the more text, so groups are capped at the
                    // array length. For example, 6 groups give 4 converted models and 2 groups
                    // give 2.
                    for (i in 0 until min(data.size, titleColors.size)) {
                        val model: RankModel = data[i]
                        val itemList: MutableList<RankAppModel> = arrayListOf()
                        val rankAppList = model.app
                        // A group whose app list is null is skipped entirely, so arrayList can end
                        // up shorter than the capped group count.
                        if (rankAppList != null) {
                            val size = rankAppList.size
                            //添加标题栏
                            val titleModel = RankAppModel().also { rankAppModel ->
                                rankAppModel.title = model.title
                                rankAppModel.icon = model.icon
                                rankAppModel.styleType = RankAppModel.TITLE
                                rankAppModel.bgcolor = titleColors[i]
                                rankAppModel.position = i
                            }
                            itemList.add(titleModel)

                            val bgColor = bgColors[i]
                            //添加app item
                            for (j in 0..4) {
                                var appModel: RankAppModel
                                // Every group always gets exactly five app rows. With 3 apps, rows
                                // 3 and 4 are blank RankAppModel instances, and apps after the
                                // fifth are dropped.
                                if (j < size) {
                                    appModel = rankAppList[j]
                                } else {
                                    //填充其余空位
                                    appModel = RankAppModel()
                                }
                                // App rows number 0 to 4 within their group, while the title and
                                // more rows carry the group index i instead. The parsed models are
                                // modified in place.
                                appModel.position = j
                                appModel.styleType = RankAppModel.NORMAL
                                appModel.groupTitle = model.title //为item设置所属分组
                                appModel.bgcolor = bgColor
                                itemList.add(appModel)
                            }
                            //添加更多
                            val moreModel = RankAppModel().also { rankAppModel ->
                                rankAppModel.title = moreTexts[i]
                                rankAppModel.groupTitle = model.title
                                rankAppModel.styleType = RankAppModel.MORE
                                rankAppModel.bgcolor = bgColor
                                // The more row stores the group's rankid in its appid field.
                                rankAppModel.appid = model.rankid
                                rankAppModel.position = i
                            }
                            itemList.add(moreModel)

                            //添加到arrayList 里面
                            val convertModel = RankConvertModel()
                            convertModel.app = itemList
                            arrayList.add(convertModel)
                        }
                    }
                    //更新数据
                    rankData.value = arrayList
                }
            }
        }
    }


    /**
     * 专门用来请求排行的资源
     */
    private class RankLoader(
        private val rankType: Int,
        private val viewModel: RankViewModel
    ) :
        NetworkBoundResource<List<RankModel>, List<RankModel>?>() {
        override suspend fun requestFromApi(): ApiResponseModel<List<RankModel>> {
            return viewModel.repository.getRankData(rankType)
        }

        /**
         * The cached JSON is parsed with RankTypeToken to get the generic response type. Null or
         * empty JSON still returns Success, but with null data.
         */
        override suspend fun loadFromDb(json: String?): Resource<List<RankModel>?> {
            //解析数据返回
            val type = RankTypeToken().type
            val data: List<RankModel>? = if (!json.isNullOrEmpty()) {
                val model: ApiResponseModel<List<RankModel>> =
                    JsonUtils.parseJsonType(json, type) as ApiResponseModel<List<RankModel>>
                model.data
            } else {
                null
            }
            return Resource.Success(data)
        }

        /**
         * Same key string that saveCallResult writes, so each rank type has its own cache entry.
         */
        override fun queryCache(): ApiCache? = AppDatabase.instance.getApiCache(rankType.toString())

        /**
         * Stores the raw JSON together with the current time. That requestTime is what shouldFetch
         * later measures age against.
         */
        override suspend fun saveCallResult(json: String) {
            val apiCache = ApiCache().also {
                it.apiKey = rankType.toString()
                it.value = json
                it.requestTime = currentTimeMillis()
            }
            AppDatabase.instance.saveApiCache(apiCache)
        }

        /**
         * Refetches only when the network is available and the cache age is zero, negative or
         * above cacheTime. With cacheTime 1000, an age of 1500 fetches, an age of 500 keeps the
         * cache, and an age of -20 (clock moved back) fetches.
         */
        override fun shouldFetch(data: ApiCache): Boolean {
            val cacheAge = currentTimeMillis() - data.requestTime
            val networkAvailable: Boolean = NetworkStatusHelper.isNetworkAvailable(
                applicationContext()
            )
            return networkAvailable && (cacheAge <= 0 || cacheAge > AppConfig.instance.cacheTime)
        }

        /**
         * The subclass keeps the full ApiResponseModel<List<RankModel>> type available at runtime
         * for Gson, which type erasure would otherwise lose.
         */
        private class RankTypeToken :
            TypeToken<ApiResponseModel<List<RankModel>>>()
    }
}
