/*
 * Implements the ExtendedDownloadMapper persistence operations on the shared dataBase, usually
 * wrapping each group of DAO calls in runTransaction (getDownloadByPackage uses tryCatch instead).
 * Most readers assign a local nullable inside the block and return it afterwards, so a null result
 * means either "no row" or "the block never assigned it". List readers return null instead of an
 * empty list. Download, install and relation rows are stored as AppDownload, AppInstall and
 * RelationApp entities and are converted to or from DownloadInfo on every call. Writes flagged
 * isThirdParty are also mirrored into ThirdAppInstallManager, and several savers look up an
 * existing row before inserting so they do not create duplicates.
 */
package com.lorvirel.appstore.architecture.db

import com.lorvirel.appstore.architecture.db.entity.ApiCache
import com.lorvirel.appstore.architecture.db.entity.AppBlack
import com.lorvirel.appstore.architecture.db.entity.AppDownload
import com.lorvirel.appstore.architecture.db.entity.AppInstall
import com.lorvirel.appstore.architecture.db.entity.AppOrder
import com.lorvirel.appstore.architecture.db.entity.Credit
import com.lorvirel.appstore.architecture.db.entity.CreditApp
import com.lorvirel.appstore.architecture.db.entity.Message
import com.lorvirel.appstore.architecture.db.entity.MessageInfo
import com.lorvirel.appstore.architecture.db.entity.MultiDownModel
import com.lorvirel.appstore.architecture.db.entity.RelationApp
import com.lorvirel.appstore.architecture.db.entity.SilenceCache
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.json.model.App
import com.lorvirel.appstore.json.model.BlackApp
import com.lorvirel.appstore.login.model.response.ResponseUser
import com.lorvirel.appstore.report.point.model.ReportTask
import com.lorvirel.appstore.third.install.ThirdAppInstallManager
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.currentTimeMillis
import com.lorvirel.appstore.utils.ext.dataBase
import com.lorvirel.appstore.utils.ext.tryCatch
import com.lorvirel.common.ext.logInfo
import com.lorvirel.common.utils.PreferenceUtils

/**
 * Holds no fields of its own, so all state lives in the database tables and in
 * ThirdAppInstallManager. The class is abstract and must be subclassed to be used.
 */
abstract class AppDbRepository : ExtendedDownloadMapper {

    override fun clearApiCache() {
        runTransaction {
            dataBase.apiCacheDao().deleteAll()
        }
    }

    /**
     * Calls deleteByType with no arguments, so which download rows are removed depends on that DAO
     * query, not on anything passed from here.
     */
    override fun clearDownloads() {
        runTransaction {
            dataBase.appDownloadDao().deleteByType()
        }
    }

    override fun clearDownloadCache() {
        runTransaction {
            dataBase.appDownloadDao().clearCache()
        }
    }

    override fun clearUsers() {
        runTransaction {
            dataBase.responseUserDao().deleteAll()
        }
    }

    override fun deleteRelationsByParent(parentPackage: String) {
        runTransaction {
            dataBase.relationAppDao().deleteByParentPackage(parentPackage)
        }
    }


    /**
     * Skips the insert when a row already exists for the resolved package, so calling this twice
     * with the same app stores one AppBlack row.
     */
    override fun addBlack(app: BlackApp) {
        runTransaction {
            // fall back to packageName when apkpkgname is empty
            val pkg = if (app.apkpkgname.length == 0) app.packageName else app.apkpkgname
            // getBlack opens its own runTransaction, so this lookup runs nested inside the outer
            // block.
            if (getBlack(pkg) == null) {
                val appBlackDao = dataBase.appBlackDao()
                val appBlack = AppBlack()
                appBlack.apkpkgname = pkg
                appBlackDao.insert(appBlack)
            }
        }
    }

    /**
     * Returns null when no row matches or when the block does not assign result.
     */
    override fun getBlack(packageName: String): AppBlack? {
        var result: AppBlack? = null
        runTransaction {
            result = dataBase.appBlackDao().findByPackageName(packageName)
        }
        return result
    }


    override fun deleteRelation(packageName: String) {
        runTransaction {
            dataBase.relationAppDao()
                .deleteByPackageName(packageName)
        }

    }

    /**
     * versionCode is passed as the second argument of findByPackageAndThread, the same query that
     * deleteDownload and removeInstall use with apkvercode.toInt().
     */
    override suspend fun getMultiDownModels(packageName: String, versionCode: Int): List<MultiDownModel>? {
        var models: List<MultiDownModel>? = null
        runTransaction {
            models = dataBase.multiDownModelDao().findByPackageAndThread(packageName, versionCode)
        }
        return models
    }

    override suspend fun insertMultiDownModel(model: MultiDownModel) {
        runTransaction {
            dataBase.multiDownModelDao().insert(model)
        }
    }

    override suspend fun clearMessages() {
        runTransaction {
            dataBase.messageDao().deleteAll()
        }
    }

    /**
     * Writes the install row with update, unlike insertInstall, which uses insert. Both paths
     * mirror third-party apps through saveApp.
     */
    override fun saveInstall(appItem: DownloadInfo) {
        runTransaction {
            dataBase.appInstallDao().update(AppInstall().appToAppInstall(appItem))
            // The explicit == true check treats a null isThirdParty as false, so only apps
            // positively flagged reach ThirdAppInstallManager.
            if (appItem.isThirdParty == true) {
                ThirdAppInstallManager.getInstance().saveApp(appItem)
            }
        }
    }

    /**
     * Clears the local install row and also removes the package from ThirdAppInstallManager,
     * whether or not the package was third-party.
     */
    override suspend fun deleteInstall(packageName: String) {
        runTransaction {
            dataBase.appInstallDao().deleteByPackageName(packageName)
            ThirdAppInstallManager.getInstance().removeByPackageName(packageName)
        }
    }

    override suspend fun getInstallApp(packageName: String): App? {
        var appInstall: AppInstall? = null
        runTransaction {
            appInstall = dataBase.appInstallDao().findByPackageName(packageName)
        }
        // Converts through appInstallToApp only when a row was found. The !! relies on the null
        // check just before it.
        return if (appInstall == null) null else appInstallToApp(appInstall!!)
    }

    /**
     * Reads every download row, whatever its status, and converts each one with appDownloadToInfo
     * in query order.
     */
    override suspend fun getAllDownloads(): List<DownloadInfo>? {
        var downloads: ArrayList<DownloadInfo>? = null
        runTransaction {
            val appDownLoads = dataBase.appDownloadDao().getAll()
            // An empty or null result leaves downloads null, so callers get null rather than an
            // empty list.
            if (!appDownLoads.isNullOrEmpty()) {
                downloads = ArrayList(appDownLoads.size)
                appDownLoads.forEach {
                    downloads!!.add(appDownloadToInfo(it))
                }
            }
        }
        return downloads
    }

    override suspend fun getLatestMessage(): MessageInfo? {
        var messageInfo: MessageInfo? = null
        runTransaction {
            messageInfo =
                dataBase.messageInfoDao().getLatest()
        }
        return messageInfo
    }

    override fun saveMessageInfo(message: MessageInfo) {
        runTransaction {
            dataBase.messageInfoDao().insert(message)
        }
    }

    /**
     * userToken serves as the lookup key in findByUserId. A known token only refreshes its time,
     * while an unknown token may first evict a stored user.
     */
    override fun saveUserLogin(user: ResponseUser) {
        runTransaction {

            val dao = dataBase
                .responseUserDao()
            val userFromDb = dao.findByUserId(user.userToken)
            if (userFromDb == null) {
                // keep the number of stored users small by dropping the last one
                val users = dataBase
                    .responseUserDao()
                    .getAll()
                // The check is strictly greater than 5. With 6 stored users, the one at index 5
                // (the last returned by getAll) is deleted, then the new user is added. With 5 or
                // fewer, nothing is deleted.
                if (users != null && users.size > 5) {
                    val responseUser = users[users.size - 1]
                    // deleteUserByToken and saveUser each open their own runTransaction nested in
                    // this one.
                    deleteUserByToken(responseUser.userToken)
                }
                saveUser(user)
            } else {
                val userDao = dataBase
                    .responseUserDao()
                // Stamps the current time before insert, so a repeat login records when it
                // happened. saveUser does the same on the new-user path.
                user.time = currentTimeMillis()
                userDao.insert(user)
            }
        }
    }

    override fun getUsers(): List<ResponseUser>? {
        var users: List<ResponseUser>? = null
        runTransaction {
            dataBase
                .responseUserDao().getAll().apply {
                    users = this
                }
        }
        return users
    }

    /**
     * Reads the token saved in preferences. When it is null or empty, the method returns before
     * touching the database.
     */
    override fun getCurrentUser(): ResponseUser? {
        var user: ResponseUser? = null
        val token = PreferenceUtils.getString(applicationContext(), "lt", "", "LoginManager")
        // An empty token returns null at once, so no query is made with an empty user id.
        if (token.isNullOrEmpty()) {
            return null
        }
        runTransaction {
            dataBase
                .responseUserDao()
                .findByUserId(token).apply {
                    user = this
                }
        }
        return user
    }

    override fun deleteUserByToken(token: String) {
        runTransaction {
            dataBase
                .responseUserDao()
                .deleteByUserId(token)
        }
    }

    /**
     * Mutates the passed user's time in place through apply before handing it to update, so the
     * caller's object carries the new timestamp afterwards.
     */
    override fun saveUser(user: ResponseUser) {
        runTransaction {
            dataBase
                .responseUserDao()
                .update(user.apply {
                    time = currentTimeMillis()
                })
        }
    }

    /**
     * Removes the download row, then any multi-download rows for the same package and version,
     * then the ThirdAppInstallManager entry, all inside one runTransaction block.
     */
    override fun deleteDownload(packageName: String, apkvercode: String) {
        runTransaction {
            dataBase.appDownloadDao()
                .delete(packageName, apkvercode)
            // apkvercode.toInt() throws NumberFormatException when the version string is not a
            // decimal integer. For example, "12" passes, but "1.2" or "" throws.
            if (dataBase.multiDownModelDao().findByPackageAndThread(
                    packageName,
                    apkvercode.toInt()
                ) != null
            ) {
                dataBase.multiDownModelDao()
                    .deleteByPackageAndThread(packageName, apkvercode.toInt())
            }
            ThirdAppInstallManager.getInstance().removeByPackageName(packageName)
        }
    }

    /**
     * Unlike getAllDownloads, this passes the constant 100 to findByStatus and walks the rows with
     * an explicit iterator. An empty result again gives null.
     */
    override suspend fun getDownloads(): List<DownloadInfo>? {
        var downloads: ArrayList<DownloadInfo>? = null
        runTransaction {
            // Only the type-100 rows are read here, unlike getAllDownloads.
            val appDownLoads = dataBase.appDownloadDao().findByStatus(100)
            if (!appDownLoads.isNullOrEmpty()) {
                downloads = ArrayList(appDownLoads.size)
                val iterator = appDownLoads.iterator()
                while (iterator.hasNext()) {
                    downloads?.add(appDownloadToInfo(iterator.next()))
                }
            }
        }
        return downloads
    }

    /**
     * The only reader that uses tryCatch instead of runTransaction. A failing query leaves
     * appDownload null, and null is returned.
     */
    override fun getDownloadByPackage(packageName: String): DownloadInfo? {
        var appDownload: AppDownload? = null
        tryCatch {
            appDownload = dataBase
                .appDownloadDao()
                .findByPackageName(packageName)
        }
        return if (appDownload == null) null else appDownloadToInfo(appDownload!!)
    }

    /**
     * Matches on both package name and version string, unlike getDownloadByPackage, which matches
     * on the package only.
     */
    override fun getDownloadByVersion(packageName: String, vercode: String): DownloadInfo? {
        var appDownload: AppDownload? = null
        runTransaction {
            appDownload = dataBase
                .appDownloadDao()
                .findByPackageAndVersion(packageName, vercode)
        }
        return if (appDownload == null) null else appDownloadToInfo(appDownload!!)
    }

    override suspend fun getMessageInfoList(): List<MessageInfo>? {
        var messageInfos: List<MessageInfo>? = null
        runTransaction {
            messageInfos = dataBase.messageInfoDao().getAll()
        }
        return messageInfos
    }


    override suspend fun getMessages(): List<Message>? {
        var messages: List<Message>? = null
        runTransaction {
            messages = dataBase.messageDao().getAll()
        }
        return messages
    }


    override suspend fun getMessageInfos(): List<MessageInfo>? {
        var messageInfos: List<MessageInfo>? = null
        runTransaction {
            messageInfos = dataBase
                .messageInfoDao()
                .getAll()
        }
        return messageInfos
    }

    /**
     * messageId is narrowed with toInt(), so a Long above Int.MAX_VALUE wraps around. For example,
     * 2147483648 becomes -2147483648.
     */
    override fun saveMessage(messageId: Long) {
        runTransaction {
            val messageDao = dataBase
                .messageDao()
            val message = Message()
            message.messageId = messageId.toInt()
            // Uses System.currentTimeMillis() directly, whereas the other savers use the
            // currentTimeMillis() extension.
            message.date = System.currentTimeMillis()
            messageDao.insert(message)
        }
    }

    override suspend fun getBlackList(): List<AppBlack>? {
        var blacks: List<AppBlack>? = null
        runTransaction {
            blacks = dataBase.appBlackDao().getAll()
        }
        return blacks
    }

    override suspend fun saveCredit(info: Credit) {
        runTransaction {
            dataBase.creditDao().insert(info)
        }
    }

    override suspend fun getCredit(userToken: String): Credit? {
        var result: Credit? = null
        runTransaction {
            dataBase.creditDao().findByUserId(userToken).apply {
                result = this
            }
        }
        return result
    }

    /**
     * Forwards userToken and packageName in that order to findByPackageAndUser.
     */
    override suspend fun getCreditApp(userToken: String, packageName: String): CreditApp? {
        var result: CreditApp? = null
        runTransaction {
            result =
                dataBase.creditAppDao().findByPackageAndUser(
                    userToken,
                    packageName
                )
        }
        return result
    }

    override suspend fun updateCreditApp(app: CreditApp) {
        runTransaction {
            dataBase.creditAppDao().update(app)
        }
    }

    override suspend fun insertCreditApp(app: CreditApp) {
        runTransaction {
            dataBase.creditAppDao().insert(app)
        }
    }

    override suspend fun saveReportTask(task: ReportTask) {
        runTransaction {
            dataBase.reportTaskDao().insert(task)
        }
    }

    /**
     * Always inserts a new install row. For an existing row, use saveInstall, which calls update.
     */
    override suspend fun insertInstall(info: DownloadInfo) {
        runTransaction {
            dataBase.appInstallDao().insert(
                AppInstall().appToAppInstall(info)
            )
            if (info.isThirdParty == true) {
                ThirdAppInstallManager.getInstance().saveApp(info)
            }
        }
    }

    /**
     * At most one relation is kept per apkpkgname and relationType pair. A second save with the
     * same pair only logs and leaves the stored row unchanged.
     */
    override fun saveRelation(app: DownloadInfo) {
        runTransaction {
            val dao = dataBase.relationAppDao()
            // getRelationApp runs its own runTransaction nested in this block and converts the row
            // to DownloadInfo, but only its nullness is used here.
            val relation = getRelationApp(app.apkpkgname, app.relationType)
            if (relation == null) {
                dao.insert(
                    RelationApp().infoToRelationApp(app)
                )
            } else {
                logInfo("saveRelationApp", "数据已存在 ${app.apkpkgname}")
            }
        }
    }

    override fun getRelationApp(packageName: String, relationType: Int): DownloadInfo? {
        var relationApp: RelationApp? = null
        runTransaction {
            dataBase.relationAppDao()
                .findByPackageAndVersion(packageName, relationType).apply {
                    relationApp = this
                }
        }
        // Converts through relationAppToInfo only when a row matched both the package and
        // relationType.
        return if (relationApp == null) null else relationAppToInfo(relationApp!!)
    }

    /**
     * Collects every relation row under parentPackage as DownloadInfo. A parent with no children
     * gives null, not an empty list.
     */
    override fun getChildDownloads(parentPackage: String): ArrayList<DownloadInfo>? {
        var downloadInfos: ArrayList<DownloadInfo>? = null
        runTransaction {
            val relationApps = dataBase.relationAppDao().findAllByParentPackage(parentPackage)
            if (!relationApps.isNullOrEmpty()) {
                downloadInfos = java.util.ArrayList(relationApps.size)
                relationApps.forEach {
                    downloadInfos?.add(relationAppToInfo(it))
                }
            }
        }
        return downloadInfos
    }

    /**
     * Keys on apkpkgname and apkvercode, the same pair saveSilenceCache checks, so true here means
     * a save for that pair already stored a row.
     */
    override fun isSilenceCached(cache: SilenceCache): Boolean {
        var cached = false
        runTransaction {
            val silenceCache = dataBase.silenceCacheDao()
                .findByPackageAndVersion(cache.apkpkgname, cache.apkvercode)
            cached = silenceCache != null
        }
        return cached
    }


    /**
     * Updates the download row from the converted entity. Third-party apps are mirrored with
     * saveApp here, while insertDownload uses insertApp.
     */
    override fun updateDownload(appDownLoad: DownloadInfo) {
        runTransaction {
            dataBase.appDownloadDao()
                .update(AppDownload().infoToAppDownload(appDownLoad))
            if (appDownLoad.isThirdParty == true) {
                ThirdAppInstallManager.getInstance().saveApp(appDownLoad)
            }
        }
    }

    /**
     * Inserts only when no row exists for the package and version pair, so the first cached entry
     * for a pair is kept and later ones are dropped.
     */
    override fun saveSilenceCache(cache: SilenceCache) {
        runTransaction {
            val silenceCacheDao = dataBase.silenceCacheDao()
            if (silenceCacheDao.findByPackageAndVersion(
                    cache.apkpkgname,
                    cache.apkvercode
                ) == null
            ) {
                silenceCacheDao.insert(cache)
            }
        }
    }

    override fun saveMultiDown(model: MultiDownModel) {
        runTransaction {
            dataBase.multiDownModelDao()
                .update(model)
        }
    }

    /**
     * Touches only the multi-download rows for the package and version. Despite the method's name,
     * install rows are left alone. apkvercode must parse as an Int.
     */
    fun removeInstall(packageName: String, apkvercode: String) {
        runTransaction {
            if (dataBase.multiDownModelDao()
                    .findByPackageAndThread(packageName, apkvercode.toInt()) != null
            ) {
                dataBase.multiDownModelDao()
                    .deleteByPackageAndThread(packageName, apkvercode.toInt())
            }
        }
    }

    /**
     * Third-party downloads are registered with insertApp on this insert path and with saveApp on
     * the update path.
     */
    override fun insertDownload(appDownLoad: DownloadInfo) {
        runTransaction {
            dataBase
                .appDownloadDao()
                .insert(
                    AppDownload().infoToAppDownload(appDownLoad)
                )
            if (appDownLoad.isThirdParty == true) {
                ThirdAppInstallManager.getInstance().insertApp(appDownLoad)
            }
        }
    }

    override fun getOrders(): List<AppOrder>? {
        var orders: List<AppOrder>? = null
        runTransaction {
            orders = dataBase.appOrderDao().getAll()
        }
        return orders
    }

    /**
     * Deletes any existing order for the package before inserting a new one, so each package keeps
     * a single AppOrder whose time is the latest save.
     */
    override fun saveAppOrder(packageName: String) {
        runTransaction {
            val appOrderDao = dataBase.appOrderDao()
            if (appOrderDao.findByOrderId(packageName) != null) {
                appOrderDao.deleteByOrderId(packageName)
            }
            val appOrder = AppOrder()
            appOrder.packageName = packageName
            appOrder.time = currentTimeMillis()
            appOrderDao.insert(appOrder)
        }
    }

    /**
     * Upserts by apiKey: it inserts when no row has the key and otherwise updates the stored row
     * with the new cache.
     */
    override fun saveApiCache(cache: ApiCache) {
        runTransaction {
            val apiCacheDao = dataBase
                .apiCacheDao()
            if (apiCacheDao.findByKey(cache.apiKey) == null) {
                apiCacheDao.insert(cache)
            } else {
                apiCacheDao.update(cache)
            }
        }
    }

    /**
     * Returns null when no cache row exists for apiKey.
     */
    override fun getApiCache(apiKey: String): ApiCache? {
        var apiCache: ApiCache? = null
        runTransaction {
            dataBase.apiCacheDao().findByKey(apiKey).apply {
                apiCache = this
            }
        }
        return apiCache
    }

    /**
     * Removes download rows by package only, across every version. deleteDownload, by contrast,
     * targets one version and also cleans up multi-download and third-party entries.
     */
    override fun deleteDownloadByPackage(packageName: String) {
        runTransaction {
            dataBase
                .appDownloadDao()
                .deleteByPackageName(packageName)
        }
    }

}
