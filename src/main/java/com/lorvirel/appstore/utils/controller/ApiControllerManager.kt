/*
 * Turns the controller model loaded by ControllerViewModel into app-wide settings and keeps a copy
 * of it in preferences. Its init starts a coroutine on the main dispatcher that attaches a
 * permanent observer to controllerLiveData. Each non-null model is wrapped in a one-item list and
 * pushed to the list live data. It then sets AppConfig flags, refreshes the blacklist, whitelist
 * and keep-alive settings, and stores the model before setting ready and posting a
 * ControllerEvent. fetchData starts a load, and cachedModel backs apiCacheTime, iotTime and
 * isAgreementShown.
 */
package com.lorvirel.appstore.utils.controller

import com.lorvirel.appstore.download.TaskManager
import com.lorvirel.appstore.json.model.ControllerModel
import com.lorvirel.appstore.login.LoginManager
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.StatsHelper
import com.lorvirel.appstore.utils.StoreManager
import com.lorvirel.appstore.utils.black.BlackListManager
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.ControllerEvent
import com.lorvirel.appstore.utils.eventBus.event.ShowMonitorEvent
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.iot.IotManager
import com.lorvirel.appstore.utils.upgrade.UpgradeListViewModel
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ApiControllerManager : StoreManager<List<ControllerModel>, ControllerViewModel>() {

    companion object {
        private val lazyInstance: Lazy<ApiControllerManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ApiControllerManager()
        }
        val instance: ApiControllerManager
            get() = lazyInstance.value
    }

    override val viewModel: ControllerViewModel
        get() = ControllerViewModel.instance

    var ready = false
        private set

    init {

        // observeForever must be called on the main thread, hence the main dispatcher. The
        // observer is never removed, so it lives as long as this singleton.
        CoroutineScope(Dispatchers.Main).launch {

            viewModel.controllerLiveData.observeForever { data ->

                interceptRefresh = true

                if (data == null) {
                    return@observeForever
                }

                val controllers = ArrayList<ControllerModel>().apply {
                    add(data)
                }

                viewModel.controllerListLiveData.value = controllers

                // The flags are not alike: a showvideo, supportPush or supportShowMonitor of 0
                // switches the feature on, while toIndex, iotFlag and showOpenAlert switch it on
                // at 1.
                AppConfig.setVideoEnabled(data.showvideo == 0)

                AppConfig.setBackToHome(data.toIndex == 1)

                // Switched on with a user already signed in (restored at start): the IoT channel opens as a sign-in opens it.
                if (data.iotFlag == 1 && !AppConfig.isIotEnabled() && LoginManager.instance.hasUser()) IotManager.instance.connect()
                // This must stay after the check above, so that the check reads the previous flag;
                // if the two were swapped, connect would never run.
                AppConfig.setIotEnabled(data.iotFlag == 1)

                AppConfig.setEnableInstall(data.supportPush == 0)

                AppConfig.setMessageType(data.messageType)

                // An empty or null record number leaves the previous status message in place.
                if (!data.sarftRecordNumber.isNullOrEmpty()) {
                    UpgradeListViewModel.instance.statusMessage.value = data.sarftRecordNumber
                }

                //是否开启性能打点日志
                PointConstants.isSupportShowMonitor = data.supportShowMonitor == 0

                if (PointConstants.isSupportShowMonitor) {
                    EventBus.getInstance().with<ShowMonitorEvent>(ShowMonitorEvent::class.java).postValue(
                            ShowMonitorEvent()
                    )
                }

                AppConfig.setShowOpenAlert(data.showOpenAlert == 1)

                //黑名单列表
                val cacheBlackUptime = cachedModel()?.blackUptime ?: -1L
                val onlineBlackUptime = data.blackUptime ?: -1L
                this@launch.logDebug("requestData", "是否可以重新获取黑名单信息 online:$onlineBlackUptime  cache:$cacheBlackUptime",
                        tag = ApiControllerManager::class.java.simpleName)
                BlackListManager.getInstance().loadData(cacheBlackUptime < onlineBlackUptime)

                //白名单列表
                val cacheWhiteUptime = cachedModel()?.whiteUptime ?: -1L
                val onlineWhiteUptime = data.whiteUptime ?: -1L
                this@launch.logDebug("requestData", "是否可以重新获取白名单信息 online:$onlineWhiteUptime  cache:$cacheWhiteUptime",
                        tag = ApiControllerManager::class.java.simpleName)
                // Stats are enabled when no whitelist time is cached (-1) or the online time is
                // newer. With cache -1 this is true whatever the online value is.
                StatsHelper.instance.setEnabled(cacheWhiteUptime < 0 || cacheWhiteUptime < onlineWhiteUptime)

                // This only applies when shutDownVm is present; its Int value 0 passes true to
                // setKeepAlive.
                data.shutDownVm?.apply {
                    val tag = toInt()
                    TaskManager.instance.setKeepAlive(data.shutDownTime, tag == 0)
                }

                // The model is stored only after the comparisons above, so the next emission is
                // compared against this one.
                PreferenceUtils.putObject(applicationContext(), "ApiControllerManager", data)

                // ready is set after the model is stored, so isAgreementShown reads this model
                // rather than an older one.
                ready = true

                EventBus.getInstance().with<ControllerEvent>(ControllerEvent::class.java).postValue(
                        ControllerEvent()
                )
            }
        }
    }

    /**
     * Each call reads preferences again. Any exception from reading or parsing is printed and
     * turned into null.
     */
    fun cachedModel(): ControllerModel? {
        try {
            return PreferenceUtils.getObject(applicationContext(), "ApiControllerManager", ControllerModel::class.java)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return null
    }

    /**
     * With nothing cached, or a null field, the default is 1,800,000 ms. A negative value such as
     * -5 becomes 0, so shouldFetch then treats any cache age above 0 as stale.
     */
    fun apiCacheTime(): Long {
        var cacheTime = cachedModel()?.apiCacheTime ?: (3600000 / 2).toLong()
        if (cacheTime < 0) {
            cacheTime = 0
        }
        return cacheTime
    }

    /**
     * After this, cachedModel returns null, so the defaults apply: 1,800,000 ms, an iotTime of
     * 120, and -1 for the list comparisons.
     */
    fun clearCache() {
        try {
            PreferenceUtils.remove(applicationContext(), "ApiControllerManager")
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    override fun prepare() {

    }

    /**
     * The result arrives later through the observer set up in init, not through a return value.
     */
    override fun fetchData() {
        viewModel.loadControllerData()
    }

    fun iotTime(): Int {
        // 120 is used when nothing is cached or the field is null.
        return cachedModel()?.iotTime ?: 120
    }

    /**
     * Returns false until this process has handled its first model, even if preferences still hold
     * one from before. After that it is true only for agreementShowFlag 1.
     */
    fun isAgreementShown(): Boolean {
        if (ready) {
            val item = cachedModel()
            if (item != null) {
                return item.agreementShowFlag == 1
            }
            return false
        }
        return false
    }
}
