/*
 * Turns a menu page, cached in the database or fetched from the API, into a flat list of Leanback
 * rows and row models published through rows, while dataState reports loading, failure, empty or
 * success. loadPage subscribes to a ContentPageSource whose NetworkBoundResource hooks decide
 * between cache and network, persist raw responses by menuCode and parse the cached JSON. Each
 * Success is walked plate by plate: special plate types become video or rank entries, and other
 * plates get grid coordinates and are cut by buildRows into single, multi-item or metro rows.
 * getDownloadInfo runs detail lookups one at a time through downloadQueue and the downloading
 * flag.
 */
package com.lorvirel.appstore.viewmodel

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.MetroItem
import androidx.leanback.widget.MetroListRow
import androidx.leanback.widget.SingleListRow
import androidx.leanback.widget.VideoListRow
import androidx.lifecycle.MediatorLiveData
import com.google.gson.reflect.TypeToken
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.architecture.db.entity.ApiCache
import com.lorvirel.appstore.base.BaseViewModel
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.entity.WaitDownloadInfo
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.DataState
import com.lorvirel.appstore.json.model.contentPage.PageModel
import com.lorvirel.appstore.json.model.contentPage.Plate
import com.lorvirel.appstore.json.model.contentPage.PlateData
import com.lorvirel.appstore.json.model.contentPage.PlateDetail
import com.lorvirel.appstore.json.model.contentPage.PlateRank
import com.lorvirel.appstore.json.model.contentPage.PlateSearch
import com.lorvirel.appstore.json.model.contentPage.PlateSearchKey
import com.lorvirel.appstore.model.EmptyModel
import com.lorvirel.appstore.model.SectionTitleModel
import com.lorvirel.appstore.repository.ContentRepository
import com.lorvirel.appstore.repository.DetailRepository
import com.lorvirel.appstore.repository.SearchRepository
import com.lorvirel.appstore.resource.NetworkBoundResource
import com.lorvirel.appstore.resource.Resource
import com.lorvirel.appstore.utils.controller.AppConfig
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.currentTimeMillis
import com.lorvirel.appstore.widget.presenter.PlateDetailPresenterSelector
import com.lorvirel.appstore.widget.presenter.PlateVideoPresenter
import com.lorvirel.common.utils.JsonUtils
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentViewModel : BaseViewModel() {
    private val dataRepository = ContentRepository()
    private var repository: DetailRepository? = null
    /**
     * Replaced as a whole on each Success result; the list ends with an EmptyModel spacer.
     */
    var rows = MediatorLiveData<List<Any>>()
        private set
    /**
     * Set to true only when the first plate becomes a VideoListRow; nothing here sets it back to
     * false.
     */
    var videoRowFlag = MediatorLiveData<Boolean>()
        private set
    var downloadInfoLiveData = MediatorLiveData<DownloadInfo>()
        private set
    var waitDownloadLiveData = MediatorLiveData<WaitDownloadInfo>()
        private set
    /**
     * True while a detail request is in flight, so further calls only enqueue and return.
     */
    private var downloading = false
    /**
     * Created on first use; the head entry is the one being resolved, and entries already present
     * (by equality) are not added again.
     */
    var downloadQueue: ArrayList<WaitDownloadInfo>? = null
        private set

    fun loadPage(menuCode: String, presenter: PlateDetailPresenterSelector?) {
        // A new ContentPageSource is built on each call and its liveResult is added as a source of
        // rows.
        val source = ContentPageSource(menuCode, this).liveResult
        rows.addSource(source) { it ->
            if (it is Resource.Loading) {
                dataState?.value = DataState.LOADING
            } else if (it is Resource.Failure) {
                dataState?.value = DataState.FAILED
            } else if (it is Resource.Success) {
                val data = it.data
                // For SEARCH a null result still counts as success, so the search box and key
                // entries are shown; data?.keyList then passes null to PlateSearchKey.
                if (data == null && menuCode != "SEARCH") {
                    // 无数据
                    dataState?.value = DataState.EMPTY
                    return@addSource
                }
                dataState?.value = DataState.SUCCESS
                val plateLists = ArrayList<Any>()
                // The search box and hot-key entries take indexes 0 and 1, ahead of every plate.
                if ("SEARCH" == menuCode) {
                    plateLists.add(0, PlateSearch())
                    val plateSearchKey = PlateSearchKey(data?.keyList)
                    plateLists.add(1, plateSearchKey)
                }
                data?.homeArrange?.plates?.let { plates ->
                    for (i in plates.indices) {
                        val plate: Plate = plates[i]
                        val plateDetails: List<PlateDetail>? = plate.plateDetails
                        val metroItems: List<PlateData>? = plate.data
                        // Only the first plate can become a video row, and only with
                        // fixedPlateType 1 and at least one video; otherwise it falls through to
                        // the later checks.
                        if (i == 0 && plate.fixedPlateType == 1 && !plate.plateVideos.isNullOrEmpty()) {
                            videoRowFlag.setValue(true)
                            val adapter = ArrayObjectAdapter(PlateVideoPresenter())
                            adapter.addAll(0, plate.plateVideos)
                            var header: HeaderItem? = null
                            if (!plate.plateName.isNullOrEmpty()) {
                                header = HeaderItem(plate.plateName)
                            }
                            plateLists.add(VideoListRow(header, adapter))
                            continue
                        }
                        // A type-4 plate with videos becomes one PlateRank model, with a section
                        // title unless it is the first plate.
                        if (plate.fixedPlateType == 4 && !plate.plateVideos.isNullOrEmpty()) {
                            if (i != 0 && plate.showPlateName == 1 && !plate.plateName.isNullOrEmpty()) {
                                plateLists.add(SectionTitleModel(plate.plateName))
                            }
                            val rankModel = PlateRank(plate)
                            plateLists.add(rankModel)
                            continue
                        }
                        // plateDetails and data are handled independently, so a plate that has
                        // both adds rows from each.
                        if (plateDetails != null && plateDetails.isNotEmpty()) {
                            if (i != 0 && plate.showPlateName == 1) {
                                if (!plate.plateName.isNullOrEmpty()) {
                                    plateLists.add(SectionTitleModel(plate.plateName))
                                }
                            }
                            buildRows(plateDetails, plateLists, plate.plateName, presenter)
                        }
                        if (metroItems == null || metroItems.isEmpty()) {
                            continue
                        }
                        // Style 0 needs at least 3 items and style 1 at least 6; a shorter plate
                        // adds no rows and no title.
                        if (plate.style == 0 && metroItems.size < 3) {
                            continue
                        }
                        if (plate.style == 1 && metroItems.size < 6) {
                            continue
                        }
                        if (i != 0 && plate.showPlateName == 1) {
                            if (!plate.plateName.isNullOrEmpty()) {
                                plateLists.add(SectionTitleModel(plate.plateName))
                            }
                        }
                        // Style 0 gives 4x2 cells. For j < 3, row is 1 and col grows by 0, 4 or 8.
                        // Otherwise row = 3*(j/3), so j=4 gives row 3 and col += 4*(4-3) = 4. Any
                        // other style gives 2x3 cells and col += 2*j, so j=5 adds 10. col is added
                        // to, never reset.
                        for (j in metroItems.indices) {
                            val metroItem = metroItems[j]
                            metroItem.style = plate.style // 用于布局模板分辨
                            if (metroItem.style == 0) {
                                metroItem.sizeX = 4
                                metroItem.sizeY = 2
                                if (j < 3) {
                                    metroItem.row = 1
                                    metroItem.col += metroItem.sizeX * j
                                } else {
                                    metroItem.row = j / 3
                                    metroItem.row += metroItem.sizeY * metroItem.row
                                    metroItem.col += metroItem.sizeX * (j - metroItem.row * 3 / 3)
                                }
                            } else {
                                metroItem.sizeX = 2
                                metroItem.sizeY = 3
                                metroItem.col += metroItem.sizeX * j
                            }
                        }
                        buildRows(metroItems, plateLists, plate.plateName, presenter)
                    }
                }
                val lastModel = EmptyModel() // 底部留白
                plateLists.add(lastModel)
                rows.value = plateLists
            }
        }
    }

    /**
     * Groups consecutive items by their bottom grid line (rowStart + rowSpan). Items that share
     * the first item's bottom close a row when one reaches column 12 or the list ends. One item
     * gives a SingleListRow and more give a ListRow. An item that ends lower flushes the pending
     * items as a MetroListRow. Example: three items with rowStart 1 and rowSpan 2 at columnStart
     * 1, 5 and 9 with span 4 end at columns 4, 8 and 12, so the third closes one ListRow of three.
     */
    private fun buildRows(
        list: List<MetroItem>,
        plateLists: ArrayList<Any>,
        plateName: String?,
        presenter: PlateDetailPresenterSelector?
    ) {
        // 根据参数按行生成单行或多行ListRow
        val size = list.size
        // Zero means no group is open; the next item's bottom line starts one.
        var sameRowYEnd = 0
        var itemRowYEnd: Int
        var itemRowXEnd: Int
        var listRowStart = 0
        var sameRowH = 0
        // Once set, this is never cleared here, so for the rest of the list only the metro branch
        // emits rows.
        var hasNoSameRowYEnd = false
        for (index in 0 until list.size) {
            val metroItem: MetroItem = list[index]
            itemRowYEnd = metroItem.rowStart + metroItem.rowSpan
            if (sameRowYEnd == 0) {
                sameRowYEnd = itemRowYEnd
            }
            if (itemRowYEnd == sameRowYEnd && !hasNoSameRowYEnd) {
                itemRowXEnd = metroItem.columnStart - 1 + metroItem.columnSpan
                if (itemRowXEnd == 12 || index == size - 1) {
                    val rowItems: List<MetroItem> = list.subList(listRowStart, index + 1)
                    val listRowAdapter = ArrayObjectAdapter(presenter)
                    listRowAdapter.addAll(0, rowItems)
                    if (rowItems.size == 1) {
                        val header = if (plateName.isNullOrEmpty()) null else HeaderItem(plateName)
                        val singleListRow = SingleListRow(header, listRowAdapter)
                        plateLists.add(singleListRow)
                    } else {
                        val header = if (plateName.isNullOrEmpty()) null else HeaderItem(plateName)
                        val listRow = ListRow(header, listRowAdapter)
                        plateLists.add(listRow)
                    }
                    listRowStart = index + 1
                    sameRowYEnd = 0
                    sameRowH = 0
                    continue
                }
            } else if (itemRowYEnd > sameRowYEnd || index == size - 1) {
                // A lower-ending item is left out and starts the next group. At the last index
                // everything from listRowStart is taken, including that item.
                val rowItems = if (index == size - 1) list.subList(listRowStart, size) else list.subList(listRowStart, index)
                val listRowAdapter = ArrayObjectAdapter(presenter)
                listRowAdapter.addAll(0, rowItems)
                val header = if (plateName.isNullOrEmpty()) null else HeaderItem(plateName)
                val listRow = MetroListRow(header, listRowAdapter)
                plateLists.add(listRow)
                listRowStart = index
                sameRowH = 0
                sameRowYEnd = itemRowYEnd
            }
            // Tracks the rowSpan of the group's first item; a later item with a different rowSpan
            // sets hasNoSameRowYEnd.
            if (sameRowH == 0) {
                sameRowH = metroItem.rowSpan
            } else if (sameRowH != metroItem.rowSpan) {
                hasNoSameRowYEnd = true
            }
        }
    }

    /**
     * Lazily creates the repository and queue, then starts a lookup only if none is running. The
     * callback posts the head entry on failure and then resolves the next head.
     */
    fun getDownloadInfo(packageName: String, position: Int) {
        if (repository == null) {
            repository = DetailRepository()
        }
        if (downloadQueue == null) {
            downloadQueue = ArrayList<WaitDownloadInfo>()
        }
        val wait = WaitDownloadInfo(packageName, position)
        if (!downloadQueue!!.contains(wait)) {
            downloadQueue?.add(wait)
        }
        if (downloading) {
            return
        }
        downloading = true
        launch {
            // The network call runs on Dispatchers.IO; the LiveData updates below run back in
            // launch's context.
            val detailModelApiResponseModel = withContext(Dispatchers.IO) { repository!!.getDetailData(packageName) }
            val detail = detailModelApiResponseModel.data
            if (detail != null) {
                downloadInfoLiveData.setValue(DownloadInfo(detail))
            } else {
                // With no detail data, the waiting head entry is posted instead, so observers can
                // tell which request produced nothing.
                waitDownloadLiveData.setValue(downloadQueue!![0])
            }
            downloading = false
            // The head is removed only after its result has been posted.
            downloadQueue?.removeAt(0)
            if (downloadQueue!!.isNotEmpty()) {
                val next = downloadQueue!![0]
                // The recursive call finds next already queued, so contains stops a duplicate, and
                // it starts that entry's lookup since downloading is false.
                getDownloadInfo(next.packageName, next.position)
            }
        }
    }

    /**
     * Supplies the NetworkBoundResource hooks for one menuCode, which serves as both the API
     * parameter and the cache key.
     */
    class ContentPageSource internal constructor(private val menuCode: String, private val viewModel: ContentViewModel) :
        NetworkBoundResource<PageModel, PageModel?>() {

        override suspend fun requestFromApi(): ApiResponseModel<PageModel> {
            return viewModel.dataRepository.getData(menuCode)
        }

        override suspend fun loadFromDb(json: String?): Resource<PageModel?> {
            // Missing cached JSON fails for normal menus. For SEARCH an empty PageModel is used so
            // that hot keys can still be attached.
            if ((json == null || json.isEmpty()) && menuCode != "SEARCH") {
                return Resource.Failure()
            }
            // The TypeToken keeps the generic wrapper type so Gson can parse
            // ApiResponseModel<PageModel>.
            val type = object : TypeToken<ApiResponseModel<PageModel>>() {}.type
            val pageModel: PageModel? = if (json != null && json.isNotEmpty()) {
                JsonUtils.parseJsonType<ApiResponseModel<PageModel>>(json, type).data
            } else {
                PageModel()
            }

            if ("SEARCH" == menuCode) {
                // Hot search keys are requested again on every SEARCH load; a null pageModel
                // (wrapper without data) skips them.
                val repository = SearchRepository()
                if (pageModel != null) {
                    pageModel.keyList = repository.getHotSearchKeyData().data
                }
            }
            return Resource.Success(pageModel)
        }


        /**
         * Fetches only with a network connection and when the cache age is not positive or exceeds
         * AppConfig.cacheTime. Example: requestTime 1000 and now 5000 give age 4000, which
         * refetches only if cacheTime is below 4000.
         */
        override fun shouldFetch(data: ApiCache): Boolean {
            val currentTime = currentTimeMillis()
            val lastTime = data.requestTime
            val timeOfSec = currentTime - lastTime
            // 1.网络连接状态   2.请求时间条件
            return NetworkStatusHelper.isNetworkAvailable(applicationContext()) && (timeOfSec <= 0 || timeOfSec > AppConfig.instance.cacheTime)
        }


        override fun queryCache(): ApiCache? {
            val dbRepository = AppDatabase.instance
            return dbRepository.getApiCache(menuCode)
        }

        /**
         * Stores the raw response string with the current time, which shouldFetch later compares
         * against.
         */
        override suspend fun saveCallResult(data: String) {
            val dbRepository = AppDatabase.instance
            val cache = ApiCache()
            cache.apiKey = menuCode
            cache.value = data
            cache.requestTime = currentTimeMillis()
            // 插入数据时间
            dbRepository.saveApiCache(cache)
        }
    }
}
