/*
 * Home screen view model that loads the dynamic menu through a cache-or-network resource, plus
 * recommendation, exit-retention and top-menu data, and publishes each result into LiveData.
 * loadMenuData sets up a NetworkBoundResource that stores raw JSON under the "menu" key and passes
 * it to parseMenuData. parseMenuData drops plugin menus whose plugin is missing, records where
 * they were in menuIndexMap and emits their codes through pendingPluginCode. It then wraps the
 * list with fixed search, subscriptions and settings entries. The other loaders run repository
 * calls on Dispatchers.IO and assign results once withContext returns. The index lookups read the
 * last published menu, so they return real positions only after menuData has a value.
 */
package com.lorvirel.appstore.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.upgrade.core.UpgradeManager
import com.google.gson.reflect.TypeToken
import com.lorvirel.appstore.R
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.architecture.db.entity.ApiCache
import com.lorvirel.appstore.base.BaseViewModel
import com.lorvirel.appstore.download.loader.DownloadLoaderDefault
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.json.model.DataState
import com.lorvirel.appstore.json.model.HomeMenuModel
import com.lorvirel.appstore.json.model.RecommendModel
import com.lorvirel.appstore.json.model.TopMenuModel
import com.lorvirel.appstore.resource.NetworkBoundResource
import com.lorvirel.appstore.resource.Resource
import com.lorvirel.appstore.repository.DetailRepository
import com.lorvirel.appstore.repository.HomeRepository
import com.lorvirel.appstore.repository.RecommendRepository
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.utils.controller.AppConfig
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.currentTimeMillis
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.JsonUtils
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeViewModel : BaseViewModel() {

    /**
     * 存储动态菜单位置
     */
    var menuIndexMap: HashMap<HomeMenuModel, Int>? = null

    /**
     * 退出挽留是是否已经显示过
     */
    var exitRentendShown = false

    /* repository */
    private val menuRepository = HomeRepository()

    private val detailRepository = DetailRepository()

    private val recommendRepository = RecommendRepository()

    /* menu data */
    val menuData = MediatorLiveData<ArrayList<HomeMenuModel>>()

    /* recommend data */
    val recommendData = MutableLiveData<RecommendModel>()

    /**
     * Exit retention recommendation data
     */
    val exitRecommendData = MutableLiveData<RecommendModel>()

    /**
     * Holds at most the first five apps of the latest recommendation that carried an app list.
     */
    val appListData = MutableLiveData<List<App>>()

    /**
     * Gets an empty App when the detail lookup returns no data, so observers receive a value for
     * every request.
     */
    val exitAppDetailData = MutableLiveData<App>()

    /**
     * 当前推荐数据的type
     */
    private var currentRecommendType = -100

    /**
     * 插件未安装的菜单pluginCode
     */
    val pendingPluginCode = MediatorLiveData<String>()

    /**
     * Top menu data
     */
    var topMenuData = MediatorLiveData<TopMenuModel>()

    /**
     * DownloadManager
     */
    val downloadManager: DownloadLoaderDefault =
        DownloadPathManager.getDownloader(0) as DownloadLoaderDefault

    /**
     * Load menu data
     */
    fun loadMenuData() {
        // Both the cached JSON and a freshly saved response are turned into the menu list by
        // parseMenuData through loadFromDb.
        val menuResult = object : NetworkBoundResource<List<HomeMenuModel>, ArrayList<HomeMenuModel>?>() {
            override fun shouldFetch(data: ApiCache): Boolean {
                // A refetch happens only when the network is up and the cached stamp is either in
                // the future (interval <= 0) or older than AppConfig cacheTime; otherwise the
                // cached copy is used.
                val intervalSecond = currentTimeMillis() - data.requestTime
                return (NetworkStatusHelper.isNetworkAvailable(applicationContext())
                        && (intervalSecond <= 0 || intervalSecond > AppConfig.instance.cacheTime))
            }

            override suspend fun requestFromApi(): ApiResponseModel<List<HomeMenuModel>> {
                return menuRepository.getMenuData()
            }

            override fun queryCache(): ApiCache? {
                // This key must match the one written in saveCallResult, or the cache is never
                // found.
                return AppDatabase.instance.getApiCache("menu")
            }

            override suspend fun saveCallResult(rawData: String) {
                AppDatabase.instance.saveApiCache(ApiCache().apply {
                    apiKey = "menu"
                    value = rawData
                    // The stamp is taken at save time, and shouldFetch later compares against it.
                    requestTime = currentTimeMillis()
                })
            }

            override suspend fun loadFromDb(rawData: String?): Resource<ArrayList<HomeMenuModel>?> {
                return parseMenuData(rawData)
            }

        }.liveResult

        /* 自定义DataState */
        menuData.addSource(menuResult) {
            // Only loading and success states are handled; dataState is nullable, so its updates
            // are skipped when it is null.
            if (it is Resource.Loading) {
                dataState?.value = DataState.LOADING
            } else if (it is Resource.Success) {
                dataState?.value = DataState.SUCCESS
                menuData.value = it.data
            }
        }
    }

    fun loadExitRecommendData(type: Int) {
        // Loaded only once: after a non-null value is set, later calls return early, while a
        // request that returns no data leaves it null so the next call tries again.
        if (exitRecommendData.value != null) {
            return
        }
        launch {
            val result = withContext(Dispatchers.IO) {
                recommendRepository.getExitRecommendData(type)
            }
            if (result.data != null) {
                exitRecommendData.value = result.data
            }
        }
    }

    fun loadExitAppDetail(packageName: String) {
        launch {
            val result = withContext(Dispatchers.IO) {
                detailRepository.getDetailData(packageName)
            }
            val detailData = result.data
            if (detailData != null) {
                exitAppDetailData.value = detailData
            } else {
                exitAppDetailData.value = App()
            }
        }
    }

    /**
     * Load recommend data
     */
    fun loadRecommendData(type: Int) {
        // A repeated type re-assigns the current value so observers fire again without a request.
        // The type is stored before the request, so a repeat call during a pending load re-sends
        // the old value.
        if (currentRecommendType == type) {
            recommendData.value = recommendData.value
            return
        }

        currentRecommendType = type
        launch {
            val result = withContext(Dispatchers.IO) {
                recommendRepository.getRecommendData(type)
            }
            if (result.data?.app != null) {
                // Trims to five for appListData, e.g. eight apps gives indices 0 to 4;
                // recommendData still gets the full model.
                if (result.data!!.app!!.size > 5) {
                    appListData.value = result.data!!.app!!.subList(0, 5)
                } else {
                    appListData.value = result.data!!.app
                }
                recommendData.value = result.data
            } else {
                // With no app list, observers get an empty model that carries only the requested
                // type; appListData keeps its previous value.
                recommendData.value = RecommendModel().apply {
                    this.type = type
                }
            }
        }
    }

    /**
     * Load top menu data
     */
    fun loadTopMenuData() {
        launch {
            val result = withContext(Dispatchers.IO) {
                menuRepository.getTopMenuData()
            }
            // Null data leaves the previous top menu in place.
            if (result.data != null) {
                topMenuData.value = result.data
            }
        }
    }


    /**
     * 处理菜单数据
     */
    private fun parseMenuData(rawData: String?): Resource.Success<ArrayList<HomeMenuModel>?> {
        var menuListData: ArrayList<HomeMenuModel>? = null
        var useNetData = false
        if (rawData != null) {
            val listType = object : TypeToken<ApiResponseModel<List<HomeMenuModel>>>() {}.type
            val responseData = JsonUtils.parseJsonType<ApiResponseModel<List<HomeMenuModel>>>(
                rawData,
                listType
            )
            // The list is cast to ArrayList because entries are removed from it and added to it
            // below.
            menuListData = responseData.data as ArrayList<HomeMenuModel>?
            if (responseData.servertime > 0) {
                // Only a positive server time overwrites Api.serverTime.
                Api.serverTime = responseData.servertime
            }

            // A null or empty list falls back to the fixed entries only.
            useNetData = !menuListData.isNullOrEmpty()
            if (useNetData) {
                //筛选插件菜单，去除未安装的
                val menuListIterator = menuListData!!.iterator()
                // Positions from an earlier parse are cleared; if the map is still null, it is
                // created when the first missing plugin is found.
                menuIndexMap?.clear()
                // menuIndex counts only plugin menus (types 4 and 5). It is raised before each
                // check and lowered again when the entry is removed. Example: with one installed
                // type-4 entry followed by a missing type-5 entry, the first is kept at 2, and the
                // second is recorded as 3 and then removed, bringing the count back to 2.
                var menuIndex = 1
                while (menuListIterator.hasNext()) {
                    val next = menuListIterator.next()
                    // Non-plugin menus are always kept and do not change menuIndex.
                    if (next.menuType != 4 && next.menuType != 5) {
                        continue
                    }

                    menuIndex++
                    val hasPluginsInstalled = try {
                        val code = next.pluginCode
                        // An empty pluginCode counts as not installed: the entry is removed
                        // without being recorded or reported.
                        if (!code.isNullOrEmpty()) {
                            UpgradeManager.hasPlugins(code).also {
                                if (!it) {
                                    menuIndexMap?.run {
                                        this[next] = menuIndex
                                    } ?: run {
                                        menuIndexMap = HashMap()
                                        menuIndexMap?.run {
                                            this[next] = menuIndex
                                        }
                                    }
                                    // Set on the main thread one code at a time, so the observer gets each of them.
                                    launch { pendingPluginCode.value = next.pluginCode }
                                }
                                logDebug("getMenuData", "code is ${next.pluginCode} $it")
                            }
                        } else {
                            false
                        }
                    } catch (tr: Throwable) {
                        // Any failure in the plugin check is treated as not installed, so that
                        // entry is removed too.
                        tr.printStackTrace()
                        false
                    }
                    if (!hasPluginsInstalled) {
                        // Removing through the iterator keeps the loop valid while it shrinks the
                        // list.
                        menuListIterator.remove()
                        menuIndex--
                    }
                }
            }
        }
        // Without usable network data, the menu starts from an empty list.
        val localMenuData = if (!useNetData) {
            ArrayList()
        } else {
            menuListData
        }

        // add search menu entry
        localMenuData?.add(
            0, HomeMenuModel(
                menuCode = "SEARCH",
                menuName = getString(R.string.search),
                menuType = 9,
                localResId = R.drawable.ic_menu_search
            )
        )

        // add subscriptions menu entry
        localMenuData?.add(
            1, HomeMenuModel(
                id = -1,
                menuName = getString(R.string.subscriptions_menu),
                menuType = -1
            )
        )

        // add setting menu entry
        if (localMenuData?.size ?: 0 > 2) {
            // Settings is appended only when there are more than the two fixed entries, so a
            // fallback list stays as just search and subscriptions.
            localMenuData?.run {
                val index = this.size
                this.add(
                    index, HomeMenuModel(
                        id = -2,
                        menuName = getString(R.string.setting_menu),
                        menuType = -2,
                    )
                )
            }
        }
        return Resource.Success(localMenuData);
    }

    /**
     * 动态菜单中，tab在列表中的index
     */
    fun indexOfMenuCode(menuCode: String?): Int {
        if (TextUtils.isEmpty(menuCode)) {
            // Index 1, the subscriptions slot in any built list, is the default for an empty code,
            // missing data or no match; "SEARCH" itself resolves to 0.
            return 1
        }
        val data = menuData.value
        if (data.isNullOrEmpty()) {
            return 1
        }

        val count = data.size
        for (i in 0 until count) {
            if (menuCode == data[i].menuCode) {
                return i
            }
        }
        return 1
    }

    fun indexOfMenuName(menuName: String?): Int {
        // Matches on display name, and also falls back to 1; the fixed entries' names come from
        // string resources, so they match only in the current locale.
        if (TextUtils.isEmpty(menuName)) return 1
        menuData.value?.run {
            if (this.isEmpty()) {
                return 1
            }
            val size = this.size
            for (i in 0 until size) {
                if (menuName == this[i].menuName) {
                    return i
                }
            }
        }
        return 1
    }
}
