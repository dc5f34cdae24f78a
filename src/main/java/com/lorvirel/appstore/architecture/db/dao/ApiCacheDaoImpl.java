/*
 * Reads and writes ApiCache rows in the api_cache table, keyed by apiKey, using Room. The
 * constructor builds each statement once with its SQL. Each write runs in a transaction that
 * commits only if setTransactionSuccessful is reached, so an exception rolls it back. findByKey
 * maps the first matching row onto a new ApiCache, or returns null. Every method first calls
 * assertNotSuspendingTransaction, so they are meant for blocking callers.
 */
package com.lorvirel.appstore.architecture.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;


import com.lorvirel.appstore.architecture.db.entity.ApiCache;

import java.util.Collections;
import java.util.List;


public final class ApiCacheDaoImpl implements ApiCacheDao {


    private final RoomDatabase __db;

    /**
     * INSERT OR ABORT: a constraint violation, such as a duplicate key, fails the statement with
     * an exception instead of replacing the row.
     */
    private final EntityInsertionAdapter<ApiCache> __insertionAdapterOfApiCache;

    private final EntityDeletionOrUpdateAdapter<ApiCache> __deletionAdapterOfApiCache;

    private final EntityDeletionOrUpdateAdapter<ApiCache> __updateAdapterOfApiCache;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;


    public ApiCacheDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfApiCache = new EntityInsertionAdapter<ApiCache>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `api_cache` (`apiKey`,`value`,`requestTime`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ApiCache value) {
                // Null strings are bound as SQL NULL. The primitive requestTime is always bound as
                // a long.
                if (value.getApiKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getApiKey());
                }
                if (value.getValue() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getValue());
                }
                stmt.bindLong(3, value.getRequestTime());
            }
        };

        this.__deletionAdapterOfApiCache = new EntityDeletionOrUpdateAdapter<ApiCache>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `api_cache` WHERE `apiKey` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ApiCache value) {
                if (value.getApiKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getApiKey());
                }
            }
        };

        this.__updateAdapterOfApiCache = new EntityDeletionOrUpdateAdapter<ApiCache>(__db) {
            @Override
            public String createQuery() {
                // The key fills both the SET slot 1 and the WHERE slot 4, so an update rewrites
                // value and requestTime of the matching row but cannot change its key.
                return "UPDATE OR ABORT `api_cache` SET `apiKey` = ?,`value` = ?,`requestTime` = ? WHERE `apiKey` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ApiCache value) {
                if (value.getApiKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getApiKey());
                }
                if (value.getValue() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getValue());
                }
                stmt.bindLong(3, value.getRequestTime());
                if (value.getApiKey() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getApiKey());
                }
            }
        };

        // Compiled once and reused: each use must acquire the statement and release it afterwards.
        this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM api_cache WHERE apiKey =? ";
                return _query;
            }
        };

        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM api_cache";
                return _query;
            }
        };
    }

    /**
     * No type converters are needed, since every column is a string or a long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void update(final ApiCache cache) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If no row has this key, nothing changes and no error is raised.
            __updateAdapterOfApiCache.handle(cache);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally, after endTransaction, so the
        // shared statement is returned even when the delete throws.
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }


    @Override
    public void insert(final ApiCache insert) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfApiCache.insert(insert);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ApiCache findByKey(final String key) {
        final String _sql = "SELECT * FROM api_cache WHERE apiKey = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds NULL, and apiKey = NULL is never true in SQL, so a null key always
        // yields null.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Throws if the table lacks one of the named columns.
            final int _cursorIndexOfApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "apiKey");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestTime");

            final ApiCache _result;
            // Only the first matching row is read; without a match the result is null.
            if (_cursor.moveToFirst()) {
                _result = new ApiCache();
                final String _tmpApiKey;
                if (_cursor.isNull(_cursorIndexOfApiKey)) {
                    _tmpApiKey = null;
                } else {
                    _tmpApiKey = _cursor.getString(_cursorIndexOfApiKey);
                }
                _result.setApiKey(_tmpApiKey);
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                _result.setValue(_tmpValue);
                final long _tmpRequestTime;
                _tmpRequestTime = _cursor.getLong(_cursorIndexOfRequestTime);
                _result.setRequestTime(_tmpRequestTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor and returns the query object to its pool, on both success and
            // failure.
            _cursor.close();
            _statement.release();
        }
    }
}
