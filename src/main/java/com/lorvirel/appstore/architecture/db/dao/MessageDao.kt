/*
 * Interface for message notifications: read all, insert one, or delete every row.
 */
package com.lorvirel.appstore.architecture.db.dao

import com.lorvirel.appstore.architecture.db.entity.Message

/**
 *   Description:  消息通知
 */
interface MessageDao {

    fun getAll(): List<Message>?

    fun insert(message: Message)

    fun deleteAll()

}
