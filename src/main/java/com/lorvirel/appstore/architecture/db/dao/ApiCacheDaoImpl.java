package com.lorvirel.appstore.architecture.db.dao;

import android.database.Cursor;

import androidx.room.c1.b_2;
import androidx.room.c1.c_2;
import androidx.room.f0;
import androidx.room.g0;
import androidx.room.t0;
import androidx.room.w0;
import androidx.room.z0;

import com.lorvirel.appstore.architecture.db.entity.ApiCache;

import java.util.Collections;
import java.util.List;

import e.r.a.j_2;

/**
 * Room DAO for the api_cache table, keyed by apiKey, holding a cached value and its request time.
 */
public final class ApiCacheDaoImpl implements ApiCacheDao {


    private final t0 __db;

    private final g0<ApiCache> __insertionAdapterOfApiCache;

    private final f0<ApiCache> __deletionAdapterOfApiCache;

    private final f0<ApiCache> __updateAdapterOfApiCache;

    private final z0 __preparedStmtOfDeleteByKey;

    private final z0 __preparedStmtOfDeleteAll;


    public ApiCacheDaoImpl(t0 __db) {
        this.__db = __db;
        this.__insertionAdapterOfApiCache = new g0<ApiCache>(__db) {
            @Override
            public String d() {
                // With OR ABORT, a row that breaks a table constraint fails this statement and
                // nothing is written.
                return "INSERT OR ABORT INTO `api_cache` (`apiKey`,`value`,`requestTime`) VALUES (?,?,?)";
            }

            @Override
            public void g(j_2 stmt, ApiCache value) {
                if (value.getApiKey() == null) {
                    stmt.Z(1);
                } else {
                    stmt.d(1, value.getApiKey());
                }
                if (value.getValue() == null) {
                    stmt.Z(2);
                } else {
                    stmt.d(2, value.getValue());
                }
                stmt.D(3, value.getRequestTime());
            }
        };

        this.__deletionAdapterOfApiCache = new f0<ApiCache>(__db) {
            @Override
            public String d() {
                // A null apiKey binds NULL, and "= NULL" is never true in SQL, so nothing is
                // deleted.
                return "DELETE FROM `api_cache` WHERE `apiKey` = ?";
            }

            @Override
            public void g(j_2 stmt, ApiCache value) {
                if (value.getApiKey() == null) {
                    stmt.Z(1);
                } else {
                    stmt.d(1, value.getApiKey());
                }
            }
        };

        this.__updateAdapterOfApiCache = new f0<ApiCache>(__db) {
            @Override
            public String d() {
                // The key is bound twice, as the new value and as the WHERE match. This rewrites
                // value and requestTime of the row with that key and can never rename a key.
                return "UPDATE OR ABORT `api_cache` SET `apiKey` = ?,`value` = ?,`requestTime` = ? WHERE `apiKey` = ?";
            }

            @Override
            public void g(j_2 stmt, ApiCache value) {
                if (value.getApiKey() == null) {
                    stmt.Z(1);
                } else {
                    stmt.d(1, value.getApiKey());
                }
                if (value.getValue() == null) {
                    stmt.Z(2);
                } else {
                    stmt.d(2, value.getValue());
                }
                stmt.D(3, value.getRequestTime());
                if (value.getApiKey() == null) {
                    stmt.Z(4);
                } else {
                    stmt.d(4, value.getApiKey());
                }
            }
        };

        this.__preparedStmtOfDeleteByKey = new z0(__db) {
            @Override
            public String d() {
                // Removes only rows matching the given key, and a null key matches none.
                final String _query = "DELETE FROM api_cache WHERE apiKey =? ";
                return _query;
            }
        };

        this.__preparedStmtOfDeleteAll = new z0(__db) {
            @Override
            public String d() {
                // Empties the whole table with no filter.
                final String _query = "DELETE FROM api_cache";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void update(final ApiCache cache) {
        __db.b();
        __db.c();
        try {
            __updateAdapterOfApiCache.h(cache);
            __db.B();
        } finally {
            __db.h();
        }
    }

    @Override
    public void deleteAll() {
        __db.b();
        j_2 _stmt = __preparedStmtOfDeleteAll.a();
        __db.c();
        try {
            _stmt.o();
            __db.B();
        } finally {
            __db.h();
            __preparedStmtOfDeleteAll.f(_stmt);
        }
    }


    @Override
    public void insert(final ApiCache insert) {
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfApiCache.i(insert);
            __db.B();
        } finally {
            __db.h();
        }
    }

    @Override
    public ApiCache findByKey(final String key) {
        // Only the first matching row is returned, and any further matches are ignored.
        final String _sql = "SELECT * FROM api_cache WHERE apiKey = ?";
        final w0 _statement = w0.g(_sql, 1);
        int _argIndex = 1;
        // A null key binds NULL, which never matches, so the result is null.
        if (key == null) {
            _statement.Z(_argIndex);
        } else {
            _statement.d(_argIndex, key);
        }
        __db.b();
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfApiKey = b_2.e(_cursor, "apiKey");
            final int _cursorIndexOfValue = b_2.e(_cursor, "value");
            final int _cursorIndexOfRequestTime = b_2.e(_cursor, "requestTime");

            final ApiCache _result;
            // When no row matches, the result is null, not an empty ApiCache.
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
            _cursor.close();
            _statement.B();
        }
    }
}
