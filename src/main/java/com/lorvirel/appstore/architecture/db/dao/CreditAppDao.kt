package com.lorvirel.appstore.architecture.db.dao

import com.lorvirel.appstore.architecture.db.entity.CreditApp

/**
 *   Description:  应用积分冲抵
 */
interface CreditAppDao {

    fun insert(appInstall: CreditApp)

    /**
     * A credit entry is identified by package and user together.
     */
    fun findByPackageAndUser(packageName: String, userId: String): CreditApp?

    fun findByUserId(userId: String): List<CreditApp>

    fun update(appInstall: CreditApp)
}
