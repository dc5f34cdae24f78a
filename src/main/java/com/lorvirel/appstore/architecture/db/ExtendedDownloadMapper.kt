/*
 * Declares the full persistence contract for downloads, relations, installs, messages, users,
 * credits, the blacklist, orders and caches. It inherits DownloadMapper's conversion helpers and
 * its abstract relation lookup. Members marked suspend must be called from a coroutine or another
 * suspend function. The others are plain calls that run on the caller's thread.
 */
package com.lorvirel.appstore.architecture.db

import com.lorvirel.appstore.architecture.db.entity.ApiCache
import com.lorvirel.appstore.architecture.db.entity.AppBlack
import com.lorvirel.appstore.architecture.db.entity.AppOrder
import com.lorvirel.appstore.architecture.db.entity.Credit
import com.lorvirel.appstore.architecture.db.entity.CreditApp
import com.lorvirel.appstore.architecture.db.entity.Message
import com.lorvirel.appstore.architecture.db.entity.MessageInfo
import com.lorvirel.appstore.architecture.db.entity.MultiDownModel
import com.lorvirel.appstore.architecture.db.entity.SilenceCache
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.json.model.BlackApp
import com.lorvirel.appstore.login.model.response.ResponseUser
import com.lorvirel.appstore.report.point.model.ReportTask

/**
 * 下载信息扩展mapper
 */
interface ExtendedDownloadMapper: DownloadMapper {
    fun clearApiCache()
    fun clearDownloads()
    fun clearDownloadCache()
    fun clearUsers()
    fun deleteRelationsByParent(parentPackage: String)
    fun addBlack(app: BlackApp)
    fun getBlack(packageName: String): AppBlack?
    fun deleteRelation(packageName: String)
    /**
     * The version code is an Int here, while getDownloadByVersion and deleteDownload take it as a
     * String, so callers convert between the two forms.
     */
    suspend fun getMultiDownModels(packageName: String, versionCode: Int): List<MultiDownModel>?
    suspend fun insertMultiDownModel(model: MultiDownModel)
    suspend fun clearMessages()
    /**
     * saveInstall is a plain call, while insertInstall suspends. Both take a DownloadInfo, so
     * choose by calling context.
     */
    fun saveInstall(appItem: DownloadInfo)
    suspend fun deleteInstall(packageName: String)
    suspend fun getInstallApp(packageName: String): App?
    suspend fun getAllDownloads(): List<DownloadInfo>?
    suspend fun getLatestMessage(): MessageInfo?
    fun saveMessageInfo(message: MessageInfo)
    fun saveUserLogin(user: ResponseUser)
    fun getUsers(): List<ResponseUser>?
    fun getCurrentUser(): ResponseUser?
    fun deleteUserByToken(token: String)
    fun saveUser(user: ResponseUser)
    fun deleteDownload(packageName: String, apkvercode: String)
    suspend fun getDownloads(): List<DownloadInfo>?
    fun getDownloadByPackage(packageName: String): DownloadInfo?
    fun getDownloadByVersion(packageName: String, vercode: String): DownloadInfo?
    suspend fun getMessageInfoList(): List<MessageInfo>?
    suspend fun getMessages(): List<Message>?
    suspend fun getMessageInfos(): List<MessageInfo>?
    fun saveMessage(messageId: Long)
    suspend fun getBlackList(): List<AppBlack>?
    suspend fun saveCredit(info: Credit)
    /**
     * Credit rows are keyed by user token, and getCreditApp adds a package name. Both results are
     * nullable, so callers must handle a missing row.
     */
    suspend fun getCredit(userToken: String): Credit?
    suspend fun getCreditApp(userToken: String, packageName: String): CreditApp?
    suspend fun updateCreditApp(app: CreditApp)
    suspend fun insertCreditApp(app: CreditApp)
    suspend fun saveReportTask(task: ReportTask)
    suspend fun insertInstall(info: DownloadInfo)
    fun saveRelation(app: DownloadInfo)
    fun getChildDownloads(parentPackage: String): ArrayList<DownloadInfo>?
    fun isSilenceCached(cache: SilenceCache): Boolean
    fun updateDownload(appDownLoad: DownloadInfo)
    fun saveSilenceCache(cache: SilenceCache)
    fun saveMultiDown(model: MultiDownModel)
    fun insertDownload(appDownLoad: DownloadInfo)
    fun getOrders(): List<AppOrder>?
    fun saveAppOrder(packageName: String)
    fun saveApiCache(cache: ApiCache)
    /**
     * Keyed by apiKey; the nullable result forces callers to handle an absent cache entry.
     */
    fun getApiCache(apiKey: String): ApiCache?
    fun deleteDownloadByPackage(packageName: String)
}
