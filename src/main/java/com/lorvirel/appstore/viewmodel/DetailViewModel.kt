/*
 * Turns a loaded app-detail model into the rows and LiveData that an app-detail screen observes.
 * loadDetail fetches a model after a short delay and hands it to updateDetail. updateDetail resets
 * all per-page state, picks either an app-style or a video-style layout, builds the row list and
 * publishes it. It then starts background jobs that fill in extra detail data, an ad task and
 * saved relation records. Mutable fields shared between these calls are reset at the start of each
 * updateDetail, so a new page never mixes with the old one.
 */
package com.lorvirel.appstore.viewmodel

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.R
import com.lorvirel.appstore.ad.AdManager
import com.lorvirel.appstore.ad.model.AdTaskContentModel
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.base.BaseViewModel
import com.lorvirel.appstore.repository.DetailRepository
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.json.model.AppPrivateModel
import com.lorvirel.appstore.json.model.DetailAppHeaderModel
import com.lorvirel.appstore.json.model.DetailDescriptionModel
import com.lorvirel.appstore.json.model.DetailVideoHeaderModel
import com.lorvirel.appstore.json.model.detail.DetailExtModel
import com.lorvirel.appstore.json.model.detail.DetailMenuModel
import com.lorvirel.appstore.json.model.detail.DetailModel
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.model.SectionTitleModel
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.StatsHelper
import com.lorvirel.appstore.utils.ext.getString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DetailViewModel : BaseViewModel() {

    /**
     * Child download records of the current page's relation apps, read back after saveRelationApps
     * writes them.
     */
    var downloadInfos: ArrayList<DownloadInfo>? = null
    var favorite = false
    var downloaded = false

    private var adLoaded = false

    private var hasRemdApps = false

    /**
     * The detail request in flight; loadDetail cancels it before starting another.
     */
    private var loadJob: Job? = null

    /**
     * Bumped by every updateDetail. For example, page A saves with version 1, then page B bumps it
     * to 2, so A's late result is dropped.
     */
    private var relationVersion = 0

    /**
     * Built only by addVideoItems: the model's assets first, then one entry per screenshot.
     */
    var assetRows: ArrayList<Any>? = null
        private set

    /**
     * True when videoCss is set or detailCssType is 1; any other case uses the video layout.
     */
    var appCss = true
        private set

    var descriptionShown = false
        private set
    var videoCss = false
    var liked = false
    var hasVideo = false
    var autoPlay = false

    /**
     * Writes one main record and one record per related app on the IO dispatcher, then reads the
     * stored children back.
     */
    private fun saveRelationApps(list: ArrayList<App>, mainApp: App) {
        // Captured now, so the comparison after the IO work can detect a newer page.
        val version = relationVersion
        launch {
            val infos = withContext(Dispatchers.IO) {
                val db = AppDatabase.instance

                // 110 marks the main app, 111 its related apps
                db.saveRelation(
                    DownloadInfo(mainApp).apply {
                        relationType = 110
                    })

                for (app in list) {
                    db.saveRelation(
                        DownloadInfo(app).apply {
                            relationParent = mainApp.apkpkgname
                            relationType = 111
                        }
                    )
                }
                // Assigned after all writes, unless a newer page was set meanwhile; updateDetail
                // sets it to null first, so readers see null until this finishes.
                db.getChildDownloads(mainApp.apkpkgname)
            }
            if (version == relationVersion) {
                downloadInfos = infos
            }

        }
    }

    private val repository = DetailRepository()

    val detailLiveData = MutableLiveData<DetailModel?>()

    var descriptionModels: ArrayList<DetailDescriptionModel> = arrayListOf()
        private set

    private val detailLabels: Array<String> = arrayOf("版本 ", "大小 ", "下载 ", "更新时间 ", "开发者 ")

    val detailTitles: ArrayList<String> = arrayListOf<String>()

    /**
     * After updateDetail, it holds exactly one entry.
     */
    val menuModels = ArrayList<DetailMenuModel>(1)

    /**
     * Adds a text description row and collects screenshots. The image row is added only when there
     * is no text, since the text item already carries a flag saying pictures exist.
     */
    private fun addDescriptionItems(model: DetailModel, appRows: ArrayList<Any>) {
        val apppic = model.apppic

        descriptionShown = false

        if (!model.description.isNullOrEmpty()) {
            appRows.add(DetailDescriptionModel(model.description!!, !apppic.isNullOrEmpty()))
            descriptionShown = true
        }

        apppic?.takeIf { it.isNotEmpty() }?.let {
            val appPicString = StringBuilder(it)
            // Drops the last character of the picture list before splitting, so a trailing
            // separator leaves no empty final entry.
            val endIndex = appPicString.lastIndex
            appPicString.deleteCharAt(endIndex)
            val appPics =
                appPicString.split(getString(R.string.regex_mask))
            for (pic in appPics) {
                descriptionModels.add(DetailDescriptionModel(pic))
            }
            // Without a text description, the screenshots get their own headed row instead.
            if (!descriptionShown) {
                appRows.add(
                    ListRow(
                        HeaderItem("应用介绍"),
                        ArrayObjectAdapter(ComponentPresenter(R.layout.item_detail_asset_img)).apply {
                            addAll(0, descriptionModels)
                        }))
            }
            descriptionShown = true
        }
    }

    /**
     * Assets are kept only when GlobalConfig allows video on detail pages. Screenshots are always
     * appended after them.
     */
    private fun addVideoItems(model: DetailModel) {
        assetRows = arrayListOf()
        val assets = model.assets

        if (!assets.isNullOrEmpty() && GlobalConfig.isVideoModel(isDetail = true)) {
            assetRows!!.addAll(0, assets)
        }

        val apppic = model.apppic

        apppic?.takeIf { it.isNotEmpty() }?.let {
            val appPicString = StringBuilder(it)
            val endIndex = appPicString.lastIndex
            appPicString.deleteCharAt(endIndex)
            val appPics =
                appPicString.split(getString(R.string.regex_mask))
            for (pic in appPics) {
                descriptionModels.add(DetailDescriptionModel(pic))
            }
            assetRows!!.addAll(assetRows!!.size, descriptionModels)
        }
    }

    /**
     * Publishes only the first content entry, with the task's openMaterielType copied onto it. A
     * missing task or an empty list publishes nothing.
     */
    private fun loadAdTask(pkg: String) {
        launch {
            val adTask = withContext(Dispatchers.IO) {
                AdManager.instance.getAdTask(3, pkg)
            }
            adTask?.run {
                adTaskModel?.let { taskModel ->
                    if (taskModel.adTaskContentModelList.isNullOrEmpty()) {
                        return@let
                    }
                    val content = taskModel.adTaskContentModelList[0].apply {
                        openMaterielType = taskModel.openMaterielType
                    }
                    adTaskLiveData.value = content
                }
            }
        }
    }

    val itemsLiveData = MutableLiveData<List<Any>>()

    val adTaskLiveData = MutableLiveData<AdTaskContentModel>()

    val adTaskListLiveData = MutableLiveData<List<AdTaskContentModel>>()

    val detailExtLiveData = MutableLiveData<DetailExtModel>()

    /**
     * The ad task is requested only after the ext data is posted, and only for the app layout.
     */
    private fun loadDetailExt(detailModel: DetailModel, cssType: Boolean) {
        launch {
            val detailExt = withContext(Dispatchers.IO) {
                AdManager.instance.getDetailExtData(detailModel.apkpkgname, detailModel.appid)
            }

            detailExtLiveData.value = detailExt
            if (cssType) {
                loadAdTask(detailModel.apkpkgname)
            }
        }
    }

    /**
     * Always sends "1" to the repository. On response code 0, it changes likes in place on the
     * current model without re-setting the LiveData, so observers are not notified.
     */
    fun addLikes(appKey: String, likes: String) {
        launch {
            val response = withContext(Dispatchers.IO) {
                repository.addLikes(appKey, "1")
            }
            if (response.code == 0) {
                detailLiveData.value?.likes = likes
            }
        }
    }

    /**
     * Row order: header, description or nothing, the optional recommendation row, the update-info
     * title, the model itself, then the optional privacy item.
     */
    fun updateDetail(detailModel: DetailModel) {
        menuModels.clear()
        descriptionModels.clear()
        // Cleared before the new page is built, so observers never see the previous page's extras
        // alongside the new model.
        detailExtLiveData.value = null
        hasRemdApps = false
        adTaskListLiveData.value = null
        adTaskLiveData.value = null
        adLoaded = false
        descriptionShown = false

        val items: ArrayList<Any> = arrayListOf()

        // Example: videoCss false and detailCssType 2 give the video layout; videoCss true forces
        // the app layout whatever the type.
        appCss = videoCss || detailModel.detailCssType == 1

        if (appCss) {
            items.add(DetailAppHeaderModel())
            addDescriptionItems(detailModel, items)
        } else {
            //video page
            items.add(DetailVideoHeaderModel())
            addVideoItems(detailModel)
        }

        menuModels.add(DetailMenuModel(-101))

        val remdApps = detailModel.remdapps
        if (remdApps != null) {
            // at most 10 recommended apps that are not excluded
            val filter = ArrayList<App>()
            for (app in remdApps) {
                if (PackageUtil.isSpecialPackage(packName = app.apkpkgname)) {
                    continue
                }
                filter.add(app)
                // Checked after each add, so the loop stops as soon as the tenth app is kept.
                if (filter.size == 10) {
                    break
                }
            }

            if (filter.isNotEmpty()) {
                hasRemdApps = true
                items.add(
                    ListRow(
                        HeaderItem(getString(R.string.also_like_text)),
                        ArrayObjectAdapter(ComponentPresenter(R.layout.item_detail_recommend)).apply {
                            addAll(0, filter)
                        }
                    )
                )
            }
        }
        items.add(SectionTitleModel(getString(R.string.app_update_info_text)))

        items.add(detailModel)

        val pflag = detailModel.pflag
        // A pflag of 0 counts as having permission information to show.
        val hasPermission = pflag == 0
        val paurl = detailModel.paurl
        // The privacy item appears if there is a URL or the permission flag is set. Otherwise it
        // is left out.
        if (!paurl.isNullOrEmpty() || hasPermission) {
            items.add(
                AppPrivateModel(detailModel.paurl, hasPermission, detailModel.apkpkgname)
            )
        }

        // Cleared and versioned before any new save starts, so an older save cannot overwrite this
        // page's records.
        downloadInfos = null
        relationVersion++
        detailModel.relationApps?.let { apps ->
            if (apps.size > 0) {
                saveRelationApps(apps, detailModel)
            }
        }

        if (items.isNotEmpty()) {
            itemsLiveData.value = items
        }

        // Posted after the rows, so observers of the model see a list that already matches it.
        detailLiveData.value = detailModel

        loadDetailExt(detailModel, appCss)
    }

    /**
     * white is written in the request block and read in the result block of the same load. Each
     * call therefore keeps its own value.
     */
    fun loadDetail(packageName: String? = null, appKey: String? = null, callPackage: String? = null) {
        var white = 0
        // Cancelling here also cuts a previous call still in its delay, so rapid repeated calls
        // send only the last request.
        if (loadJob?.isActive == true) {
            loadJob?.cancel()
            loadJob = null
        }
        loadJob = launchUI<DetailModel?>(detailLiveData, {
            val detailModel = it.data
            // A response without data posts null rather than keeping the previous page.
            if (detailModel == null) {
                detailLiveData.value = null
            } else {
                detailModel.white = white
                updateDetail(detailModel)
            }
        }, false, {
            // only the hbgd channel marks updatable packages as white
            if (!packageName.isNullOrEmpty() && "ch" == "hbgd" && StatsHelper.instance.isPackageUpdatable(packageName)) {
                white = 1
            }
            delay(500)
            repository.getDetailData(
                packageName = packageName,
                appKey = appKey,
                callPackage = callPackage
            )
        })
    }
}
