/*
 * Finds installed apps that the server does not report as subscribed, groups them by app category
 * and publishes that grouping through unsubscribedData, and also sends subscriptions to
 * SubscribeRepository. loadUnsubscribedData reads the installed list, fetches categories and
 * subscription state, filters them, then sets the result on the main dispatcher. postSubscribedApp
 * queues one model, posts the whole queue and reports the status as a SubscribeEvent on EventBus.
 * postSubscribedAppList posts every app of each checked category from the last published grouping.
 * Work runs in viewModelScope through asyncLaunch.
 */
package com.lorvirel.appstore.utils.subscribe

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorvirel.appstore.repository.SubscribeRepository
import com.lorvirel.appstore.json.model.subscribe.AppCategoryInfoModel
import com.lorvirel.appstore.json.model.subscribe.AppCategoryModel
import com.lorvirel.appstore.json.model.subscribe.SubscribeModel
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.SubscribeEvent
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.ext.logDebug
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscribeViewModel : AndroidViewModel(applicationContext()),
    CoroutineScope {

    companion object {
        /**
         * A single shared instance is built on first access and guarded by a lock, so concurrent
         * first calls still create exactly one.
         */
        val instance: SubscribeViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SubscribeViewModel()
        }
    }

    /**
     * The getter reads parentJob on each access, so the later declaration of parentJob is fine;
     * launches made through asyncLaunch use viewModelScope, not this context.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + parentJob

    /**
     * Any throwable from the block is caught and printed, including cancellation, so a failed load
     * or post ends quietly; the returned Job lets callers cancel it.
     */
    fun asyncLaunch(handlerDataBlock: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch {
            try {
                handlerDataBlock()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    private var parentJob: Job = SupervisorJob()
    private val repository = SubscribeRepository()
    /**
     * Models not yet sent; created on first use in postSubscribedApp.
     */
    private var pendingSubscribes: ArrayList<SubscribeModel>? = null
    /**
     * Holds the latest load so that a new call can cancel the previous one.
     */
    private var loadJob: Job? = null
    val unsubscribedData = MutableLiveData<List<AppCategoryModel>>()


    /**
     * 获取已安装应用并获取未订阅
     */
    fun loadUnsubscribedData(): MutableLiveData<List<AppCategoryModel>> {
        // Cancelling keeps an older load from overwriting newer results; cancellation takes effect
        // at the next suspension point, such as a withContext call.
        if (loadJob?.isActive == true) {
            loadJob?.cancel()
        }
        loadJob = asyncLaunch {
            try {
                val installList = withContext(Dispatchers.IO) {
                    PackageUtil.getAllApps(false, false, true)
                }
                if (installList.isNullOrEmpty()) {
                    logDebug(
                        "getUnsubscribedData",
                        "已安装应用列表为null,跳过后续执行"
                    )
                    return@asyncLaunch
                }
                // With no category data the load ends and unsubscribedData is left unchanged.
                val appCategoryList = repository.getAppCategory().data ?: return@asyncLaunch
                logDebug(
                    "getUnsubscribedData",
                    "appCategoryList ${appCategoryList.size} installList:${installList.size}"
                )
                val packages = installList.map {
                    it.apkpkgname
                }
                val subscribed = repository.getSubscribedAppList(packages).data
                if (!subscribed.isNullOrEmpty()) {
                    val iterator = installList.iterator()
                    // The cast lets matched entries be removed from the list in place.
                    subscribed as ArrayList<SubscribeModel>
                    // One probe object is reused for every lookup, so a match depends on
                    // SubscribeModel equality accepting a probe that carries only packageName.
                    val temp = SubscribeModel()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        temp.packageName = item.apkpkgname
                        val index = subscribed.indexOf(temp)
                        if (index != -1) {
                            // Removing both sides shrinks later searches and drops subscribed
                            // packages; for example installed a, b, c with b subscribed leaves a
                            // and c.
                            subscribed.removeAt(index)
                            iterator.remove()
                        }
                    }
                    logDebug(
                        "getUnsubscribedData",
                        "filter subscribe ,installList size:${installList.size}"
                    )
                }
                // When every installed app is already subscribed, unsubscribedData keeps whatever
                // value it had before. The same holds when no category holds an installed app.
                if (installList.isEmpty()) {
                    logDebug(
                        "getUnsubscribedData",
                        "已安装应用均已订阅,跳过后续执行"
                    )
                    return@asyncLaunch
                }
                val result = ArrayList<AppCategoryModel>(installList.size)
                // Probe for finding an existing result category; only its code is set before each
                // indexOf.
                val temp = AppCategoryModel()
                // For each remaining package, categories are scanned in order, and the first
                // category whose list holds it receives it; if a is listed in categories X and Y,
                // it lands only in X.
                for (apiPkg in installList) {
                    val iterator = (appCategoryList as ArrayList<AppCategoryModel>).iterator()
                    while (iterator.hasNext()) {
                        val categoryModel = iterator.next()
                        val appList = categoryModel.appList
                        // Categories with no apps are removed for good, so later packages skip
                        // them.
                        if (appList.isNullOrEmpty()) {
                            iterator.remove()
                            continue
                        }
                        var find = false
                        appList as ArrayList<AppCategoryInfoModel>
                        val iteratorAppInfoModel = appList.iterator()
                        while (iteratorAppInfoModel.hasNext()) {
                            val appInfoModel = iteratorAppInfoModel.next()
                            if (apiPkg.apkpkgname == appInfoModel.apkpkgname) {
                                temp.code = categoryModel.code
                                val exist = result.indexOf(temp)
                                val existModel = if (exist == -1) {
                                    // A fresh model with only code and name is made, so the
                                    // category's apps are not copied into the result.
                                    val model = AppCategoryModel(categoryModel.code, categoryModel.name)
                                    result.add(model)
                                    model
                                } else {
                                    result[exist]
                                }
                                if (existModel.appList == null) {
                                    existModel.appList = ArrayList()
                                }
                                // The server entry takes the installed app's title, which
                                // postSubscribedAppList later sends as the app name.
                                appInfoModel.name = apiPkg.title
                                (existModel.appList as ArrayList<AppCategoryInfoModel>).add(appInfoModel)
                                logDebug(
                                    "getUnsubscribedData",
                                    "找到未订阅应用:${appInfoModel.apkpkgname}，存入:${existModel.name} ${existModel.appList?.size}"
                                )
                                find = true
                                // Each category app is placed at most once. A category whose list
                                // is emptied is dropped from the category list, so later packages skip it. This
                                // edits the list returned by getAppCategory in place.
                                iteratorAppInfoModel.remove()
                                break
                            }
                        }
                        if (find) {
                            if (appList.isEmpty()) {
                                iterator.remove()
                            }
                            break
                        }
                    }
                }
                if (result.isNotEmpty()) {
                    logDebug(
                        "getUnsubscribedData",
                        "找到未订阅的应用共计${result.size}个分类"
                    )
                    // The LiveData value is set on the main dispatcher, because setValue must run
                    // on the main thread.
                    withContext(Dispatchers.Main) {
                        unsubscribedData.value = result
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        return unsubscribedData
    }

    /**
     * Suspends in the caller's scope. Every queued model is posted together, but the event carries
     * the status of that whole post along with the fields of only the model passed in.
     */
    suspend fun postSubscribedApp(subscribeModel: SubscribeModel) {
        if (pendingSubscribes == null) {
            pendingSubscribes = ArrayList(1)
        }
        pendingSubscribes?.add(subscribeModel)
        if (!pendingSubscribes.isNullOrEmpty()) {
            val result = repository.postSubscribedAppList(pendingSubscribes!!)
            withContext(Dispatchers.Main) {
                // The event is sent on the main dispatcher so the bus value is set on the main
                // thread.
                EventBus.getInstance().with(SubscribeEvent::class.java).setValue(
                    SubscribeEvent(
                        result.dataStatus,
                        subscribeModel.packageName,
                        subscribeModel.pkName!!,
                        subscribeModel.wxSubType,
                        subscribeModel.tvSubType,
                        subscribeModel.icon
                    )
                )
            }
        }
        // This empties the queue, as every queued model was just sent. If the post throws, this
        // line is not reached, so the model stays queued and is sent again with the next call.
        pendingSubscribes?.clear()
    }

    /**
     * Builds its list from the last value published by loadUnsubscribedData; if nothing has been
     * published, it returns without posting.
     */
    fun postSubscribedAppList() {
        val list = unsubscribedData.value ?: return
        if (list.isNullOrEmpty()) {
            return
        }
        asyncLaunch {
            val result = ArrayList<SubscribeModel>()
            for (c in list) {
                // Only categories the user marked checked are sent, and each app in them becomes
                // its own SubscribeModel.
                if (c.checked && !c.appList.isNullOrEmpty()) {
                    c.appList?.forEach {
                        result.add(SubscribeModel(it.apkpkgname, it.name, 0, 1))
                    }
                }
            }
            if (result.isNotEmpty()) {
                // The response is ignored and no event is sent, and any failure is only printed by
                // asyncLaunch.
                repository.postSubscribedAppList(result)
            }
        }
    }
}
