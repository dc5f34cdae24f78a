/*
 * Interface for per-user, per-package credit offset records: insert, update, and lookups by user
 * token, alone or with a package.
 */
package com.lorvirel.appstore.architecture.db.dao

import com.lorvirel.appstore.architecture.db.entity.CreditApp

/**
 *   Description:  应用积分冲抵
 */
interface CreditAppDao {

    fun insert(creditApp: CreditApp)

    /**
     * The user token comes first and the package name second.
     */
    fun findByPackageAndUser(userToken: String, packageName: String): CreditApp?

    fun findByUserId(userToken: String): List<CreditApp>

    fun update(creditApp: CreditApp)
}
