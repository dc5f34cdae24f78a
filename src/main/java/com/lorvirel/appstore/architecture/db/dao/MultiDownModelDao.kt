package com.lorvirel.appstore.architecture.db.dao

import com.lorvirel.appstore.architecture.db.entity.MultiDownModel

interface MultiDownModelDao {

    fun insert(model: MultiDownModel)

    fun update(model: MultiDownModel)

    /**
     * One package and version code hold a range row per thread, hence a list.
     */
    fun findByPackageAndThread(packageName: String, versionCode: Int): List<MultiDownModel>

    fun deleteByPackageAndThread(packageName: String, versionCode: Int)
}
