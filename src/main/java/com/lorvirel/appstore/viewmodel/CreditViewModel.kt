/*
 * Builds the data for a credit screen. getContentData fetches task configs, a credit page (an app
 * list and an hd list) and goods over the network, packs the non-empty ones into
 * ComponentDataModel sections for contentList, then loads the user's stored app records into
 * appRecords. updateActive re-fetches the configs and copies changed attendFlag values into the
 * config objects already held. getTotalCredit posts the total as a string. The three private
 * fetchers return null when offline or on any throwable, so callers treat null, empty and failed
 * the same way.
 */
package com.lorvirel.appstore.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.R
import com.lorvirel.appstore.architecture.db.entity.CreditApp
import com.lorvirel.appstore.base.BaseViewModel
import com.lorvirel.appstore.repository.CreditRepository
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.DataState
import com.lorvirel.appstore.json.model.credit.CreditAppModel
import com.lorvirel.appstore.json.model.credit.CreditConfigModel
import com.lorvirel.appstore.json.model.credit.CreditGoodsModel
import com.lorvirel.appstore.json.model.credit.CreditPagerModel
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.model.ComponentDataModel
import com.lorvirel.appstore.utils.CreditManager
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.dataBase
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreditViewModel : BaseViewModel() {
    private val service by lazy { CreditRepository() }
    private val mixedData = MediatorLiveData<List<Any>>()
    /**
     * Holds the same list object given to the config section, so updateActive's in-place changes
     * reach the displayed items.
     */
    var configs: List<CreditConfigModel>? = null
    var apps: List<CreditAppModel>? = null

    var appTitle = ""
    var hdTitle = ""

    val creditTotal = MutableLiveData<String>()
    val contentList = MutableLiveData<List<ComponentDataModel>>()
    val appRecords = MutableLiveData<List<CreditApp>>()

    /**
     * The network check runs before the request, so offline costs no call. Errors are printed and
     * turned into null rather than thrown.
     */
    private suspend fun getConfig(): List<CreditConfigModel>? {
        return try {
            when (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                false -> null
                true -> {
                    val response = service.getConfigList()
                    response.data
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        }
    }

    private suspend fun getCreditPager(): CreditPagerModel? {
        return try {
            when (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                false -> null
                true -> {
                    val param = Api.buildActionType("list")
                    val response = Api.service.getCreditspage(param)
                    response.data
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        }
    }

    private suspend fun getGoods(): List<CreditGoodsModel>? {
        return try {
            when (NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                false -> null
                true -> {
                    val response = service.getGoodsList(0, 4)
                    response.data
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        }
    }

    fun getAppRecordList() {
        // The `!!` below depends on this guard; without a user it would throw.
        if (!LoginManager.instance.hasUser()) return

        launch {
            val list = withContext(Dispatchers.IO) {
                dataBase.creditAppDao().findByUserId(LoginManager.instance.getUserInfo()!!.userToken)
            }

            logDebug("getAppRecordList", "list ${list?.size}")
            // A null or empty result leaves any earlier appRecords value in place instead of
            // clearing it.
            if (list.isNullOrEmpty()) return@launch
            appRecords.value = list
        }
    }

    fun getContentData() {
        // Checked before launching; if dataState is null, nothing is reported at all.
        if (NetworkStatusHelper.isNetworkAvailable(applicationContext()).not()) {
            dataState?.value = DataState.FAILED
            return
        }

        launch {
            val list = withContext(Dispatchers.IO) {
                // Sections are added in this order: configs, apps, hd list, goods. Each is skipped
                // when its data is null or empty.
                val list = ArrayList<ComponentDataModel>()

                // load credit config
                getConfig().takeIf { it.isNullOrEmpty().not() }?.let {
                    configs = it
                    list.add(ComponentDataModel(title = "做任务赚积分", data = configs, itemLayoutId = R.layout.item_credit_active, column = 0))
                }

                // load credit pager
                val page = getCreditPager()
                if (page != null) {
                    page.apps.takeIf { t -> t.isNullOrEmpty().not() }?.let {
                        for (app in it) {
                            // Apps that CreditManager has no record for count as having credit
                            // (true).
                            app.setHasCreditReceive(withContext(Dispatchers.IO) {
                                CreditManager.getInstance().getCreditApp(app.pkage)?.hasCredit ?: true
                            })
                        }

                        apps = it
                        appTitle = page.apptitle
                        list.add(ComponentDataModel(title = page.apptitle, data = apps, itemLayoutId = R.layout.item_credit_applist, column = 6))
                    }

                    page.hdlist.takeIf { l -> l.isNullOrEmpty().not() } ?.let {
                        hdTitle = page.hdtitle
                        list.add(ComponentDataModel(title = page.hdtitle, data = page.hdlist, itemLayoutId = R.layout.item_credit_img, column = 3))
                    }
                }

                // load credit goods
                getGoods().takeIf { it.isNullOrEmpty().not() }?.let {
                    // Only the fourth item is flagged. With three or fewer goods, no item gets
                    // isLast.
                    if (it.size >= 4) {
                        it[3].isLast = true
                    }
                    list.add(ComponentDataModel(title = "积分兑换", data = it, itemLayoutId = R.layout.item_credit_commodity, column = 4))
                }

                list
            }

            // Posted after the IO block returns. App records are loaded only after the content,
            // and not at all when the early offline return fires.
            contentList.value = list
            getAppRecordList()
        }
    }

    fun getTotalCredit() {
        launch {
            val data = withContext(Dispatchers.IO) {
                service.getCreditTotal()
            }

            data.data.run {
                // A null payload shows as "0" rather than leaving creditTotal unset.
                creditTotal.value = if (this == null) "0" else this.credits.toString()
            }
        }
    }

    /**
     * Nothing is posted here. The new flags show only through the config objects that contentList
     * already refers to.
     */
    fun updateActive() {
        if (NetworkStatusHelper.isNetworkAvailable(applicationContext()).not()) {
            dataState?.value = DataState.FAILED
            return
        }

        launch {
            withContext(Dispatchers.IO) {
                val result = getConfig()

                // Does nothing until getContentData has stored configs, or when the new fetch
                // fails.
                if (result.isNullOrEmpty()) return@withContext
                if (configs.isNullOrEmpty()) return@withContext
                // For each held config, scans the fresh list for the same id. On a differing flag
                // it copies the flag and stops scanning. For example, held id 5 with flag 0 and
                // fresh id 5 with flag 1 leaves held id 5 at 1. Matching flags keep the scan
                // going.
                configs!!.forEach { target ->
                    run {
                        result.forEach {
                            if (target.id == it.id && target.attendFlag != it.attendFlag) {
                                target.attendFlag = it.attendFlag
                                return@run
                            }
                        }
                    }
                }
            }
        }
    }
}
