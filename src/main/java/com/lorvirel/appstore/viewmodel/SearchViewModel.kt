/*
 * Backs a TV app store search page. It loads hot keywords, guess suggestions, a recommended ad
 * row, and combined app, long-video and short-video results from two repositories, and publishes
 * them through LiveData fields for the view to observe. Item lists become Leanback rows: each
 * chunk of items goes into an ArrayObjectAdapter built from one of the public presenter fields as
 * it stands at that moment, and each adapter is wrapped in a ListRow. Each kind of request keeps
 * its own Job, and a new request of that kind cancels the earlier one. Paging counters and totals
 * are plain mutable fields that resetPaging and resetAll zero between searches.
 */
package com.lorvirel.appstore.viewmodel

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorvirel.appstore.ad.AdManager
import com.lorvirel.appstore.ad.model.AdTaskContentModel
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.model.EmptyModel
import com.lorvirel.appstore.model.ToggleState
import com.lorvirel.appstore.ui.span.SpanConfig
import com.lorvirel.appstore.base.ListViewModel
import com.lorvirel.appstore.repository.RecommendRepository
import com.lorvirel.appstore.repository.SearchRepository
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.json.model.ExtendListRow
import com.lorvirel.appstore.json.model.SearchHotKeyDataModel
import com.lorvirel.appstore.json.model.videoapp.LongVideoAppDetailModel
import com.lorvirel.appstore.json.model.videoapp.LongVideoAppModel
import com.lorvirel.appstore.json.model.videoapp.ShortVideoAppDataModel
import com.lorvirel.appstore.json.model.videoapp.ShortVideoAppModel
import com.lorvirel.appstore.utils.ext.isNullOrZero
import com.lorvirel.appstore.utils.usage.chunked
import com.lorvirel.appstore.widget.presenter.AppPresenterSelector
import com.lorvirel.appstore.widget.presenter.SearchGuessKeyPresenter
import com.lorvirel.appstore.widget.presenter.SearchPresenterSelector
import com.lorvirel.appstore.widget.presenter.VideoAppPresenterSelector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The launch, launchUI and getListData calls used below come from ListViewModel.
 */
class SearchViewModel : ListViewModel<Any>() {
    private val searchRemoteSource: SearchRepository = SearchRepository()
    private val videoRemoteSource: RecommendRepository = RecommendRepository()

    /**
     * These presenters are read when rows are built, so they must be set before a load whose rows
     * should use them; reassigning one later does not change rows already published.
     */
    var appRowPresenter: SearchPresenterSelector? = null
    private var videoAppPresenter: VideoAppPresenterSelector? = null
    var appPresenter: AppPresenterSelector? = null
    var labelPresenter: SearchGuessKeyPresenter? = null
    var presenterSelector: ComponentPresenter? = null

    /**
     * Both search and searchAppsByTitle store their job here, so starting either one cancels a
     * running job of the other. Outside code can read it but not replace it.
     */
    var searchJob: Job? = null
        private set
    /**
     * One job per request kind; each loader cancels its own previous job before starting a new
     * one.
     */
    private var hotKeyJob: Job? = null
    private var searchByKeyJob: Job? = null
    private var guessJob: Job? = null
    private var shortVideoJob: Job? = null
    private var longVideoDetailJob: Job? = null
    private var longVideoJob: Job? = null

    var searchOffset = 0
    var shortVideoPage = 0

    /**
     * Page index of the long-video results the video tab has loaded.
     */
    var longVideoPage = 0
    var appPage = 0
    var recommendPage = 0
    var hasMore = false

    var searchKeyword: String? = null
    var pinyinKeyword: String? = null
    var searchTitle: String? = null
    var currentKeyword: String? = null
    var lastHotKey: String? = null
    var lastSearchTitle: String? = null

    /**
     * Set to true by search and loadHotKeyList, and cleared in their finally blocks, so it also
     * drops back to false after a failure or cancellation.
     */
    var isSearching = false

    /**
     * The keyword of the last search, reported once when the search page pauses.
     */
    var reportKeyword: String? = null
    /**
     * Totals reported by the server for the current search. search writes them, the setters let
     * the view overwrite them, and resetAll zeroes them.
     */
    private var appTotal = 0
    private var shortVideoTotal = 0
    var longVideoTotal = 0

    val searchRows = MutableLiveData<List<Any>>()
    val recommendRows = MutableLiveData<List<Any>>()
    val appEmpty = MutableLiveData<Boolean>()
    val longVideoEmpty = MutableLiveData<Boolean>()
    val shortVideoEmpty = MutableLiveData<Boolean>()
    val searchLoading = MutableLiveData<Boolean>()
    val hotKeyEmpty = MutableLiveData<Boolean>()
    val hotKeyResultEmpty = MutableLiveData<Boolean>()
    val guessEmpty = MutableLiveData<Boolean>()
    /**
     * Used as a plain holder: once it has a value, loadHotKeyList stops fetching.
     */
    val hotKeyList = MediatorLiveData<List<SearchHotKeyDataModel>>()
    val selectedHotKey = MutableLiveData<SearchHotKeyDataModel>()
    val guessLabels = MutableLiveData<List<Any>>()
    val guessTitle = MutableLiveData<String>()
    val guessRows = MutableLiveData<List<Any>>()
    val combinedRows = MediatorLiveData<List<Any>>()
    val adData = MutableLiveData<List<AdTaskContentModel>>()
    val appList = MutableLiveData<List<App>>()
    val shortVideoData = MutableLiveData<ShortVideoAppDataModel>()
    val longVideoList = MutableLiveData<List<LongVideoAppModel>>()
    val shortVideoList = MutableLiveData<List<ShortVideoAppModel>>()
    val longVideoDetail = MutableLiveData<LongVideoAppDetailModel>()
    val searchLongVideos = MutableLiveData<List<LongVideoAppModel>>()
    val searchShortVideos = MutableLiveData<List<ShortVideoAppModel>>()
    /**
     * Every label page returned by loadGuessHotKeys is appended here. Nothing in this class clears
     * it, so repeated calls keep adding, duplicates included.
     */
    var historyKeywords = ArrayList<String>()
        private set
    private var lastId: String = ""
    val appRows = MutableLiveData<List<Any>>()
    val resultRows = MutableLiveData<List<Any>>()

    /**
     * isFixed picks the hot-search content endpoint, which takes no type, over the general search
     * endpoint, which does.
     */
    private suspend fun fetchApps(keyword: String, type: Int, page: Int, size: Int, isFixed: Boolean): ApiResponseModel<List<App>> {
        return if (isFixed) searchRemoteSource.getHotSearchContentData(keyword, page, size) else searchRemoteSource.searchData(keyword, type, page, size)
    }

    private suspend fun fetchLongVideos(keyword: String, pinyin: String, page: Int, size: Int, isFixed: Boolean): ApiResponseModel<List<LongVideoAppModel>> {
        return searchRemoteSource.searchLongVideoAppData(keyword, pinyin, page, size, isFixed)
    }

    private suspend fun fetchShortVideos(keyword: String, pinyin: String, page: Int, size: Int, isFixed: Boolean): ApiResponseModel<ShortVideoAppDataModel> {
        return searchRemoteSource.searchShortVideoAppData(keyword, pinyin, page, size, isFixed)
    }

    fun setAppTotal(total: Int) {
        this.appTotal = total
    }

    fun setShortVideoTotal(total: Int) {
        this.shortVideoTotal = total
    }

    /**
     * videoAppPresenter is private, so this setter and resetAll are the only ways to change it.
     */
    fun setVideoAppPresenter(presenterSelector: VideoAppPresenterSelector?) {
        this.videoAppPresenter = presenterSelector
    }

    /**
     * Zeroes only the page counters and the long-video detail; totals and result lists stay. The
     * detail is cleared with postValue, so the null reaches observers on the main thread after any
     * value set directly in the same pass.
     */
    fun resetPaging() {
        recommendPage = 0
        longVideoPage = 0
        appPage = 0
        searchOffset = 0
        shortVideoPage = 0
        longVideoDetail.postValue(null)
    }

    /**
     * A full reset for a new search. It also drops both presenters, so rows built before they are
     * set again get null presenters. Every LiveData here is cleared with postValue, so the nulls
     * arrive after any value assigned synchronously right after this call.
     */
    fun resetAll() {
        appTotal = 0
        appPage = 0
        recommendPage = 0
        shortVideoTotal = 0
        longVideoTotal = 0
        searchOffset = 0
        shortVideoPage = 0
        longVideoPage = 0
        videoAppPresenter = null
        appPresenter = null
        appList.postValue(null)
        searchLongVideos.postValue(null)
        searchShortVideos.postValue(null)
        longVideoList.postValue(null)
        shortVideoList.postValue(null)
        shortVideoData.postValue(null)
        longVideoDetail.postValue(null)
        appRows.postValue(null)
        resultRows.postValue(null)
    }

    /**
     * Fetches the ad task on IO and turns its content into one ExtendListRow that holds all ads in
     * a single adapter. A null task, an empty list or an exception leaves recommendRows unchanged.
     * recommendRows is assigned with value, which LiveData only accepts on the main thread.
     */
    fun loadRecommendAds() {
        launch {
            try {
                val model = withContext(Dispatchers.IO) {
                    AdManager.instance.getAdTask(0x13)?.adTaskModel
                }
                if (model == null) return@launch
                val ads = model.adTaskContentModelList
                if (ads.isNullOrEmpty()) return@launch
                for (item in ads) {
                    // Each ad inherits the task-level openMaterielType and gets the ad height span
                    // before it is placed in the row.
                    item.openMaterielType = model.openMaterielType
                    item.heightSpan = SpanConfig.Ad.heightSpan()
                }
                val rows = ArrayList<Any>()
                val row = ArrayObjectAdapter(presenterSelector)
                row.addAll(0, ads)
                rows.add(ExtendListRow(null, row))
                recommendRows.value = rows
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * Loads a page of guess keywords starting at start. Each label becomes its own ListRow.
     * Example: start 0 with 7 labels gives a ToggleState, 7 label rows and an EmptyModel, 9 rows
     * in all. A later page with no labels yields just an EmptyModel row. A null data model or an
     * exception sets guessEmpty to true.
     */
    fun loadGuessHotKeys(key: String, start: Int, pageSize: Int?) {
        guessJob?.cancel()
        guessJob = launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    searchRemoteSource.getGuessKeyList(key, start, pageSize)
                }
                val model = response.data
                if (model == null) {
                    guessEmpty.postValue(true)
                    return@launch
                }
                val labels = model.labels
                val rows = ArrayList<Any>()
                if (!labels.isNullOrEmpty()) {
                    historyKeywords.addAll(labels)
                    // Only the first call (start == 0) adds the toggle header and sets the guess
                    // title.
                    if (start == 0) {
                        rows.add(ToggleState(key, false))
                    }
                    for (items in labels.chunked(1)) {
                        val chunkAdapter = ArrayObjectAdapter(labelPresenter)
                        chunkAdapter.addAll(0, items)
                        rows.add(ListRow(null, chunkAdapter))
                    }
                    // A trailing EmptyModel is appended whenever a page holds fewer than 20
                    // labels.
                    if (labels.size < 20) {
                        rows.add(EmptyModel())
                    }
                    if (start == 0) {
                        // the first label carries <h> highlight tags
                        guessTitle.value = labels[0].replace("<h>", "").replace("</h>", "")
                    }
                } else if (start == 0) {
                    guessEmpty.postValue(true)
                } else {
                    rows.add(EmptyModel())
                }
                // rows is empty only when start == 0 and there are no labels, so the empty flag posted
                // above is not overwritten.
                if (rows.isNotEmpty()) {
                    guessLabels.value = labels
                    guessRows.value = rows
                    // guessEmpty is posted while the rows are set directly, so observers receive
                    // the rows before the flag.
                    guessEmpty.postValue(false)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                guessEmpty.postValue(true)
            }
        }
    }

    /**
     * The previous job is cancelled before the cached-value check. A call made while a load is
     * still in flight therefore cancels it and starts again, because the value is still null.
     * After a successful load, later calls do nothing.
     */
    fun loadHotKeyList() {
        hotKeyJob?.cancel()
        if (hotKeyList.value != null) {
            return
        }
        isSearching = true
        hotKeyJob = launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    searchRemoteSource.getHotSearchKeyListData(1)
                }
                val list = response.data
                if (list.isNullOrEmpty()) {
                    isSearching = false
                    hotKeyEmpty.postValue(true)
                    return@launch
                }
                // The first key starts out selected and flagged isFirst. loadSearchDataByHotKey
                // reads isFirst from selectedHotKey to decide whether the ad row leads its
                // results.
                list[0].isSelected = true
                list[0].isFirst = true
                selectedHotKey.value = list[0]
                hotKeyList.value = list
                hotKeyEmpty.postValue(false)
            } catch (t: Throwable) {
                t.printStackTrace()
            } finally {
                isSearching = false
            }
        }
    }

    /**
     * Requests up to 60 items for a hot-key rank at the given index and lays them out in rows of
     * chunks. A rank that isNullOrZero reports returns early, after the previous job has already
     * been cancelled. A null payload or an empty result list sets hotKeyResultEmpty to true.
     */
    fun loadSearchDataByHotKey(rank: Int, title: String, index: Int) {
        searchByKeyJob?.cancel()
        if (rank.isNullOrZero()) {
            return
        }
        searchByKeyJob = launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    searchRemoteSource.getListDataByHotSearchKey(rank, index, 60)
                }
                if (response.data == null) {
                    hotKeyResultEmpty.postValue(true)
                    return@launch
                }
                val items = response.data?.resultlist
                if (items.isNullOrEmpty()) {
                    hotKeyResultEmpty.postValue(true)
                    return@launch
                }
                val mapped = ArrayList<Any>()
                for ((idx, item) in items.withIndex()) {
                    item.styleType = response.data?.styleType
                    item.dataType = response.data?.dataType
                    item.isRecommend = true
                    item.fType = 6
                    item.fTitle = title
                    // isLeftinList marks indices 0, 3, 6 and so on, the first item of each group
                    // of three. Example: 7 items flag indices 0, 3 and 6, and chunked(3) builds 3
                    // rows.
                    item.isLeftinList = idx == 0 || idx % 3 == 0
                    mapped.add(item)
                }
                val rows = ArrayList<Any>()
                // the recommended ad rows lead the list only for the first hot key
                if (!recommendRows.value.isNullOrEmpty() && selectedHotKey.value?.isFirst == true) {
                    rows.addAll(recommendRows.value!!)
                }
                for (chunk in mapped.chunked(3)) {
                    val adapter = ArrayObjectAdapter(appRowPresenter)
                    adapter.addAll(0, chunk)
                    rows.add(ListRow(null, adapter))
                }
                searchRows.value = rows
                hotKeyResultEmpty.postValue(false)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * Runs the app, long-video and short-video searches concurrently on IO, with page sizes 30, 6
     * and 20. All three are awaited before anything is posted. If any of them throws, the whole
     * block fails, the catch swallows the error, nothing is posted and searchLoading is not set to
     * false. postValue is used because this code runs on the IO dispatcher.
     */
    fun search(
        title: String,
        hotKey: String,
        type: Int,
        page: Int,
        extra: Int,
        isFixed: Boolean
    ) {
        isSearching = true
        reportKeyword = title
        if (searchJob?.isActive == true) {
            searchJob?.cancel()
        }
        // Only the video totals are zeroed up front; appTotal changes only when the app result is
        // handled.
        shortVideoTotal = 0
        longVideoTotal = 0
        val keyBuilder = StringBuffer()
        val pinyinBuilder = StringBuffer()
        keyBuilder.append(title)
        searchJob = viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val appDeferred = async {
                        fetchApps(title, type, page, 30, isFixed)
                    }
                    val longDeferred = async {
                        fetchLongVideos(keyBuilder.toString(), pinyinBuilder.toString(), page, 6, isFixed)
                    }
                    // The short-video request starts 50 ms after the other two.
                    delay(50)
                    val shortDeferred = async {
                        fetchShortVideos(keyBuilder.toString(), "", page, 20, isFixed)
                    }
                    val apps = appDeferred.await()
                    val longVideos = longDeferred.await()
                    val shortVideos = shortDeferred.await()
                    if (apps.data.isNullOrEmpty()) {
                        appTotal = 0
                        appEmpty.postValue(true)
                    } else {
                        // appList feeds buildAppRows, which turns it into appRows once the value
                        // has reached the main thread.
                        appList.postValue(apps.data)
                        appTotal = apps.totalCount!!
                        appEmpty.postValue(false)
                    }
                    if (longVideos.data.isNullOrEmpty()) {
                        longVideoTotal = 0
                        longVideoEmpty.postValue(true)
                    } else {
                        longVideoTotal = longVideos.totalCount!!
                        searchLongVideos.postValue(longVideos.data)
                        longVideoEmpty.postValue(false)
                    }
                    val shortData = shortVideos.data
                    // Short-video emptiness depends only on a null payload, unlike
                    // searchShortVideoData, which also treats an empty rows list as empty.
                    if (shortData == null) {
                        shortVideoTotal = 0
                        shortVideoEmpty.postValue(true)
                    } else {
                        shortVideoData.postValue(shortData)
                        searchShortVideos.postValue(shortData.rows)
                        shortVideoTotal = shortData.totalCount
                        shortVideoEmpty.postValue(false)
                    }
                    searchLoading.postValue(false)
                    isSearching = false
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            } finally {
                isSearching = false
            }
        }
    }

    /**
     * Because it shares searchJob with search, calling this cancels a running combined search. The
     * trailing block makes the request, and the second argument turns the result into rows of
     * apps.
     */
    fun searchAppsByTitle(title: String, type: Int, page: Int, size: Int, isFixed: Boolean) {
        if (searchJob?.isActive == true) {
            searchJob?.cancel()
        }
        searchJob = launchUI(getListData(), { result ->
            val rows = result.data
            // An empty result clears appRows but leaves appEmpty as it was.
            if (rows.isNullOrEmpty()) {
                appRows.value = null
                return@launchUI
            }
            val mapped = ArrayList<Any>()
            for ((idx, item) in rows.withIndex()) {
                // Every result item must be an App; any other type throws a ClassCastException
                // here.
                val app = item as App
                app.isLeftinList = idx == 0 || idx % 3 == 0
                mapped.add(item)
            }
            val rowsData = ArrayList<Any>()
            appEmpty.value = false
            for (chunk in mapped.chunked(3)) {
                val adapter = ArrayObjectAdapter(appPresenter)
                adapter.addAll(0, chunk)
                rowsData.add(ListRow(null, adapter))
            }
            appRows.value = rowsData
        }, false) {
            if (isFixed) {
                searchRemoteSource.getHotSearchContentData(title, page, size)
            } else {
                searchRemoteSource.searchData(title, type, page, size)
            }
        }
    }

    fun searchLongVideoData(keyword: String, index: Int, size: Int, isFixed: Boolean) {
        if (longVideoJob?.isActive == true) {
            longVideoJob?.cancel()
        }
        // The page argument is an item offset. For example, index 2 with size 6 gives 12.
        // searchOffset stays the row where SearchVideoFragment puts the new page's rows.
        val offset = index * size
        val keyBuilder = StringBuffer()
        val pinyinBuilder = StringBuffer()
        keyBuilder.append(keyword)
        // A later page is published as it arrives, so longVideoList holds only the newest page,
        // and an empty later page still sets longVideoEmpty to false.
        longVideoJob = launchUI(longVideoList, { result ->
            val data = result.data
            if (data.isNullOrEmpty() && index == 0) {
                // For an empty first page, longVideoEmpty is true only if longVideoList holds
                // nothing yet. A list that is already shown is kept and not flagged as empty.
                longVideoEmpty.value = longVideoList.value.isNullOrEmpty()
                return@launchUI
            }
            longVideoList.value = data
            longVideoEmpty.value = false
        }, false) {
            searchRemoteSource.searchLongVideoAppData(keyword, pinyinBuilder.toString(), offset, size, isFixed)
        }
    }

    /**
     * An empty id, or one equal to lastId, makes no request.
     */
    fun searchLongVideoDetail(id: String) {
        if (id.isEmpty() || id == lastId) {
            return
        }
        if (longVideoDetailJob?.isActive == true) {
            longVideoDetailJob?.cancel()
        }
        longVideoDetailJob = launchUI(longVideoDetail, { result ->
            if (result.code == 0) {
                longVideoDetail.value = result.data
            }
        }, false) {
            searchRemoteSource.searchLongVideoAppDetail(id)
        }
    }

    fun searchShortVideoData(keyword: String, mode: Int, size: Int, isFixed: Boolean) {
        if (shortVideoJob?.isActive == true) {
            shortVideoJob?.cancel()
        }
        // shortVideoPage is an accumulated offset advanced before the request. With size = 20, calls
        // send 20, then 40. It returns to 0 only through resetPaging or resetAll.
        shortVideoPage += size
        val shortBuilder = StringBuffer()
        shortBuilder.append(keyword)
        shortVideoJob = launchUI(shortVideoData, { result ->
            val data = result.data
            val rows = data?.rows
            // An empty page sets the flag but keeps the previous shortVideoData and
            // shortVideoList.
            if (rows.isNullOrEmpty()) {
                shortVideoEmpty.value = true
                return@launchUI
            }
            shortVideoData.value = data
            shortVideoList.value = rows
            shortVideoEmpty.value = false
        }, false) {
            searchRemoteSource.searchShortVideoAppData(shortBuilder.toString(), "", shortVideoPage, size, isFixed)
        }
    }

    /**
     * Builds appRows from the app list that search posted, so it must run after that value has
     * reached the main thread. A null or empty list returns without touching appRows or appEmpty.
     * Example: 8 apps flag indices 0, 3 and 6, and chunked(3) gives 3 rows.
     */
    fun buildAppRows(pageCount: Int) {
        val apps = appList.value
        val rows = ArrayList<Any>()
        if (apps.isNullOrEmpty()) return

        val mapped = ArrayList<App>()
        for ((idx, app) in apps.withIndex()) {
            app.isLeftinList = idx == 0 || idx % 3 == 0
            mapped.add(app)
        }
        appEmpty.value = false
        for (chunk in mapped.chunked(3)) {
            val chunkAdapter = ArrayObjectAdapter(appPresenter)
            chunkAdapter.addAll(0, chunk)
            rows.add(ListRow(null, chunkAdapter))
        }
        appRows.value = rows
    }

    companion object
}
