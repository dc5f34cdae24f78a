package com.lorvirel.appstore.architecture.db.dao

import com.lorvirel.appstore.architecture.db.entity.ApiCache

interface ApiCacheDao {

    /**
     * Returns null when no row has the key.
     */
    fun findByKey(key: String): ApiCache?

    fun insert(apiCache: ApiCache)

    fun update(apiCache: ApiCache)

    fun deleteAll()

}
