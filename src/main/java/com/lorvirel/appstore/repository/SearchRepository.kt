/*
 * Wraps the app store's search-related network calls behind suspend functions: keyword suggestions
 * by pinyin initials, hot search keywords and their ranking lists, general search, and long and
 * short video searches against a second base URL. Every method follows the same path. It checks
 * connectivity with the application context and builds a request action from a Param filled in an
 * apply block. It then calls Api.service and stamps a received response before returning it. A
 * positive servertime from any response is copied into the shared Api.serverTime, so the latest
 * successful call wins. Offline runs, null responses and swallowed errors all end in an empty
 * response object built by reflection, so callers never get null.
 */
package com.lorvirel.appstore.repository

import com.lorvirel.appstore.base.PlaceholderBase
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.json.model.SearchGuessKeyDataModel
import com.lorvirel.appstore.json.model.SearchHotKeyDataModel
import com.lorvirel.appstore.json.model.SearchHotKeyResultModel
import com.lorvirel.appstore.json.model.SearchKeyModel
import com.lorvirel.appstore.json.model.videoapp.LongVideoAppDetailModel
import com.lorvirel.appstore.json.model.videoapp.LongVideoAppModel
import com.lorvirel.appstore.json.model.videoapp.ShortVideoAppDataModel
import com.lorvirel.appstore.json.request.Param
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.DeviceUserInfo
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds no fields of its own, so one instance can serve any number of calls; the only state its
 * methods touch is the shared Api.serverTime.
 */
class SearchRepository : PlaceholderBase() {

    /**
     * 根据拼音首字母，分页获取搜索联想关键字模型数据结果
     *
     * @param pinyinInitials 拼音首字母参数
     * @param start 当前分页的起始位置
     * @param rows 当前分页的每页的行数
     * @return 多个 [SearchGuessKeyDataModel] 搜索联想关键字数据模型的集合数据对象，
     * 如果获取数据失败或返回 null 的情况，则返回一个空白的数据对象
     */
    suspend fun getGuessKeyList(pinyinInitials: String, start: Int, rows: Int?): ApiResponseModel<SearchGuessKeyDataModel> {
        // Stays null when the device is offline, when the service returns null or when the call
        // throws, and any of these selects the empty fallback at the return.
        var result: ApiResponseModel<SearchGuessKeyDataModel>? = null

        try {
            // When no network is available no request is sent at all, and the caller gets the same
            // empty object it would get after a failed request.
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                // Uses the "search" action; rows is nullable and is copied into Param as is, so a
                // null rows leaves that field null in the request parameters.
                result = Api.service.getGuessSearchKeyListData(Api.buildActionType("search", Param().apply {
                    this.pinyinInitials = pinyinInitials
                    this.rows = rows
                    this.start = start
                }))

                if (result != null) {
                    // Set to 0 only on a response that actually arrived, so a fallback object
                    // keeps whatever its no-argument constructor gives this field, which lets
                    // callers tell the two apart when that default differs from 0.
                    result.dataStatus = 0

                    // Only a positive value replaces the shared server time; a response carrying
                    // 0, for example, leaves the last known Api.serverTime in place.
                    if (result.servertime > 0) {
                        Api.serverTime = result.servertime
                    }
                }
            }
        } catch (error: Throwable) {
            // Cancellation must be rethrown so structured concurrency can stop the coroutine;
            // treating it as an ordinary failure would let a cancelled caller carry on with an
            // empty result.
            if (error is CancellationException) throw error
            // Every other Throwable, Errors included, is printed and swallowed, so the method
            // returns normally.
            error.printStackTrace()
        }

        // Builds the fallback by reflection through the no-argument constructor, made accessible
        // in case it is not public. This line runs outside the try, so a model without such a
        // constructor throws here to the caller. The cast is unchecked because the generic type is
        // erased at runtime.
        return result ?: ApiResponseModel::class.java.getDeclaredConstructor().let {
            it.isAccessible = true
            it.newInstance()
        } as ApiResponseModel<SearchGuessKeyDataModel>
    }

    /**
     * 分页获取热门搜索的应用榜单内容
     *
     * @param key 热门搜索内容的请求键
     * @param start 当前分页的起始位置
     * @param rows 当前分页的每页的行数
     * @return 多个 [App] 榜单数据应用模型的集合数据对象，
     * 如果获取数据失败或返回 null 的情况，则返回一个空白的数据对象
     */
    suspend fun getHotSearchContentData(key: String, start: Int, rows: Int?): ApiResponseModel<List<App>> {
        var result: ApiResponseModel<List<App>>? = null

        try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                // The ranking key travels as its own service argument beside a "rank" action that
                // carries only the paging values.
                result = Api.service.getHotSearchContentData(key, Api.buildActionType("rank", Param().apply {
                    this.rows = rows
                    this.start = start
                }))

                if (result != null) {
                    result.dataStatus = 0

                    if (result.servertime > 0) {
                        Api.serverTime = result.servertime
                    }
                }
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            error.printStackTrace()
        }

        return result ?: ApiResponseModel::class.java.getDeclaredConstructor().let {
            it.isAccessible = true
            it.newInstance()
        } as ApiResponseModel<List<App>>
    }

    /**
     * 获取热门搜索的关键字数据
     *
     * @return 多个 [SearchKeyModel] 热门搜索关键字数据模型的集合数据对象，
     * 如果获取数据失败或返回 null 的情况，则返回一个空白的数据对象
     */
    suspend fun getHotSearchKeyData(): ApiResponseModel<MutableList<SearchKeyModel>> {
        var result: ApiResponseModel<MutableList<SearchKeyModel>>? = null

        try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                // Passes null instead of a Param, so the "rank" action is built without paging
                // values and the call returns one unpaged keyword set.
                result = Api.service.getHotSearchKeyData(Api.buildActionType("rank", null))

                if (result != null) {
                    result.dataStatus = 0

                    if (result.servertime > 0) {
                        Api.serverTime = result.servertime
                    }
                }
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            error.printStackTrace()
        }

        return result ?: ApiResponseModel::class.java.getDeclaredConstructor().let {
            it.isAccessible = true
            it.newInstance()
        } as ApiResponseModel<MutableList<SearchKeyModel>>
    }

    /**
     * 获取和推荐全部热门搜索的关键字数据
     *
     * @param start 当前分页的起始位置，默认值为0
     * @param rows 当前分页的每页的行数，默认值为20
     * @return 多个 [SearchHotKeyDataModel] 热门搜索关键字数据模型的集合数据对象，
     * 如果获取数据失败或返回 null 的情况，则返回一个空白的数据对象
     */
    suspend fun getHotSearchKeyListData(start: Int = 0, rows: Int? = 20): ApiResponseModel<MutableList<SearchHotKeyDataModel>> {
        var result: ApiResponseModel<MutableList<SearchHotKeyDataModel>>? = null

        try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                // With the defaults this asks the "searchRmd/titleList" action for the first page,
                // start 0 and 20 rows.
                result = Api.service.getHotSearchKeyListData(Api.buildActionType("searchRmd/titleList", Param().apply {
                    this.rows = rows
                    this.start = start
                }))

                if (result != null) {
                    result.dataStatus = 0

                    if (result.servertime > 0) {
                        Api.serverTime = result.servertime
                    }
                }
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            error.printStackTrace()
        }

        return result ?: ApiResponseModel::class.java.getDeclaredConstructor().let {
            it.isAccessible = true
            it.newInstance()
        } as ApiResponseModel<MutableList<SearchHotKeyDataModel>>
    }

    /**
     * 获取热门搜索的关键字对应的列表数据，该接口不分页
     *
     * @param keyId 当前搜索关键字的序号ID值，用于请求构造URL
     * @param index 行索引值，当前未使用
     * @param rows 行数，当前未使用
     * @return [SearchHotKeyResultModel] 热门搜索关键字的列表数据模型对象
     */
    suspend fun getListDataByHotSearchKey(keyId: Int, index: Int, rows: Int?): ApiResponseModel<SearchHotKeyResultModel?> {
        var result: ApiResponseModel<SearchHotKeyResultModel?>? = null

        try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                // The full URL is assembled by plain concatenation, so AppConfig.apiBaseUrl needs
                // a trailing slash. A keyId of 7, for example, gives apiBaseUrl followed by
                // api/appstore/v1/searchRmd/7. The action is built from the name alone, with no
                // Param.
                result = Api.service.getListDataByHotSearchKey(
                    "${ AppConfig.apiBaseUrl }api/appstore/v1/searchRmd/$keyId",
                    Api.buildActionType("searchRmd")
                )

                if (result != null) {
                    result.dataStatus = 0

                    if (result.servertime > 0) {
                        Api.serverTime = result.servertime
                    }
                }
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            error.printStackTrace()
        }

        // Same fallback as the other methods; the declared data type is nullable here, so callers
        // must also handle a response whose data is null.
        return result ?: ApiResponseModel::class.java.getDeclaredConstructor().let {
            it.isAccessible = true
            it.newInstance()
        } as ApiResponseModel<SearchHotKeyResultModel?>
    }

    /**
     * 从服务端侧以类型，关键字查询等数据，获取分页列表
     *
     * @param guessWord 查询关键字，联想关键字
     * @param searchType 搜索类型
     * @param start 当前分页的起始索引值
     * @param rows 当前分页列表中要求加载的总行数
     *
     * @return 多个 [App] 应用榜单模型的集合数据对象，
     * 如果获取数据失败或返回 null 的情况，则返回一个空白的数据对象
     */
    suspend fun searchData(guessWord: String, searchType: Int, start: Int, rows: Int?): ApiResponseModel<List<App>> {
        var result: ApiResponseModel<List<App>>? = null

        try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                // General search also uses the "rank" action, adding searchtype and guessWord to
                // the paging values; the result type is the same App list that
                // getHotSearchContentData returns.
                result = Api.service.searchContentAsync(Api.buildActionType("rank", Param().apply {
                    this.searchtype = searchType
                    this.rows = rows
                    this.start = start
                    this.guessWord = guessWord
                }))

                if (result != null) {
                    result.dataStatus = 0

                    if (result.servertime > 0) {
                        Api.serverTime = result.servertime
                    }
                }
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            error.printStackTrace()
        }

        return result ?: ApiResponseModel::class.java.getDeclaredConstructor().let {
            it.isAccessible = true
            it.newInstance()
        } as ApiResponseModel<List<App>>
    }

    /**
     * 通过视频应用 API 接口，加载服务端的长视频列表数据
     *
     * @param keyword 搜索关键字
     * @param pinyinInitials 拼音首字母参数
     * @param start 当前分页的起始位置
     * @param rows 当前分页的每页的行数
     * @param filter 过滤标识，当前未使用
     *
     * @return 长视频应用的列表数据集 [LongVideoAppModel] 模型的列表数据集对象，
     * 如果获取数据失败或返回 null 的情况，则返回一个空白的数据对象
     */
    suspend fun searchLongVideoAppData(keyword: String, pinyinInitials: String, start: Int, rows: Int?, filter: Boolean): ApiResponseModel<MutableList<LongVideoAppModel>> {
        var result: ApiResponseModel<MutableList<LongVideoAppModel>>? = null

        try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                // Video lookups go to AppConfig.mossBaseUrl and use buildMossActionType instead of
                // the regular action builder, so they depend on a different base URL from the app
                // endpoints above.
                result = Api.service.searchLongVideoList(
                    "${ AppConfig.mossBaseUrl }api/v1/appstore/longvideo/search",
                    Api.buildMossActionType("rank", Param().apply {
                        this.keyword = keyword
                        this.rows = rows
                        this.start = start
                        this.pinyinInitials = pinyinInitials
                        // Every video request sends DeviceUserInfo.vendor as the channel code, so
                        // results can differ between vendor builds for the same keyword.
                        this.channelCode = DeviceUserInfo.vendor
                    })
                )

                if (result != null) {
                    result.dataStatus = 0

                    if (result.servertime > 0) {
                        Api.serverTime = result.servertime
                    }
                }
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            error.printStackTrace()
        }

        return result ?: ApiResponseModel::class.java.getDeclaredConstructor().let {
            it.isAccessible = true
            it.newInstance()
        } as ApiResponseModel<MutableList<LongVideoAppModel>>
    }

    /**
     * 通过视频应用 API 接口，获取当前长视频的应用详情数据
     *
     * @param videoId 当前长视频的唯一标识ID值
     * @return 长视频详情的数据模型对象，
     * 如果获取数据失败或返回 null 的情况，则返回一个空白的数据对象
     */
    suspend fun searchLongVideoAppDetail(videoId: String): ApiResponseModel<LongVideoAppDetailModel> {
        var result: ApiResponseModel<LongVideoAppDetailModel>? = null

        try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                // The videoId is placed into the path exactly as given, with no encoding, and only
                // the channel code goes into the action parameters.
                result = Api.service.searchLongVideoDetail(
                    "${ AppConfig.mossBaseUrl }api/v1/appstore/longvideo/$videoId",
                    Api.buildMossActionType("rank", Param().apply {
                        this.channelCode = DeviceUserInfo.vendor
                    })
                )

                if (result != null) {
                    result.dataStatus = 0

                    if (result.servertime > 0) {
                        Api.serverTime = result.servertime
                    }
                }
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            error.printStackTrace()
        }

        return result ?: ApiResponseModel::class.java.getDeclaredConstructor().let {
            it.isAccessible = true
            it.newInstance()
        } as ApiResponseModel<LongVideoAppDetailModel>
    }

    /**
     * 通过视频应用 API 接口，加载服务端的短视频列表数据
     *
     * @param keyword 搜索关键字
     * @param pinyinInitials 拼音首字母参数
     * @param start 当前分页的起始位置
     * @param rows 当前分页的每页的行数
     * @param filter 过滤标识，当前未使用
     *
     * @return 短视频应用的列表数据集 [ShortVideoAppDataModel] 模型的列表数据集对象，
     * 如果获取数据失败或返回 null 的情况，则返回一个空白的数据对象
     */
    suspend fun searchShortVideoAppData(keyword: String, pinyinInitials: String, start: Int, rows: Int?, filter: Boolean): ApiResponseModel<ShortVideoAppDataModel> {
        var result: ApiResponseModel<ShortVideoAppDataModel>? = null

        try {
            if (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                // Takes the same parameters as the long video search but targets the ugc/list
                // endpoint. It returns a single ShortVideoAppDataModel rather than a list, so any
                // paging details live inside that model.
                result = Api.service.searchShortVideoList(
                    "${ AppConfig.mossBaseUrl }api/v1/appstore/ugc/list",
                    Api.buildMossActionType("rank", Param().apply {
                        this.keyword = keyword
                        this.rows = rows
                        this.start = start
                        this.pinyinInitials = pinyinInitials
                        this.channelCode = DeviceUserInfo.vendor
                    })
                )

                if (result != null) {
                    result.dataStatus = 0

                    if (result.servertime > 0) {
                        Api.serverTime = result.servertime
                    }
                }
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            error.printStackTrace()
        }

        // As in every method here, an offline device, a null response or a swallowed error all
        // produce this reflected empty object, so the return type never needs to be nullable.
        return result ?: ApiResponseModel::class.java.getDeclaredConstructor().let {
            it.isAccessible = true
            it.newInstance()
        } as ApiResponseModel<ShortVideoAppDataModel>
    }
}
