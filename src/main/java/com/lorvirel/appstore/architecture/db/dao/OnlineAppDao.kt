/*
 * Interface that replaces or reads a batch of online app entries, with lookup by package name.
 */
package com.lorvirel.appstore.architecture.db.dao

import com.lorvirel.appstore.architecture.db.entity.OnlineApp

interface OnlineAppDao {

    fun getAll(): List<OnlineApp>

    fun findByPackageName(packageName: String): OnlineApp?

    fun insertAll(onlineApps: List<OnlineApp>)

    fun deleteAll()
}
