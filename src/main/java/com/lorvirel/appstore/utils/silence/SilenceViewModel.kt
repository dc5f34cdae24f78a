/*
 * Keeps one shared view model that loads silent-install tasks from SilenceRepository into LiveData
 * and converts tasks into DownloadInfo records. getSilenceList fetches on the IO dispatcher and
 * posts the result to the silence-list LiveData. getSilenceDiffPatch adds diff-patch fields when
 * the repository returns a patch. findDownloadInfo reads the pending-tasks LiveData, which is
 * filled through getPendingTasksData.
 */
package com.lorvirel.appstore.utils.silence

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.utils.PackageUtil
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.common.ext.postLiveValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SilenceViewModel : AndroidViewModel(applicationContext()) {

    /**
     * 获取当前需要静默安装的应用
     */
    private val mSilenceListData = MutableLiveData<List<SilenceTaskModel>?>()


    /**
     * 获取当前需要更新的应用
     */
    private val mPendingTasksData = MutableLiveData<List<SilenceTaskModel>?>()


    private val mRepository: SilenceRepository by lazy {
        SilenceRepository()
    }

    companion object {
        /**
         * Created lazily under a lock, so every caller shares this single instance and its
         * LiveData state.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { SilenceViewModel() }
    }

    /**
     * 将静默任务转换为下载信息
     */
    fun toDownloadInfo(dataBean: SilenceTaskModel): DownloadInfo {
        // Copies the task's fields one to one; diff fields stay unset here.
        val downloadInfo = DownloadInfo()
        downloadInfo.apkpkgname = dataBean.pkgname
        downloadInfo.apkvercode = dataBean.vercode
        downloadInfo.title = dataBean.appname
        downloadInfo.fileurl = dataBean.url
        downloadInfo.md5 = dataBean.md5
        downloadInfo.appid = dataBean.appkey
        downloadInfo.unDecode = dataBean.unDecode
        downloadInfo.size = dataBean.size
        downloadInfo.downloadtype = dataBean.downType
        downloadInfo.profUrl = dataBean.profUrl
        downloadInfo.profMd5 = dataBean.profMd5
        return downloadInfo
    }

    /**
     * 获取当前可用的补丁信息
     */
    suspend fun getSilenceDiffPatch(
        appInfo: SilenceTaskModel,
        type: Int
    ): DownloadInfo? {
        // If no md5 is available for the installed package, no request is made and null is
        // returned.
        val applicationMd5 = PackageUtil.getApkMd5(appInfo.pkgname) ?: return null
        // Runs on IO; repository exceptions are not caught here and reach the caller.
        val diffPatchInfoModel = withContext(Dispatchers.IO) {
            mRepository.getSilenceDiffPatch(appInfo.pkgname,appInfo.md5,type.toString(),applicationMd5).data
        }
        return if (diffPatchInfoModel != null) {
            val downloadInfo = toDownloadInfo(appInfo)
            downloadInfo.diffMd5 = diffPatchInfoModel.diffmd5
            downloadInfo.diffUrl = diffPatchInfoModel.diffurl
            // Records the installed APK's md5, the same value sent with the request.
            downloadInfo.sourceMd5 = applicationMd5
            downloadInfo.diffSize = diffPatchInfoModel.diffsize
            downloadInfo
        } else {
            null
        }
    }

    fun getSilenceListData(): MutableLiveData<List<SilenceTaskModel>?> {
        return mSilenceListData
    }

    fun getSilenceList() {
        // This scope is not tied to the view model's lifecycle, so clearing the view model does
        // not cancel the fetch.
        CoroutineScope(Dispatchers.IO).launch {
            var model: List<SilenceTaskModel>? = null
            try {
                model = mRepository.getSilenceListData().data
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Posting in finally means observers always receive a value, null when the request
                // failed.
                getSilenceListData().postValue(model)
            }
        }
    }

    fun findDownloadInfo(packageName: String): DownloadInfo? {
        // Returns the first task whose pkgname matches, with downloadtype forced to 300 in place
        // of the task's downType.
        return mPendingTasksData.value?.let {
            run notWhile@{
                it.forEach {
                    if (it.pkgname == packageName) {
                        return@notWhile toDownloadInfo(it).apply {
                            downloadtype = 300
                        }
                    }
                }
                null
            }
        } ?: run {
            null
        }
    }

    fun getPendingTasksData(): MutableLiveData<List<SilenceTaskModel>?> {
        return mPendingTasksData
    }

}
