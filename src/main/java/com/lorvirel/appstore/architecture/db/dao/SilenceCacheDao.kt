package com.lorvirel.appstore.architecture.db.dao

import com.lorvirel.appstore.architecture.db.entity.SilenceCache

interface SilenceCacheDao {

    /**
     * Version code is a String here; returns null when no row has this package and version.
     */
    fun findByPackageAndVersion(packageName: String, versionCode: String): SilenceCache?

    fun insert(silenceCache: SilenceCache)

}
