package com.lorvirel.appstore.architecture.db.dao

import com.lorvirel.appstore.architecture.db.entity.ApiCache

interface ApiCacheDao {

    /**
     * Return type is non-null; a missing key cannot be signalled with null.
     */
    fun findByKey(key: String): ApiCache

    fun insert(apiCache: ApiCache)

    fun update(apiCache: ApiCache)

    fun deleteAll()

}
