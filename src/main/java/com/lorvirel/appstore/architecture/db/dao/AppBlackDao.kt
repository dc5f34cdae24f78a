/*
 * Interface for reading, inserting and clearing blacklist entries, each looked up by package name.
 */
package com.lorvirel.appstore.architecture.db.dao

import com.lorvirel.appstore.architecture.db.entity.AppBlack

/**
 *   Description:  黑名单
 */
interface AppBlackDao {

    fun getAll(): List<AppBlack>?

    fun findByPackageName(packageName: String): AppBlack?

    fun insert(appBlack: AppBlack)

    fun deleteAll()
}
