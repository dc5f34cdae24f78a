package com.lorvirel.appstore.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.base.ListViewModel
import com.lorvirel.appstore.repository.SpecialRepository
import com.lorvirel.appstore.download.IDownloadManager
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.json.model.SpecialModel
import com.lorvirel.appstore.json.model.TopicModel
import com.lorvirel.appstore.service.DownloadPathManager

class SpecialViewModel : ListViewModel<TopicModel>() {
    private val specialRepository = SpecialRepository()
    @Suppress("MemberVisibilityCanBePrivate")
    var specialTitle: String? = null

    var specialDesc: String? = null
    private val bgPicData: MutableLiveData<String> = MutableLiveData()
    private val specialLiveData: MutableLiveData<SpecialModel> = MutableLiveData()
    private val downloadManager = DownloadPathManager.getDownloader(0)

    /**
     * Copies field by field; title takes the value of appName, and appid is turned into a string
     * through a template.
     */
    fun toDownloadInfo(data: TopicModel): DownloadInfo {
        val result = DownloadInfo()
        result.apkpkgname = data.apkpkgname
        result.apkvercode = data.apkvercode
        result.apkvername = data.apkvername
        result.appName = data.appName
        result.appid = "${data.appid}"
        result.appkey = data.appkey
        result.fileurl = data.fileurl
        result.icon = data.icon
        result.size = data.size
        result.md5 = data.md5
        result.title = data.appName
        result.unDecode = data.unDecode
        result.encryptUrl = data.encryptUrl
        result.encryptMd5 = data.encryptMd5
        result.profUrl = data.profUrl
        result.profMd5 = data.profMd5
        result.appType = data.appType
        result.virtualPackageName = data.virtualPackageName
        result.esAction = data.esAction
        result.appClassification = data.appClassification
        result.installPromptEnabled = data.installPromptEnabled
        result.paid = data.paid
        result.miitRecordNumber = data.miitRecordNumber
        result.sarftRecordNumber = data.sarftRecordNumber
        return result
    }

    fun loadSpecial(specialId: String) {
        launchUI(specialLiveData, {
            // The list is only replaced when both the payload and its app list are non-null.
            it.data?.let { dataSpecial -> dataSpecial.app?.let { apps -> getListData().value = apps } }
            // The model itself is published even when data is null.
            specialLiveData.value = it.data
        }, false) {
            specialRepository.getSpecialData(specialId)
        }
    }

    fun selectTopic(index: Int): TopicModel? {
        return getListData().value?.run {
            // Returns null when no list has loaded or it is empty; otherwise index must lie in 0
            // until size, or the lookup throws.
            if (isEmpty()) return null
            val item = this[index]
            bgPicData.value = item.bgpic
            return@run item
        }
    }

    fun getBgPicData(): MutableLiveData<String> {
        return bgPicData
    }

    fun getSpecialLiveData(): MutableLiveData<SpecialModel> {
        return specialLiveData
    }

    fun getDownloadManager(): IDownloadManager {
        return downloadManager
    }
}
