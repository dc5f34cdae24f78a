package com.lorvirel.appstore.service

import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.loader.APKDownloadLoader
import com.lorvirel.appstore.download.loader.DownloadLoaderDefault
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.utils.SystemUtils
import java.io.File

/**
 * 下载队列与下载文件路径管理
 *
 * Queue [TYPE_ORIGINAL] (0) is the normal queue ([DownloadLoaderDefault], under normal_download);
 * queue [TYPE_SILENCE] (1) is the silent one ([APKDownloadLoader], under compel_download).
 */
class DownloadPathManager private constructor() {

    companion object {
        /**
         * 普通下载队列
         */
        const val TYPE_ORIGINAL = 0

        /**
         * 静默下载队列
         */
        const val TYPE_SILENCE = 1

        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DownloadPathManager() }

        @JvmStatic
        fun getInstance(): DownloadPathManager = instanceLazy.value

        /**
         * The queue of the given index: [TYPE_SILENCE] the silent one, any other the normal one.
         */
        @JvmStatic
        fun getDownloader(type: Int): IDownloadManager {
            return if (type == TYPE_SILENCE) getInstance().getSilenceManager() else getInstance().getNormalManager()
        }
    }

    private val normalQueue: DownloadLoaderDefault by lazy {
        DownloadLoaderDefault.getInstance().also {
            it.setRootDir(SystemUtils.getRootDir() + SystemUtils.getDownloadDir(false) + File.separator)
        }
    }

    private val silenceQueue: APKDownloadLoader by lazy {
        APKDownloadLoader.instance.also {
            it.setRootDir(SystemUtils.getRootDir() + SystemUtils.getDownloadDir(true) + File.separator)
        }
    }

    fun getNormalManager(): DownloadLoaderDefault = normalQueue

    fun getSilenceManager(): APKDownloadLoader = silenceQueue

    /**
     * 下载包路径：所在队列目录下的 <appkey>_v<apkvercode>.apk，
     * whose parse/ copy (cert) keeps the same name.
     */
    fun getApkFilePath(app: App): String {
        val dir = if (app.isSilence()) silenceQueue.rootDir else normalQueue.rootDir
        return File(dir, "${app.appkey}_v${app.apkvercode}.apk").absolutePath
    }

    /**
     * 安装包对应的 .dm 文件，与安装包同目录同名
     */
    fun getDmFilePath(app: App): String {
        return getApkFilePath(app).removeSuffix(".apk") + ".dm"
    }

    /**
     * 删除文件，文件不存在时视为成功
     */
    fun deleteFile(filePath: String): Boolean {
        val file = File(filePath)
        return !file.exists() || file.delete()
    }
}
