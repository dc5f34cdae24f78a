/*
 * Lets other apps start, pause, resume and stop app downloads by package name, and follow their
 * progress. The app data comes from one of three places: the download manager's record, an
 * in-memory cache of DownloadInfo built from online detail responses, or a fresh detail request.
 * getOnlineData chooses between the cache and the network. Every call to getNormalDm attaches
 * downObserve to the returned manager. That observer forwards state changes to innerDownBlock, and
 * forwards them to downStatusBlock only for entries marked third party. Detail requests send
 * mProvinceStr, which stays null until setProvince resolves it.
 */
package com.lorvirel.appstore.third.install

import android.os.Binder
import androidx.lifecycle.Observer
import com.lorvirel.appstore.R
import com.lorvirel.appstore.architecture.db.AppDatabase
import com.lorvirel.appstore.repository.DetailRepository
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownState
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.download.loader.DownloadLoaderDefault
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.service.DownloadPathManager
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.SystemUtils
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.down
import com.lorvirel.appstore.utils.ext.dataBase
import com.lorvirel.appstore.utils.ext.getStringArray
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.NetworkStatusHelper
import com.lorvirel.proxy.IDownloadChangeListener
import com.lorvirel.proxy.IThirdInstall
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object ThirdInstallImpl : IThirdInstall {

    /**
     * 应用下载安装状态监听，仅针对第三方静默安装的应用
     */
    var downStatusBlock: ((downloadInfo: DownloadInfo) -> Unit)? = null

    /**
     * 提供为内部使用的应用下载状态回调
     */
    var innerDownBlock: IDownloadChangeListener? = null

    private val mDetailRepository: DetailRepository by lazy {
        DetailRepository()
    }

    /**
     * Used only by getOnlineData, to compare the stored download record's version with the cached
     * one.
     */
    private val dbManager by lazy {
        AppDatabase.instance
    }

    /**
     * 在线获取的应用数据缓存，避免重复解析数据
     */
    private val cache = CopyOnWriteArrayList<DownloadInfo>()

    /**
     * Province value sent with each detail request. setProvince resolves it only while it is null
     * or empty, so the first non-empty result stays in place.
     */
    private var mProvinceStr: String? = null

    /**
     * innerDownBlock hears every state change, before the filter below. isThirdParty is nullable,
     * so only an explicit true reaches downStatusBlock.
     */
    private val downObserve = Observer<DownState> {
        //通知第三方应用
        val downloadInfo = it.downApp
        innerDownBlock?.change(downloadInfo.apkpkgname,
            downloadInfo.state,
            downloadInfo.progress)
        if (downloadInfo.isThirdParty != true) {
            return@Observer
        }
        downStatusBlock?.invoke(downloadInfo)
    }

    /**
     * Linear scan that returns the first entry whose package name matches. A null name matches
     * only entries with a null apkpkgname. Any error is printed and treated as a miss.
     */
    private fun getCache(packageName: String?): DownloadInfo? {
        try {
            if (cache.isEmpty()) {
                return null
            }
            for (cacheApp in cache) {
                if (cacheApp.apkpkgname == packageName) {
                    return cacheApp
                }
            }
        } catch (exception: Throwable) {
            exception.printStackTrace()
        }
        return null
    }

    /**
     * Looks the province up in the raw array and takes the output entry at the same index. For
     * example, a match at index 3 stores province_out[3]. If there is no match, or the lookup
     * throws, such as when province_out is shorter, the value is kept as passed.
     */
    @Synchronized
    private fun resolveProvince(province: String?) {
        // Leaves mProvinceStr unchanged, so a later setProvince call can still resolve it.
        if (province.isNullOrEmpty()) {
            return
        }
        try {
            val provinceRaw = getStringArray(R.array.province)
            val provinceOut = getStringArray(R.array.province_out)
            val indexOf = provinceRaw.indexOf(province)
            if (indexOf > -1) {
                mProvinceStr = provinceOut[indexOf]
                return
            }
        } catch (exception: Throwable) {
            exception.printStackTrace()
        }
        //兼容
        mProvinceStr = province

    }

    /**
     * 获取用于静默安装的下载器实现
     */
    private fun getNormalDm(): IDownloadManager {
        // Uses the registered TYPE_ORIGINAL downloader when there is one. Otherwise it falls back
        // to the default loader and sets that loader's root directory on every such call.
        val manager = DownloadPathManager.getDownloader(DownloadPathManager.TYPE_ORIGINAL)
            ?: DownloadLoaderDefault.getInstance().also {
                it.setRootDir(SystemUtils.getRootDir() + SystemUtils.getDownloadDir(false) + File.separator)
            }
        // Runs on every call, so the observer is attached to the returned manager before the
        // caller uses it.
        manager.addStateObserver(downObserve)
        return manager
    }

    /**
     * Blocks the calling thread until the IO work ends. Cache hit with no download record: use the
     * cache. Record version above the cache version, such as 12 against 10: refetch. Record at 10
     * or lower: use the cache. No cache entry: fetch.
     */
    private fun getOnlineData(pkg: String): DownloadInfo? {
        logDebug("getOnlineData", "getData by online")

        var data: DownloadInfo? = null
        runBlocking(Dispatchers.IO) {
            try {
                val cacheApp = getCache(pkg)
                var needOnline = false
                if (cacheApp != null) {
                    val downloadBean = dbManager.getDownloadByPackage(pkg)
                    if (downloadBean == null) {
                        //无下载记录时直接使用缓存
                        data = cacheApp
                    } else if (downloadBean.apkvercode.toInt() > cacheApp.apkvercode.toInt()) {
                        //下载记录版本高于缓存版本，需要重新获取
                        needOnline = true
                    } else {
                        data = cacheApp
                    }
                } else {
                    needOnline = true
                }
                if (!needOnline) {
                    return@runBlocking
                }
                // The stale entry is dropped before the request. If the request then fails, the
                // package has no cached entry.
                cacheApp?.let { cache.remove(it) }

                val response = mDetailRepository.getDetailData(pkg, province = mProvinceStr)
                val detail = response.data

                if (detail != null) {
                    // Marked third party so that downObserve forwards this app's changes to
                    // downStatusBlock.
                    val downloadBean = DownloadInfo(detail)
                    downloadBean.isThirdParty = true
                    data = downloadBean
                    if (!cache.contains(downloadBean)) {
                        cache.add(downloadBean)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        // Null here covers a failed request, a response without detail, and any exception caught
        // above, including a version that fails to convert.
        if (data == null) {
            logDebug("getOnlineData", "data is null , return")
        }
        return data
    }

    /**
     * @param packageName  应用包名
     */
    fun checkOnline(packageName: String?): BaseThirdAppInfo? {
        // Returns null for an empty name, no network, or a failed lookup. hasUpdate is set only
        // when the app is installed and the online code is higher. For example, local 5 and online
        // 6 gives true, while equal codes leave the default.
        logDebug("checkOnline", "package:$packageName ")
        try {
            if (packageName.isNullOrEmpty()) {
                return null
            }
            //check net
            if (!NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
                logDebug("checkOnline", "网络异常，请查看网络")
                return null
            }

            val downloadBean = getOnlineData(packageName)
            downloadBean?.let {
                val result =
                    ThirdAppInstallManager.getInstance().toThirdAppInfo(it, true)
                //比较本地是否安装了当前应用
                if (PackageUtil.isInstalled(applicationContext(), packageName)) {
                    //已安装
                    val versionCodeLocal = PackageUtil.getVersionCode(applicationContext(), packageName)
                    val versionCodeOnline = it.apkvercode.toInt()
                    if (versionCodeOnline > versionCodeLocal) {
                        //需要更新
                        result.hasUpdate = true
                    }

                }
                return result
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        logDebug("checkOnline", "应用：$packageName 获取失败")
        return null
    }

    /**
     * Queries the third-party install manager with no network check.
     */
    fun getAppInfo(packageName: String?): BaseThirdAppInfo? {
        if (packageName.isNullOrEmpty()) {
            return null
        }
        return ThirdAppInstallManager.getInstance().queryByPackageName(packageName)
    }

    /**
     * @param packageName  应用包名
     */
    override fun getDownloadInfo(packageName: String): DownloadInfo? {
        return getNormalDm().getDownloadInfo(packageName)
    }

    /**
     * Calls downStatusBlock directly, without the third-party check that downObserve applies.
     */
    fun notifyInstallSuccess(data: DownloadInfo) {
        logDebug(
            "notifyInstallSuccess",
            "${data.apkpkgname} install success"
        )
        downStatusBlock?.invoke(data)
    }


    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    override fun onStatusChange(listener: IDownloadChangeListener) {
        innerDownBlock = listener
    }

    /**
     * @param packageName  应用包名
     */
    override fun pause(packageName: String?) {
        // Same body as resume. Both hand an existing record to down with isStartQueue set, so the
        // effect depends on down and the record's state. Packages without a record are skipped.
        try {
            if (packageName.isNullOrEmpty()) {
                logDebug("pause", "参数错误，请传递应用包名")
                return
            }
            val downloadBean = getNormalDm().getDownloadInfo(packageName = packageName)
            if (downloadBean == null) {
                logDebug("pause", "应用:$packageName 未下载，跳过")
                return
            }
            applicationContext().down(downloadBean, getNormalDm(), isStartQueue = true)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    /**
     * @param packageName  应用包名
     */
    override fun resume(packageName: String?) {
        // Same body as pause; see the note there.
        try {
            if (packageName.isNullOrEmpty()) {
                logDebug("resume", "参数错误，请传递应用包名")
                return
            }
            val downloadBean = getNormalDm().getDownloadInfo(packageName = packageName)
            if (downloadBean == null) {
                logDebug("resume", "应用:$packageName 未下载，跳过")
                return
            }
            applicationContext().down(downloadBean, getNormalDm(), isStartQueue = true)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    /**
     * Once mProvinceStr holds a non-empty value, later calls only log it.
     */
    fun setProvince(province: String?) {
        if (mProvinceStr.isNullOrEmpty()) {
            resolveProvince(province)
        }
        logDebug("setProvince", "mProvinceStr $mProvinceStr")
    }

    /**
     * @param packageName  应用包名
     */
    override fun start(
        packageName: String?,
        compel: Boolean,
        curVersion: Int,
        channelId: String?,
        extraInfo: String?
    ) {
        logDebug("start", "packageName:$packageName  is compel:$compel")

        // Connectivity is checked before the package name. Both failures return silently apart
        // from the log.
        if (!NetworkStatusHelper.isNetworkAvailable(applicationContext())) {
            logDebug("start", "网络异常，请查看网络")
            return
        }

        if (packageName.isNullOrEmpty()) {
            logDebug("start", "参数错误，请传递应用包名")
            return
        }
        // Read on the binder thread before the coroutine starts. Binder.getCallingUid only
        // reflects the IPC caller on the thread handling the call.
        val callingUid = Binder.getCallingUid()
        // A new scope is created on each call and its job is not kept, so nothing here can cancel
        // it.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                //已有下载记录时优先使用缓存，否则联网获取
                val downloadBean = withContext(Dispatchers.IO) {
                    // A record in any state other than MODEL_NEW is replaced by the cached entry
                    // when one exists, and otherwise kept. With no record, or one still in
                    // MODEL_NEW, the data is fetched online.
                    var downloadInfo = getNormalDm().getDownloadInfo(packageName)
                    if (downloadInfo != null && downloadInfo.state != IDownloadManager.MODEL_NEW) {
                        val cacheApp = getCache(packageName)
                        if (cacheApp != null) {
                            downloadInfo = cacheApp
                        }
                    } else {
                        downloadInfo = getOnlineData(packageName)
                    }
                    downloadInfo
                }
                if (downloadBean == null) {
                    logDebug("start", "获取数据异常")
                    return@launch
                }
                val dm = getNormalDm()

                //获取调用方包名
                val callingPackage = dm.applicationContext().packageManager.getNameForUid(callingUid)

                dm.logDebug("start", "callingPackage = $callingPackage")

                val info = dm.updateDownloadInfo(downloadBean) ?: downloadBean
                info.apply {
                    pointChannel = callingPackage ?: PointConstants.launcherChannel()
                    pointType = PointConstants.THIRD_SERVICE
                }
                //安装失败时重置进度，清除旧记录后重新下载
                if (info.progress == 100
                    && info.state == IDownloadManager.MODEL_INSTALL_ERROR
                ) {
                    info.progress = 0
                    withContext(Dispatchers.IO) {
                        val appDownloadDao = dataBase.thirdAppInfoDao()
                        if (appDownloadDao.findByPackageName(packageName) != null) {
                            appDownloadDao.deleteByPackageName(packageName)
                        }
                    }
                }

                dm.execute(
                    IDownloadManager.MODEL_NEW,
                    dm.updateDownloadInfo(downloadBean) ?: downloadBean,
                    compel
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * @param packageName  应用包名
     */
    override fun stop(packageName: String?) {
        // Destroys the existing download for the package. Nothing happens when there is no record.
        try {
            if (packageName.isNullOrEmpty()) {
                logDebug("stop", "参数错误，请传递应用包名")
                return
            }
            val dm = getNormalDm()
            val downloadBean = dm.getDownloadInfo(packageName = packageName)
            downloadBean?.let {
                dm.execute(IDownloadManager.MODEL_DESTROY, it, true)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
