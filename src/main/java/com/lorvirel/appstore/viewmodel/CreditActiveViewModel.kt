/*
 * Runs a credit promotion screen by loading the activity info for activeCode and building six draw
 * cards from its comma-separated icon lists. It also publishes prize counts, prize records, draw
 * results and the promoted app list through LiveData. Every repository call dereferences
 * activeCode with !!, so it must be set before any loader runs. Loading the activity info also
 * starts the prize count and prize record loads, and loading the app list starts the local record
 * query.
 */
package com.lorvirel.appstore.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.architecture.db.entity.CreditApp
import com.lorvirel.appstore.base.ListViewModel
import com.lorvirel.appstore.repository.CategoryRepository
import com.lorvirel.appstore.repository.CreditRepository
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.json.model.ApiResponseModel
import com.lorvirel.appstore.json.model.CategoryModel
import com.lorvirel.appstore.json.model.credit.CreditActiveModel
import com.lorvirel.appstore.json.model.credit.CreditDrawModel
import com.lorvirel.appstore.json.model.credit.CreditPrizeModel
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.utils.ext.dataBase
import com.lorvirel.appstore.utils.upgrade.UpgradeListViewModel
import com.lorvirel.common.ext.logDebug
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreditActiveViewModel : ListViewModel<CategoryModel>() {

    private val repository: CreditRepository by lazy { CreditRepository() }
    private val categoryRepository: CategoryRepository by lazy { CategoryRepository() }
    val downloadManager: IDownloadManager = DownloadPathManager.getDownloader(0)
    val activeLiveData = MutableLiveData<CreditActiveModel>()
    val drawListLiveData = MutableLiveData<List<CreditDrawModel>>()
    val activeNumLiveData = MutableLiveData<Int>()
    val prizeRecordLiveData = MutableLiveData<List<String>>()
    /**
     * Set to true when loadPrize starts and back to false only after its result has been posted to
     * prizeLiveData.
     */
    var prizeLoading = false
    val prizeLiveData = MutableLiveData<ApiResponseModel<CreditPrizeModel>>()

    val appListLiveData = MutableLiveData<List<CreditApp>>()

    val activeTimeLiveData = MutableLiveData<String>()

    var selectedDraw: CreditDrawModel? = null
    /**
     * Key for every credit request here; it must be non-null before any loader is called.
     */
    var activeCode: String? = null
    var windowBackground: String? = null

    /**
     * The last lambda fetches the activity info and the middle block handles the response, so the
     * count and record loads start even when the response carries no data.
     */
    fun loadCreditActiveData() {
        launchUI(activeLiveData, {
            loadActivePrizeCount()
            loadPrizeRecord()
            it.data?.let { info ->
                windowBackground = info.windowBackground
                //数据装配
                val drawList = ArrayList<CreditDrawModel>(6)
                val openList =
                    info.openIcon.split(",")
                val closeList = info.closeIcon.split(",")
                // Card i takes the i-th split icon, or the whole unsplit string if the list is
                // shorter; with openIcon "a,b", cards 0 and 1 get "a" and "b", and cards 2 to 5
                // get "a,b".
                for (i in 0 until 6) {
                    val model = CreditDrawModel()
                    model.openImg = if (i < openList.size) openList[i] else info.openIcon
                    model.closeImg = if (i < closeList.size) closeList[i] else info.closeIcon
                    drawList.add(model)
                }
                // The draw cards are published before the activity info itself.
                drawListLiveData.setValue(drawList)
                activeLiveData.setValue(info)
            }
        }, false, {
            repository.getCreditActiveInfo(activeCode!!)
        })
    }


    /**
     * Skipped when no user is logged in; a response without data shows a count of 0.
     */
    fun loadActivePrizeCount() {
        if (!LoginManager.instance.hasUser()) return
        launch {
            val activeNum = withContext(Dispatchers.IO) {
                repository.getCreditPrizeNum(activeCode!!)
            }
            activeNumLiveData.setValue(activeNum.data?.dispNum ?: 0)
        }
    }


    fun loadPrize() {
        prizeLoading = true
        launch {
            val prizeModel = withContext(Dispatchers.IO) {
                repository.getPrize(activeCode!!)
            }
            // The total credit is refreshed after the draw request returns and before the draw
            // result is posted.
            UpgradeListViewModel.instance.fetchTotalCredit()
            prizeLiveData.setValue(prizeModel)
            prizeLoading = false
        }
    }

    /**
     * Reloads the count like loadActivePrizeCount but without the login check, then posts the
     * current time so observers of activeTimeLiveData always see a new value.
     */
    fun receiver() {
        launch {
            val activeNum = withContext(Dispatchers.IO) {
                repository.getCreditPrizeNum(activeCode!!)
            }
            activeNumLiveData.setValue(activeNum.data?.dispNum ?: 0)
            activeTimeLiveData.setValue(System.currentTimeMillis().toString())
        }
    }

    private fun loadPrizeRecord() {
        //恭喜用户获得XXX奖品
        launch {
            val recordList = withContext(Dispatchers.IO) {
                repository.getPrizeRecord(activeCode!!)
            }
            // A response without data leaves the previous record list in place.
            recordList.data?.let {
                val result = ArrayList<String>(it.size)
                it.forEach { record ->
                    val item = "恭喜用户 ${record.nickname} 获得 ${record.prizeName}"
                    result.add(item)
                }
                prizeRecordLiveData.setValue(result)
            }
        }
    }

    /**
     * The activeCode parameter shadows the property, so the list can be loaded for any code;
     * pageSize may be null and is passed on as is.
     */
    fun loadAppList(activeCode: String, page: Int, pageSize: Int?) {
        launchUI(getListData(), {
            getListData().setValue(it.data)
            loadAppRecordList()
        }, false, {
            categoryRepository.getSpecialCategoryContentData(activeCode, page, pageSize)
        })
    }


    fun loadAppRecordList() {
        if (!LoginManager.instance.hasUser()) return
        launch {
            val list = withContext(Dispatchers.IO) {
                // The !! relies on the hasUser check above.
                dataBase.creditAppDao().findByUserId(LoginManager.instance.getUserInfo()!!.userToken)
            }
            logDebug("getAppRecordList", "list ${list?.size}")
            list?.let {
                // A null or empty result keeps the previously posted list.
                if (it.isNotEmpty()) appListLiveData.setValue(it)
            }
        }
    }


    /**
     * Copies the list item into a download record, using appname for both appName and title,
     * converting appid to a string, and mapping creditsCode and creditsDisplay to creditCode and
     * creditScore.
     */
    fun toDownloadInfo(data: CategoryModel): DownloadInfo {
        val downloadInfo = DownloadInfo()
        downloadInfo.apkpkgname = data.apkpkgname
        downloadInfo.apkvercode = data.apkvercode
        downloadInfo.apkvername = data.apkvername
        downloadInfo.appName = data.appname
        downloadInfo.appid = data.appid.toString()
        downloadInfo.appkey = data.appkey
        downloadInfo.fileurl = data.fileurl
        downloadInfo.icon = data.icon
        downloadInfo.size = data.size
        downloadInfo.md5 = data.md5
        downloadInfo.title = data.appname
        downloadInfo.unDecode = data.unDecode
        downloadInfo.profUrl = data.profUrl
        downloadInfo.profMd5 = data.profMd5
        downloadInfo.creditCode = data.creditsCode
        downloadInfo.creditScore = data.creditsDisplay
        return downloadInfo
    }



}
