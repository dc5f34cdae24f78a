/*
 * Interface for stored app download records, looked up by package name, by package and string
 * version code, or by an integer status, with matching deletes, updates and cache clearing.
 */
package com.lorvirel.appstore.architecture.db.dao

import com.lorvirel.appstore.architecture.db.entity.AppDownload

/**
 *   Description:  应用下载信息数据库
 */
interface AppDownloadDao {

    fun getAll(): List<AppDownload>?

    fun insert(appDownload: AppDownload)

    fun findByPackageName(packageName: String): AppDownload?

    fun findByPackageAndVersion(packageName: String, versionCode: String): AppDownload?

    fun findByStatus(status: Int): List<AppDownload>?

    fun deleteByType()

    fun deleteByPackageName(packageName: String)

    /**
     * The version code is a String here, matching findByPackageAndVersion.
     */
    fun delete(packageName: String, versionCode: String)

    fun update(appDownload: AppDownload)

    fun clearCache()
}
