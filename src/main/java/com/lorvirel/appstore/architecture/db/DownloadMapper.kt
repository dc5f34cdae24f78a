/*
 * Converts stored download, relation and install rows to and from the in-memory DownloadInfo and
 * App models, filling defaults where stored columns are null. The xToInfo methods and
 * appInstallToApp build a new object. infoToAppDownload, infoToRelationApp and appToAppInstall
 * instead write into their receiver and return that same instance, so callers hand in an entity to
 * be filled before saving. Only getRelationApp is abstract; the rest are default methods.
 */
package com.lorvirel.appstore.architecture.db

import com.lorvirel.appstore.architecture.db.entity.AppDownload
import com.lorvirel.appstore.architecture.db.entity.AppInstall
import com.lorvirel.appstore.architecture.db.entity.RelationApp
import com.lorvirel.appstore.download.entity.DownloadInfo
import com.lorvirel.appstore.json.model.App

interface DownloadMapper {

    /**
     * Abstract lookup: implementers map pkg and relationType to a DownloadInfo or null;
     * relationType is 111 when the caller omits it.
     */
    fun getRelationApp(pkg: String, relationType: Int = 111): DownloadInfo?

    fun Any.safeCall(tryBlock: () -> Unit) {
        try {
            tryBlock()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a new DownloadInfo from a relation row. A null appid becomes "0", a null relationType
     * becomes 80, a null size, progress or state becomes 0, and a null unDecode becomes true.
     * active is true only for a stored 1, so a stored 2 reads as false.
     */
    fun Any.relationAppToInfo(app: RelationApp): DownloadInfo {
        return DownloadInfo().apply {
            icon = app.icon
            apkpkgname = app.apkpkgname
            apkvercode = app.apkvercode
            apkvername = app.apkvername ?: ""
            appkey = app.appid ?: "0"
            title = app.title
            size = app.size
            fileurl = app.fileurl ?: ""
            md5 = app.md5
            downloadtype = app.type
            relationType = app.relationType ?: 80
            relationParent = app.relationParent
            downloadsize = app.downloadsize ?: 0
            progress = app.progress ?: 0
            state = app.state ?: 0
            active = app.active == 1
            unDecode = app.unDecode ?: true
            profUrl = app.profUrl
            profMd5 = app.profMd5
            //其他信息
            appClassification = app.appClassification
            installPromptEnabled = app.installPromptEnabled
            paid = app.paid
            sarftRecordNumber = app.sarftRecordNumber
            miitRecordNumber = app.miitRecordNumber
        }
    }

    /**
     * Same defaulting as relationAppToInfo, except that a null relationType becomes 0 instead of
     * 80, a null appType becomes 1, and a null isThirdParty becomes false. A null category keeps
     * DownloadInfo's own initial value. It also copies the diff, point, multi-thread and
     * virtual-package fields.
     */
    fun Any.appDownloadToInfo(app: AppDownload): DownloadInfo {
        return DownloadInfo().apply {
            apkpkgname = app.apkpkgname
            apkvercode = app.apkvercode
            appkey = app.appid ?: "0"
            apkvername = app.apkvername ?: ""
            fileurl = app.fileurl ?: ""
            category = app.category ?: category
            state = app.state ?: 0
            icon = app.icon
            downloadsize = app.downloadsize ?: 0
            size = app.size
            level = app.level ?: 0
            md5 = app.md5
            downloadtype = app.type
            title = app.title
            progress = app.progress ?: 0
            relationType = app.relationType ?: 0
            relationParent = app.relationParent
            active = app.active == 1
            unDecode = app.unDecode ?: true
            diffMd5 = app.diffMd5
            sourceMd5 = app.sourceMd5 ?: ""
            diffSize = app.diffSize
            diffUrl = app.diffUrl
            diffErrorVerCode = app.diffErrorVerCode
            pointChannel = app.pointChannel
            pointTitle = app.pointTitle
            pointType = app.pointType
            openParam = app.openParam
            isSpecial = app.isSpecial
            //三方应用下载
            isThirdParty = app.isThirdParty ?: false
            isMultiThreadTask = app.isMultiThreadTask
            multiThreadCount = app.multiThreadCount
            profUrl = app.profUrl
            profMd5 = app.profMd5
            appType = app.appType ?: 1
            virtualPackageName = app.virtualPackageName
            esAction = app.esAction

            appClassification = app.appClassification
            installPromptEnabled = app.installPromptEnabled
            paid = app.paid
            sarftRecordNumber = app.sarftRecordNumber
            miitRecordNumber = app.miitRecordNumber
        }
    }

    /**
     * Writes into this AppDownload and returns it. active is stored as 1 or 0, which
     * appDownloadToInfo reads back unchanged, and a null title is stored as an empty string.
     */
    fun AppDownload.infoToAppDownload(app: DownloadInfo): AppDownload {
        return also {
            it.apkpkgname = app.apkpkgname
            it.apkvercode = app.apkvercode
            it.appid = app.appkey
            it.apkvername = app.apkvername
            it.fileurl = app.fileurl
            it.category = app.category
            it.icon = app.icon
            it.downloadsize = app.downloadsize
            it.size = app.size
            it.level = app.level
            it.state = app.state
            it.md5 = app.md5
            it.state = app.state
            it.type = app.downloadtype
            it.title = app.title ?: ""
            it.progress = app.progress
            it.relationType = app.relationType
            it.relationParent = app.relationParent
            it.unDecode = app.unDecode
            it.active = if (app.active) 1 else 0
            it.isThirdParty = app.isThirdParty ?: false
            it.diffMd5 = app.diffMd5
            it.sourceMd5 = app.sourceMd5
            it.diffSize = app.diffSize
            it.diffUrl = app.diffUrl
            it.diffErrorVerCode = app.diffErrorVerCode
            it.pointChannel = app.pointChannel
            it.pointTitle = app.pointTitle
            it.pointType = app.pointType
            it.isSpecial = app.isSpecial
            it.openParam = app.openParam
            it.isMultiThreadTask = app.isMultiThreadTask
            it.multiThreadCount = app.multiThreadCount
            it.profUrl = app.profUrl
            it.profMd5 = app.profMd5
            it.appType = app.appType
            //虚拟包名
            it.virtualPackageName = app.virtualPackageName
            it.esAction = app.esAction
            //其他信息
            it.appClassification = app.appClassification
            it.installPromptEnabled = app.installPromptEnabled
            it.paid = app.paid
            it.sarftRecordNumber = app.sarftRecordNumber
            it.miitRecordNumber = app.miitRecordNumber
        }
    }

    /**
     * Reverse of relationAppToInfo, written into this RelationApp. title falls back to appName.
     * Diff, point and multi-thread fields are not stored, so they are lost in a round trip through
     * a relation row.
     */
    fun RelationApp.infoToRelationApp(app: DownloadInfo): RelationApp {
        return also {
            it.apkpkgname = app.apkpkgname
            it.apkvercode = app.apkvercode
            it.apkvername = app.apkvername
            it.appid = app.appkey
            it.title = app.title ?: app.appName
            it.size = app.size
            it.fileurl = app.fileurl
            it.md5 = app.md5
            it.type = app.downloadtype
            it.icon = app.icon
            it.downloadsize = app.downloadsize
            it.progress = app.progress
            it.state = app.state
            it.relationType = app.relationType
            it.relationParent = app.relationParent
            it.unDecode = app.unDecode
            it.active = if (app.active) 1 else 0
            it.profUrl = app.profUrl
            it.profMd5 = app.profMd5
            //其他信息
            it.appClassification = app.appClassification
            it.installPromptEnabled = app.installPromptEnabled
            it.paid = app.paid
            it.sarftRecordNumber = app.sarftRecordNumber
            it.miitRecordNumber = app.miitRecordNumber
        }
    }

    /**
     * Fills this AppInstall from an App and returns it. name prefers title, then appName, and
     * category is stored as classname.
     */
    fun AppInstall.appToAppInstall(app: App): AppInstall {
        return also {
            it.packagename = app.apkpkgname
            it.apkvercode = app.apkvercode
            it.appid = app.appkey
            it.name = app.title ?: app.appName
            it.apkvername = app.apkvername
            it.installFileSize = app.size
            it.classname = app.category
            it.icon = app.icon
            it.remarkLevel = app.level
            it.installTime = app.installtime
            it.hasUpdate = app.update
        }
    }

    /**
     * Builds a new App from an install row, defaulting the version code and appid to "0", the
     * version name to empty, and size and level to 0. installTime and hasUpdate are not copied
     * back, so those fields keep whatever App() sets.
     */
    fun Any.appInstallToApp(app: AppInstall): App {
        return App().also {
            it.apkpkgname = app.packagename
            it.apkvercode = app.apkvercode ?: "0"
            it.appkey =  app.appid ?: "0"
            it.apkvername = app.apkvername ?: ""
            it.icon = app.icon
            it.size = app.installFileSize ?: 0
            it.level = app.remarkLevel ?: 0
            it.title = app.name
        }
    }
}
