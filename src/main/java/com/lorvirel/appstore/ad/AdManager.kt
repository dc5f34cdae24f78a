/*
 * A lazily created singleton that talks to the ad backend through the shared Api service. Building
 * it starts a background init request after a network check. That request stores the returned
 * distribution list and sets loadingState. getAdTask and getDetailExtData are suspend calls that
 * build a "list" action with fixed developer fields. Each returns its result, or null on any
 * failure, while letting coroutine cancellation pass through.
 */
package com.lorvirel.appstore.ad

import androidx.databinding.ObservableBoolean
import com.lorvirel.appstore.ad.model.AdContentModel
import com.lorvirel.appstore.json.Api
import com.lorvirel.appstore.json.model.detail.DetailExtModel
import com.lorvirel.appstore.json.request.Developer
import com.lorvirel.appstore.json.request.Param
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.SystemUtils
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.NetworkStatusHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdManager {
    var initialized = false
    /**
     * Becomes true only when the init request returns without throwing, even if its data is null.
     * It stays false when init is skipped or fails.
     */
    var loadingState = ObservableBoolean()

    /**
     * Holds distOL from the init response. It is null until init finishes, or if the response data
     * is null.
     */
    private var distList: List<String>? = null

    init {
        initialize()
    }

    private fun initialize() {
        logDebug("AdManager", "开始初始化广告服务")
        // With no network at construction, init is skipped. Nothing in this class calls initialize
        // again, and the lazy instance is built only once.
        if (!NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
            logDebug("AdManager", "网络异常，不执行广告服务初始化")
            return
        }
        // The request runs on the IO dispatcher in a fresh scope, so the constructor returns at
        // once.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Because of this wait, loadingState cannot become true sooner than two seconds
                // after construction.
                delay(2000)
                val data = Api.service.initAdService(
                    AppConfig.mossBaseUrl + "api/v1/appstore/sl/" + "init4CH",
                    Api.buildMossActionType("init")
                ).data
                loadingState.set(true)
                distList = data?.distOL
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取广告内容
     * @param contentType Int? 广告类型ID
     * @param pn String? 商店包名
     * @return AdContentModel? 广告内容
     */
    suspend fun getAdTask(contentType: Int? = null, pn: String? = null): AdContentModel? {
        return try {
            // Both params may be null when not passed. The user agent is written onto the device
            // object from Api.deviceWithMoss before it is sent.
            Api.service.getAdContent(Api.buildMossActionType("list",
                params = Param().apply {
                    this.contentType = contentType
                    this.pn = pn
                },
                developerI = Developer().apply {
                    apikey = "YOUR_API_KEY"
                    secretkey = "YOUR_SECRET_KEY"
                    packagename = "com.syvovio.appstore"
                    vercode = 80200000
                    vername = "8.2.0.0"
                    spVercode = 20
                },
                userI = null,
                deviceI = Api.deviceWithMoss.apply { ua = SystemUtils.getUserAgent(applicationContext()) }
            )).data
        } catch (e: CancellationException) {
            // Rethrowing here keeps cancellation working, because the broader Throwable catch
            // below would otherwise swallow it.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 请求应用详情的扩展数据
     * @param pn String? 包名
     * @param appId String? 应用ID
     * @return DetailExtModel? 扩展内容
     */
    suspend fun getDetailExtData(pn: String?,appId:String?): DetailExtModel? {
       return try {
            // Unlike getAdTask, this returns the whole response object rather than its data field,
            // and it passes no deviceI.
            Api.service.getAppDetailExtAsync(Api.buildMossActionType("list",params = Param().apply {
                this.pn = pn
                appid = appId
            },developerI = Developer().apply {
                apikey = "YOUR_API_KEY"
                secretkey = "YOUR_SECRET_KEY"
                packagename = "com.syvovio.appstore"
                vercode = 80200000
                vername = "8.2.0.0"
                spVercode = 20
            },userI = null))
        }catch (e:CancellationException){
            throw e
        }catch (e:Throwable){
            e.printStackTrace()
            null
        }
    }

    companion object {
        /**
         * Synchronized lazy creation ensures that only one AdManager, and so one init request, is
         * created across threads.
         */
        val instance: AdManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdManager() }
    }
}
