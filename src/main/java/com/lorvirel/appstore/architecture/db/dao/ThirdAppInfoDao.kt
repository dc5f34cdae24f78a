/*
 * Interface for ThirdAppInfo records keyed by package name; insert returns a Long and update
 * returns an Int.
 */
package com.lorvirel.appstore.architecture.db.dao

import com.syvovio.appstore.thirdParty.install.ThirdAppInfo

interface ThirdAppInfoDao {

    fun findByPackageName(packageName: String): ThirdAppInfo?

    fun insert(appInfo: ThirdAppInfo): Long

    fun update(appInfo: ThirdAppInfo): Int

    fun deleteByPackageName(packageName: String)
}
