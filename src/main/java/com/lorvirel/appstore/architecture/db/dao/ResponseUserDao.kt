package com.lorvirel.appstore.architecture.db.dao

import com.lorvirel.appstore.login.model.response.ResponseUser

interface ResponseUserDao {

    /**
     * The list itself is nullable; handle null as well as empty.
     */
    fun getAll(): List<ResponseUser>?

    fun findByUserId(userId: String): ResponseUser?

    fun insert(appInstall: ResponseUser): Int

    fun update(appNews: ResponseUser)

    fun deleteByUserId(userId: String)

    fun deleteAll()
}
