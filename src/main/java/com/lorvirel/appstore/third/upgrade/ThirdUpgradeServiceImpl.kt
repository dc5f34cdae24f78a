/*
 * Answers upgrade queries and upgrade requests that other apps send through a binder.
 * queryUpgradeInfo checks the arguments, the network, and whether the package is enabled.
 * checkUpgradeInfo then takes a DownloadInfo from an in-memory list, or fetches the package
 * details from DetailRepository and caches them. Upgrade info is returned only when the store's
 * version code is above the installed one. reportUpgrade opens this store's app-detail screen for
 * the package and tags the launch with a channel or the caller's package name.
 */
package com.lorvirel.appstore.third.upgrade

import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.text.TextUtils
import com.lorvirel.appstore.repository.DetailRepository
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.report.PointConstants
import com.lorvirel.appstore.third.ThirdUpgradeInfo
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.putPointParam
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.NetworkStatusHelper
import java.util.ArrayList
import kotlinx.coroutines.runBlocking

/**
 * 第三方升级服务实现类
 */
class ThirdUpgradeServiceImpl : com.lorvirel.appstore.third.ThirdUpgradeService.ThirdUpgradeBinder() {

    /**
     * This cache belongs to one binder instance and may be used by several binder threads, so
     * every access locks on the list itself. Entries are never removed, so a cached package is
     * answered later without going online.
     */
    private val cachedDownloads = ArrayList<DownloadInfo>()

    private fun DownloadInfo.toUpgradeInfo(): ThirdUpgradeInfo {
        return ThirdUpgradeInfo().apply {
            packageName = this@toUpgradeInfo.apkpkgname
            versionCode = this@toUpgradeInfo.apkvercode.toInt()
            versionName = this@toUpgradeInfo.apkvername
            changeLog = this@toUpgradeInfo.changeLog
        }
    }

    private fun findCached(packageName: String) : DownloadInfo? {
        synchronized(cachedDownloads) {
            if (cachedDownloads.isEmpty()){
                return null
            }
            cachedDownloads.forEach {
                if (it.apkpkgname == packageName){
                    return it
                }
            }
        }
        return null
    }

    private val repositoryHolder: DetailRepository by lazy {
        DetailRepository()
    }

    private fun getRepository(): DetailRepository {
        return repositoryHolder
    }


    /**
     * runBlocking holds the calling binder thread until the repository call finishes. Any
     * exception, or missing data, gives null, which the caller treats as no upgrade.
     */
    private fun fetchOnline(packageName: String): DownloadInfo? {
        val detailModel = runBlocking {
            try {
                getRepository().getDetailData(packageName).data
            }catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return if (detailModel == null){
            null
        }else{
            DownloadInfo(detailModel).also {
                it.isThirdParty = true
                synchronized(cachedDownloads) {
                    // Checking by equality keeps an equal entry from being added twice, for
                    // example when two threads fetch the same package at the same time.
                    if (!cachedDownloads.contains(it)){
                        cachedDownloads.add(it)
                    }
                }
            }
        }
    }


    private fun checkUpgradeInfo(packageName: String) : ThirdUpgradeInfo?{
        // Tries the cache hit first, then the online fetch; if both give null, the whole function
        // returns null.
        val downloadInfo = this.findCached(packageName)?:
        this.fetchOnline(packageName)?:
        return null

        val version = PackageUtil.getVersionCode(this@ThirdUpgradeServiceImpl.applicationContext(), packageName)
        val upgradeVersion = downloadInfo.apkvercode.toInt()
        // For example, installed version 5 and store version 7 return upgrade info; a store
        // version of 5 or lower returns null.
        if (upgradeVersion > version) {
            this@ThirdUpgradeServiceImpl.logDebug("checkUpgrade", "应用：$packageName 本地版本:$version 升级版本：$upgradeVersion")
            //传递升级信息应用到外部
            return downloadInfo.toUpgradeInfo()
        }
        return null
    }

    /**
     * Each guard below logs the reason and returns null, so the client cannot tell the failure
     * causes apart.
     */
    override fun queryUpgradeInfo(packageName: String?, channel: String?): ThirdUpgradeInfo? {
        this@ThirdUpgradeServiceImpl.logDebug("checkUpgrade", "packageName:${packageName}  channel:$channel ")
        if (packageName.isNullOrEmpty()) {
            this@ThirdUpgradeServiceImpl.logDebug("checkUpgrade", "package:$packageName ")
            return null
        }

        if (channel.isNullOrEmpty()) {
            this@ThirdUpgradeServiceImpl.logDebug("checkUpgrade", "package:$packageName 渠道为NULL")
            return null
        }

        if (!NetworkStatusHelper.isNetworkAvailable(this@ThirdUpgradeServiceImpl.applicationContext())) {
            this@ThirdUpgradeServiceImpl.logDebug("checkUpgrade", "网络异常，请查看网络")
            return null
        }

        val status = PackageUtil.isEnabled(this@ThirdUpgradeServiceImpl.applicationContext(), packageName)
        if (!status) {
            this@ThirdUpgradeServiceImpl.logDebug("checkUpgrade", "package:$packageName 应用未安装，无法查询升级信息")
            return null
        }

        //使用默认的渠道处理应用升级检测
        return checkUpgradeInfo(packageName)
    }




    override fun reportUpgrade(packageName: String?, channel: String?) {
        if (TextUtils.isEmpty(packageName)) {
            this@ThirdUpgradeServiceImpl.logDebug("startUpgrade", "应用包名错误,packageName:$packageName")
            return
        }
        try {
            //inter service calling
            //获取调用端包名
            val callingPackage : String? = this@ThirdUpgradeServiceImpl.applicationContext().packageManager.getNameForUid(Binder.getCallingUid())
            this@ThirdUpgradeServiceImpl.logDebug("startUpgrade", "callingPackage = $callingPackage")
            val application = this@ThirdUpgradeServiceImpl.applicationContext()
            val intent = Intent("com.syvovio.appstore.intent.action.APPDETAIL")
            intent.data = Uri.parse("appstore://?apkpkgname=$packageName")
            // A non-empty channel wins; otherwise the caller's package name is used as the source
            // tag.
            intent.putPointParam(PointConstants.THIRD_UPGRADE_SERVICE, channel?:callingPackage)
            intent.setPackage(intent.applicationContext().packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            application.startActivity(intent)
        }catch (e: Throwable){
            e.printStackTrace()
        }
    }

}
