/*
 * Fetches a short list of recommended apps in the background and downloads the ones a caller picks
 * from it. execute(true) clears the cached result and starts an IO coroutine. The coroutine
 * requests recommendations, copies each App into an OnekeyApp, stores both lists and broadcasts
 * success. Empty data or any exception broadcasts failure instead. Because execute returns
 * whatever result holds at that moment, a caller gets null at first and must call again after the
 * success broadcast. downloadApps matches packages against recommendList, so it does nothing until
 * a load has succeeded.
 */
package com.syvovio.appstore.thirdParty.impl

import android.content.Intent
import com.syvovio.appstore.thirdParty.OnekeyApp
import com.lorvirel.appstore.repository.RecommendRepository
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.loader.DownloadLoaderDefault
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.SystemUtils
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.utils.NetworkStatusHelper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OneKeyInstallCommand : IVoiceCommand {
    companion object {
        val instance: OneKeyInstallCommand by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            OneKeyInstallCommand()
        }
    }

    /**
     * Full App records from the last successful load, kept so downloads can build DownloadInfo
     * from complete data rather than the reduced OnekeyApp copies.
     */
    private var recommendList: ArrayList<App>? = null

    /**
     * Null after execute(true) clears it, after a failed load, or when there is no network.
     */
    private var result: ArrayList<OnekeyApp>? = null

    private val recommendRepository = RecommendRepository()

    /**
     * Volatile so that execute, called from another thread, sees the flag the IO coroutine clears
     * in its finally block.
     */
    @Volatile
    private var isLoading = false

    private var callingPackageName: String? = null

    fun setCallingPackage(callingPackageName: String?) {
        this.callingPackageName = callingPackageName
    }

    private fun getDataFailed() {
        applicationContext().sendBroadcast(Intent("CHAPPSTORE_GET__ONEKEY_FAILED"))
    }

    private fun getOneKeyInstallData() {
        // Without a network this returns without sending any broadcast and without setting
        // isLoading, so result stays null.
        if (!NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
            return
        }
        isLoading = true
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            try {
                recommendRepository.getRecommendData(
                    5
                ).let { recommendModel ->
                    val appsList = recommendModel.data?.app
                    // A missing or empty list counts as a failure; the finally block still clears
                    // isLoading after the early return.
                    if (appsList.isNullOrEmpty()) {
                        getDataFailed()
                        return@launch
                    }
                    result = ArrayList()
                    // If the repository returns a list that is not an ArrayList, this cast throws
                    // and the catch block broadcasts failure.
                    recommendList = appsList as ArrayList<App>
                    recommendList?.forEach {
                        result?.add(OnekeyApp().apply {
                            apkpkgname = it.apkpkgname
                            apktitle = it.title
                            apkvername = it.apkvername
                            apkicon = it.icon
                        })
                    }
                    applicationContext().sendBroadcast(Intent("CHAPPSTORE_GET_ONEKEY_SUCCESS"))
                }
            } catch (e: Exception) {
                getDataFailed()
            } finally {
                ::isLoading.set(false)
            }
        }
    }

    override fun execute(immediately: Boolean): Any? {
        // While a load is running, no second load is launched, and the current possibly null
        // result is returned.
        if (immediately && !isLoading) {
            result = null
            getOneKeyInstallData()
        }
        return result
    }

    var downManager: DownloadLoaderDefault? =
        DownloadPathManager.getDownloader(type = DownloadPathManager.TYPE_ORIGINAL) as DownloadLoaderDefault?

    fun downloadApps(list: List<OnekeyApp>?) {
        if (list.isNullOrEmpty() || recommendList.isNullOrEmpty()) {
            return
        }
        // Falls back to the default loader with an explicit download root when the path manager
        // supplied none.
        downManager ?: run {
            downManager = DownloadLoaderDefault.getInstance().also {
                val path = SystemUtils.getRootDir() + SystemUtils.getDownloadDir(false) + File.separator
                it.setRootDir(path)
            }
        }
        list.forEach {
            val appPkgName = it.apkpkgname
            // Installed packages are skipped; a package that appears more than once in
            // recommendList starts one download per match.
            if (!PackageUtil.isInstalled(applicationContext(), appPkgName)) {
                recommendList!!.forEach { data ->
                    if (appPkgName == data.apkpkgname) {
                        downManager
                            ?.execute(
                                model = IDownloadManager.MODEL_NEW,
                                data = DownloadInfo(data).also { bean ->
                                    bean.pointChannel = callingPackageName ?: PointConstants.launcherChannel()
                                    bean.pointType = PointConstants.CH_SYSTEM_SERVICE_ONE_KEY
                                },
                                isForce = true,
                                isDbCallback = false
                            )
                    }
                }
            }
        }
    }

    /**
     * Takes no arguments; the strings are ignored.
     */
    override fun setArgs(vararg strings: String) {

    }

}
