/*
 * Serves reads and writes of the messageInfo table to content-resolver clients under the
 * com.lorvirel.appstore authority. Each call matches the URI as either the whole table or one row
 * by numeric id. It then works on the shared dataBase, through raw writable-database calls or
 * messageInfoDao.
 */
package com.lorvirel.appstore.architecture.db

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.utils.ext.dataBase
import com.lorvirel.appstore.utils.ext.tryCatch

/**
 * 对外提供消息信箱(messageInfo)的增删改查
 */
class MessageContentProvider: ContentProvider() {

    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    private val dirCode  = 1
    private val itemCode = 2

    /**
     * "messageInfo" maps to dirCode (whole table) and "messageInfo/#" maps to itemCode; # matches
     * only a numeric trailing segment.
     */
    init {
        uriMatcher.addURI("com.lorvirel.appstore", "messageInfo", dirCode)
        uriMatcher.addURI("com.lorvirel.appstore", "messageInfo/#", itemCode)
    }

    override fun onCreate(): Boolean {
        return true
    }

    /**
     * Table URIs delete rows using the caller's selection, and item URIs delete one row by the
     * parsed id. Unmatched URIs return -1 instead of throwing.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {

        return when(uriMatcher.match(uri)) {
            dirCode -> {
                dataBase.openHelper.writableDatabase.delete(
                    "messageInfo", selection, selectionArgs
                )
            }
            itemCode -> {
                dataBase.messageInfoDao()
                    .deleteById(ContentUris.parseId(uri))
            }
            else -> -1
        }
    }

    override fun getType(uri: Uri): String? {
        return when(uriMatcher.match(uri)) {
            dirCode -> {
                "vnd.android.cursor.dir/com.lorvirel.appstore.messageInfo"
            }
            itemCode -> {
                "vnd.android.cursor.item/com.lorvirel.appstore.messageInfo"
            }
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {

        return if (uriMatcher.match(uri) == dirCode && values != null) {
            //限制存入超过信箱总条数50
            val store = dataBase.openHelper.writableDatabase
            // Trims before inserting. With 60 rows, ranking by date descending and skipping 50
            // deletes the 10 oldest. With exactly 50 rows nothing is removed, so the insert leaves
            // 51.
            store.execSQL("delete from messageInfo where (select count(messageId) from messageInfo)>50 and messageId in (select messageId from messageInfo order by date desc limit (select count(messageId) from messageInfo) offset 50)")
            // CONFLICT_REPLACE overwrites a row with the same key. Only a positive id triggers the
            // "/add" change notification below.
            val id = store.insert("messageInfo", SQLiteDatabase.CONFLICT_REPLACE, values)
            if (id > 0) {
                //通知消息到达
                applicationContext().contentResolver.notifyChange(Uri.parse(AppConfig.messageInfoUri + "/add"), null)
            }
            ContentUris.withAppendedId(uri, id)
        } else {
            null
        }
    }

    override fun query(
         uri: Uri,
         projection: Array<out String>?,
         selection: String?,
         selectionArgs: Array<out String>?,
         sortOrder: String?
    ): Cursor? {

        val match = uriMatcher.match(uri)
        if (match != dirCode && match != itemCode) {
            return null
        }
        val appContext = context ?: return null
        var cursor: Cursor? = null
        // Any exception inside leaves cursor null, so the caller gets null instead of a crash.
        tryCatch {
            val dao = dataBase.messageInfoDao()
            cursor = if (match == dirCode) {
                dao.queryCursor()
            } else {
                dao.queryCursorById(ContentUris.parseId(uri))
            }
            // Ties the cursor to the request URI, so observers registered on that URI are told
            // when its data changes.
            cursor?.setNotificationUri(appContext.contentResolver, uri)
        }
        return cursor
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {

        val match = uriMatcher.match(uri)
        val store = dataBase.openHelper.writableDatabase
        return when(match) {
            dirCode -> -1
            // Only single-row URIs are updated, with the row id placed directly into the WHERE
            // clause. Table URIs and unmatched URIs return -1.
            itemCode -> store.update("messageInfo", SQLiteDatabase.CONFLICT_REPLACE, values, "messageId=${ContentUris.parseId(uri)}", selectionArgs)
            else -> -1
        }
    }
}
