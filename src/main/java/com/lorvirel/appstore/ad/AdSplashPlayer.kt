/*
 * Shows a splash ad from a locally cached file, or ends the splash at once, and keeps that file in
 * step with the splash ad task from AdManager. play checks the network and the model stored in
 * preferences under cacheKey. A model whose file exists and has a valid countdown is shown in
 * AdPlayerDialog; otherwise onFinish runs right away and caching starts. Caching fetches the task
 * for splashType on the IO dispatcher and downloads the first content entry. Only after the
 * download reports success is the model stored with its local path for the next launch.
 */
package com.lorvirel.appstore.ad

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import com.lorvirel.appstore.ad.dialog.AdPlayerDialog
import com.lorvirel.appstore.ad.model.AdTaskContentModel
import com.lorvirel.appstore.ad.model.AdTaskModel
import com.lorvirel.appstore.download.entity.FileDownloadEvent
import com.lorvirel.appstore.download.file.DownloadTask
import com.lorvirel.appstore.utils.FileUtil
import com.lorvirel.appstore.utils.ext.compatShowDialog
import com.lorvirel.common.ext.logDebug
import com.lorvirel.common.utils.NetworkStatusHelper
import com.lorvirel.common.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * 开屏广告
 */
class AdSplashPlayer(private val activity: AppCompatActivity) {

    /**
     * Used both as the preference key for the cached model and as the dialog fragment tag.
     */
    private val cacheKey = "AdSplashSource"
    private var splashType: Int = 0
    private var onFinish: (() -> Unit)? = null
    /**
     * Fires when AdManager's loadingState changes, so caching starts once the ad service has
     * finished initialising.
     */
    private var propertyChangedCallback: Observable.OnPropertyChangedCallback? = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if(sender != null) {
                logDebug("onPropertyChanged", "广告服务初始化完成，缓存开屏广告", false, AdSplashPlayer::class.java.simpleName)
                cacheAdSources(null)
            }
        }
    }

    /**
     * 缓存广告资源
     * @param deleteModel 待删除资源
     */
    private fun cacheAdSources(deleteModel: AdTaskContentModel?) {
        // Network and file work runs off the main thread; any exception is caught and printed, so
        // a failed refresh leaves the previous cache as it was.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                var adTaskModel: AdTaskModel? = null
                var adTaskContentModel: AdTaskContentModel? = null
                val adContent = AdManager.instance.getAdTask(splashType)
                // A null task clears the cached model; the rest of the block then yields nulls, so
                // only deleteModel can still be acted on.
                if(adContent == null) {
                    // 未部署广告任务，清空缓存广告
                    this@AdSplashPlayer.saveAdContent(null)
                    logDebug("cacheAdSources", "未部署广告，刷新本地广告缓存")
                }

                //
                // 缓存广告资源
                //
                adTaskModel = adContent?.adTaskModel
                // Only the first content entry is used. An empty list leaves nothing to cache and
                // clears the cached ad.
                adTaskContentModel = adTaskModel?.adTaskContentModelList?.firstOrNull()
                if (adTaskModel?.adTaskContentModelList?.isEmpty() == true) {
                    this@AdSplashPlayer.saveAdContent(null)
                }
                // Copies the task-level material type onto the content entry that gets cached,
                // using -1 when the task has none.
                adTaskContentModel?.openMaterielType = (adTaskModel?.openMaterielType ?: -1)
                // Deletion runs before the download starts. If the new ad maps to the same file
                // name, the old file is removed first and then written again, not deleted after it
                // was fetched.
                deleteModel?.also { deleteAdFile(it) } // 执行删除无用资源
                adTaskContentModel?.also { downloadAdFile(it) }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 删除无用资源
     */
    private fun deleteAdFile(invalidSources: AdTaskContentModel) {
        val file = File(buildAdFileName(invalidSources))
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     *  下载广告资源
     */
    private fun downloadAdFile(adContentModel: AdTaskContentModel) {
        val downloadTask = DownloadTask(adContentModel.url, buildAdFileName(adContentModel))
        downloadTask.setEventListener {
            when (it) {
                is FileDownloadEvent.Connected -> this@AdSplashPlayer.logDebug("downAdFile", "开始缓存广告资源")
                is FileDownloadEvent.Failure -> this@AdSplashPlayer.logDebug(
                    "downAdFile",
                    "广告缓存失败，${it.code}"
                )

                is FileDownloadEvent.Success -> {
                    // 缓存完成
                    this@AdSplashPlayer.logDebug("downAdFile", "广告缓存成功 ${it.downloadedFilePath}")
                    // The cache records a model only here, so play never sees a model whose
                    // download did not report success.
                    adContentModel.filePath = it.downloadedFilePath
                    saveAdContent(adContentModel)
                }
                else -> {}
            }
        }
        downloadTask.start()
    }

    /**
     * 广告本地缓存文件名生成
     */
    private fun buildAdFileName(model: AdTaskContentModel): String {
        // Prefixing the id keeps ads with the same remote file name apart, e.g. id 7 and url
        // ".../media/a.mp4" give "7_a.mp4".
        val netUrlFileName: String = model.id.toString() + "_" + model.url.split("/").last()
        return FileUtil.getFilePath(netUrlFileName)
    }

    /**
     * 取出广告缓存
     */
    private fun loadAdContent(): AdTaskContentModel? {
        return PreferenceUtils.getObject(activity, cacheKey, AdTaskContentModel::class.java)
    }

    /**
     * 开屏广告显示
     */
    private fun showSplashAd(it: AdTaskContentModel) {

        val tag = cacheKey ?: AdPlayerDialog::class.java.simpleName
        val fragments = activity.supportFragmentManager.fragments
        val ft = activity.supportFragmentManager.beginTransaction()
        val fragmentWithTag = activity.supportFragmentManager.findFragmentByTag(tag)

        // An already added dialog with this tag is removed in the same transaction and shown
        // again, so only one splash dialog is on screen.
        val adDialog = if (fragmentWithTag != null && fragmentWithTag.isAdded) {
            // 使用已存在的Fragment
            ft.remove(fragmentWithTag)
            fragmentWithTag as AdPlayerDialog
        } else {
            // 创建一个新的
            val constructor = AdPlayerDialog::class.java.getDeclaredConstructor()
            constructor.isAccessible = true
            constructor.newInstance()
        }
        ft.addToBackStack(null)

        with(adDialog) {
            setCountDownSplash(true)
            setContentModel(it)
            setOnDismissListener {
                // 开屏广告播放完成回调
                cacheAdSources(loadAdContent())  // 更新最新的缓存资源
                onFinish?.invoke()  // 通知开屏广告结束
                removePropertyListener() // 销毁属性监听服务
            }
            this@AdSplashPlayer.activity.compatShowDialog(false) { adDialog.show(ft, tag) } // 显示开屏广告
        }
    }

    /**
     * 直接缓存广告文件，过开屏广告时间 (不播放)
     */
    private fun waitForAdReady() {
        // The splash ends immediately; caching then goes on in the background for the next launch.
        onFinish?.invoke() // 通知开屏广告结束
        // If AdManager is ready, caching starts now; otherwise it is deferred to the property
        // callback.
        if (AdManager.instance.loadingState.get()) {
            cacheAdSources(null)
        }else {
            // 监听广告服务初始化状态、开屏启动广告服务初始化中...
            AdManager.instance.loadingState.addOnPropertyChangedCallback(propertyChangedCallback!!)
        }
    }

    /**
     * 缓存广告资源
     */
    private fun saveAdContent(model: AdTaskContentModel?) {
        // A null model removes the key, so the next play finds no cached ad.
        model?.also {
            PreferenceUtils.putObject(activity, cacheKey, it)
        } ?: PreferenceUtils.remove(activity, cacheKey)
    }

    /**
     * 销毁监听服务
     */
    fun removePropertyListener() {
        propertyChangedCallback?.also {
            AdManager.instance.loadingState.removeOnPropertyChangedCallback(it)
        }
        propertyChangedCallback = null
    }

    /**
     * 播放开屏广告
     */
    fun play(type: Int = 5, onFinish: (() -> Unit)? = null) {
        this.onFinish = onFinish
        this.splashType = type
        // Without a network the splash is skipped at once and no cache refresh is started.
        if(!NetworkStatusHelper.isNetworkAvailable(activity)) {
            this@AdSplashPlayer.onFinish?.invoke()
            return
        }

        val adContent = loadAdContent()
        logDebug("AdSplashPlayer", "cache Ad Content： $adContent")
        // The stored path must point to an existing file; if the file was deleted, no ad is shown.
        if (adContent?.filePath != null && File(adContent!!.filePath!!).exists()) {
            // Replaces the remote url with the local path, so the dialog plays the cached file.
            adContent.url = adContent.filePath!!
            // A negative countdown or a countdownShow of 0 counts as a bad setup, so the ad is not
            // shown and only caching runs.
            if(adContent.countdown >= 0 && adContent.countdownShow != 0) {
                showSplashAd(adContent)
            }else {
                logDebug("AdSplashPlayer", "广告资源配置异常，Splash广告必须有倒计时")
                waitForAdReady()
            }
        }else {
            waitForAdReady()
        }
    }
}
