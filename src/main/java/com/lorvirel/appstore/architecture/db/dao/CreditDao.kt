/*
 * Interface for per-user credit records, looked up by user token or inserted.
 */
package com.lorvirel.appstore.architecture.db.dao

import com.lorvirel.appstore.architecture.db.entity.Credit

/**
 *   Description:  应用积分(维度为用户)
 */
interface CreditDao {

    fun findByUserId(userToken: String): Credit?

    fun insert(credit: Credit)
}
