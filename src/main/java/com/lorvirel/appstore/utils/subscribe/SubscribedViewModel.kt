/*
 * Builds the subscription page's content by fetching the remote subscription list and the local
 * apps still waiting to subscribe, then reports progress through dataState. getContentData clears
 * all state, drops blacklisted entries and splits the rest into a "subscribed" section and a
 * "disabled" section, with an insert item between them when local pending apps exist. It also
 * caches the remote list in remoteList. getLocalSubscribeData reuses that cache when its own
 * remote request fails, so calling getContentData first gives it a fallback.
 */
package com.lorvirel.appstore.utils.subscribe

import androidx.lifecycle.MediatorLiveData
import com.lorvirel.appstore.base.BaseViewModel
import com.lorvirel.appstore.repository.SubscribeRepository
import com.lorvirel.appstore.json.model.AppInfo
import com.lorvirel.appstore.json.model.DataState
import com.lorvirel.appstore.json.model.subscribe.SubscribeInsertModel
import com.lorvirel.appstore.json.model.subscribe.SubscribeModel
import com.lorvirel.appstore.model.SectionTitleModel
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.common.ext.logDebug
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Describe: 已预约页面 viewModel
 */
class SubscribedViewModel: BaseViewModel() {
    val repository: SubscribeRepository = SubscribeRepository()
    val localSubscribeLiveData: MediatorLiveData<List<AppInfo>> = MediatorLiveData()
    /**
     * Items are a mix of SectionTitleModel, SubscribeInsertModel and SubscribeModel, so observers
     * must handle each type.
     */
    val contentLiveData: MediatorLiveData<List<Any>> = MediatorLiveData<List<Any>>()

    /**
     * 已订阅
     */
    var subscribedCount: Int = 0
    /**
     * 待订阅
     */
    var unsubscribeCount: Int = 0
    /**
     * 已停用
     */
    var disabledCount: Int = 0
    /**
     * 接口请求的数据 列表
     */
    var remoteList: List<SubscribeModel>? = null

    /**
     * 待订阅的列表
     */
    var localList: ArrayList<SubscribeModel>? = null

    /**
     * 获取本地的订阅列表
     */
    fun getLocalSubscribeData() {
        launch {
            dataState?.value = DataState.LOADING
            //获取本地待订阅 app
            val localResult = withContext(Dispatchers.IO) {
                val response = repository.getRemoteSubscribeList()

                var tempRemoteList: List<SubscribeModel>? = null
                // A dataStatus of -1 means the request failed; the cached remoteList is used
                // instead, and it is null if no getContentData call has set it.
                if (response.dataStatus == -1) {
                    tempRemoteList = remoteList
                } else {
                    tempRemoteList = response.data
                }
                repository.getLocalSubscribeData(tempRemoteList, false)
            }

            // A null or empty result only sets EMPTY and leaves localSubscribeLiveData with its
            // previous value.
            if (null == localResult || localResult.isEmpty()) {
                dataState?.value = DataState.EMPTY
            } else {
                dataState?.value = DataState.SUCCESS
                localSubscribeLiveData.value = localResult
            }
        }
    }

    /**
     * 加载 内容
     */
    fun getContentData() {
        // Everything is reset first so that a failed or empty load leaves no stale sections or
        // counts behind.
        contentLiveData.value = null
        remoteList  = null
        localList  = null
        localSubscribeLiveData.value = null
        // unsubscribeCount is only ever set to 0 or 1, because it marks whether the single insert
        // item is shown, not how many local apps are pending.
        unsubscribeCount = 0
        subscribedCount = 0
        disabledCount = 0
        launch {
            dataState?.value = DataState.LOADING
            val result = withContext(Dispatchers.IO) {
                repository.getRemoteSubscribeList()
            }
            if (result.dataStatus == -1) {
                // On failure all counts stay at zero and contentLiveData stays null.
                dataState?.value = DataState.FAILED
                return@launch
            }

            val localUnSubscribeSize = withContext(Dispatchers.IO) {
                // A null list from the repository counts as zero pending apps.
                repository.getLocalSubscribeData(result.data)?.size ?: 0
            }

            logDebug("getContentData", "localUnSubscribeSize $localUnSubscribeSize")

            if (result.data.isNullOrEmpty()) {
                //当本地待预约列表 有appInfo 返回界面显示 预约列表
                if (localUnSubscribeSize > 0) {
                    val datas: List<Any> = arrayListOf(SubscribeInsertModel())
                    unsubscribeCount = 1
                    dataState?.value = DataState.SUCCESS
                    contentLiveData.value = datas
                } else {
                    dataState?.value = DataState.EMPTY
                }
                return@launch
            }

            // The cast requires data to be an ArrayList, because it is modified in place below;
            // remoteList holds this same instance, so the removals also shrink it.
            val sourceData = result.data as ArrayList<SubscribeModel>
            remoteList = sourceData

            val subscribedList = withContext(Dispatchers.IO) {
                //获取订阅列表并 移除黑名单
                val list: ArrayList<SubscribeModel> = arrayListOf()
                // An explicit iterator is used so that entries can be removed during the loop
                // without a ConcurrentModificationException.
                val iterator = sourceData.iterator()
                while (iterator.hasNext()) {
                    val model: SubscribeModel = iterator.next()
                    // A non-null blacklist entry removes the model from both sections.
                    val packageData = PackageUtil.getAppBlack(model.packageName)
                    //黑名单 过滤
                    if (null != packageData) {
                        logDebug("getContentData", "remove black ${model.packageName}")
                        //移除黑名单
                        iterator.remove()
                        continue
                    }
                    //return true/1 为已订阅
                    if (model.tvSubType == 1 || model.wxSubType == 1) {
                        //移除已订阅的
                        iterator.remove()
                        list.add(model)
                    }
                }
                // After the loop, sourceData keeps only non-blacklisted entries whose tvSubType
                // and wxSubType are both not 1; these become the disabled section.
                list
            }

            // room for two section titles and the insert item
            val list: MutableList<Any> =
                ArrayList<Any>(sourceData.size + subscribedList.size + 2 + 1)

            // For example, with 5 remote entries, of which 1 is blacklisted and 2 are subscribed,
            // plus 3 local pending apps, the list has 7 items: a title, 2 subscribed entries, the
            // insert item, a title and 2 disabled entries. The counts are then 2, 1 and 2.
            if (subscribedList.size > 0 || localUnSubscribeSize > 0) {
                if (subscribedList.size > 0) {
                    //已订阅
                    list.add(SectionTitleModel("订阅中"))
                    list.addAll(subscribedList)
                    subscribedCount = subscribedList.size
                }

                if (localUnSubscribeSize > 0) {
                    //待预约
                    list.add(SubscribeInsertModel())

                    unsubscribeCount = 1
                }
            }


            if (sourceData.isNotEmpty()) {
                //已停用
                list.add(SectionTitleModel("已停用"))

                list.addAll(sourceData)

                disabledCount = sourceData.size
            }
            // The state is set before the list is posted, matching the order used in the other
            // success paths.
            dataState?.value = DataState.SUCCESS
            contentLiveData.value = list
        }
    }
}
