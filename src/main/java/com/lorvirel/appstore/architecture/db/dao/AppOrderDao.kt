package com.lorvirel.appstore.architecture.db.dao

import com.lorvirel.appstore.architecture.db.entity.AppOrder

/**
 *   Description:  预约应用
 */
interface AppOrderDao {

    fun getAll(): List<AppOrder>?

    fun findByOrderId(packageName: String): AppOrder?

    fun insert(appOrder: AppOrder)

    /**
     * Removal uses the package name, the same key as findByOrderId.
     */
    fun deleteByOrderId(packageName: String)
}
