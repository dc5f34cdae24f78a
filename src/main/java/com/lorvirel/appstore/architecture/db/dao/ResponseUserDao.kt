/*
 * Interface for stored user responses keyed by user token: list, find, insert, update, delete one
 * or all.
 */
package com.lorvirel.appstore.architecture.db.dao

import com.lorvirel.appstore.login.model.response.ResponseUser

interface ResponseUserDao {

    fun getAll(): List<ResponseUser>?

    fun findByUserId(userToken: String): ResponseUser?

    fun insert(user: ResponseUser): Int

    fun update(user: ResponseUser)

    fun deleteByUserId(userToken: String)

    fun deleteAll()
}
