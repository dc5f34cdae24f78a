package com.lorvirel.appstore.architecture.db.dao

import com.lorvirel.appstore.architecture.db.entity.MultiDownModel

interface MultiDownModelDao {

    fun insert(model: MultiDownModel)

    fun update(model: MultiDownModel)

    /**
     * One package and thread ID can hold several range rows, hence a list.
     */
    fun findByPackageAndThread(packageName: String, threadId: Int): List<MultiDownModel>

    fun deleteByPackageAndThread(packageName: String, threadId: Int)
}
