/*
 * Interface for MessageInfo records: lists of all, unread or latest messages, insert, update and
 * delete by id, and raw Cursor queries.
 */
package com.lorvirel.appstore.architecture.db.dao

import android.database.Cursor

import com.lorvirel.appstore.architecture.db.entity.MessageInfo

/**
 *   Description:  消息通知
 */
interface MessageInfoDao {

    fun getAll(): List<MessageInfo>

    //查询未读消息
    fun getUnread(): List<MessageInfo>

    /**
     * Nullable, so an empty table yields null rather than an exception.
     */
    fun getLatest(): MessageInfo?

    fun insert(message: MessageInfo)

    fun update(message: MessageInfo): Int

    fun deleteById(id: Long): Int

    /**
     * Callers receive a raw Cursor rather than mapped objects.
     */
    fun queryCursorById(id: Long): Cursor

    fun queryCursor(): Cursor
}
