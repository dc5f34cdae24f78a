/*
 * Interface for per-package install records: find, insert, update and delete, all keyed by package
 * name.
 */
package com.lorvirel.appstore.architecture.db.dao

import com.lorvirel.appstore.architecture.db.entity.AppInstall

/**
 *   Description:  应用安装
 */
interface AppInstallDao {

    fun findByPackageName(packageName: String): AppInstall?

    fun insert(appInstall: AppInstall)

    fun update(appNews: AppInstall)

    fun deleteByPackageName(packageName: String)
}
