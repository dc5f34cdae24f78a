/*
 * Records package-name and version-code pairs in the silenceCache table and looks them up by both
 * values. The constructor prepares one INSERT OR ABORT. insert runs it inside a transaction that
 * rolls back if it throws. findByPackageAndVersion returns the first row matching both columns, or
 * null when none does.
 */
package com.lorvirel.appstore.architecture.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;


import com.lorvirel.appstore.architecture.db.entity.SilenceCache;

import java.util.Collections;
import java.util.List;


public final class SilenceCacheDaoImpl implements SilenceCacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SilenceCache> __insertionAdapterOfSilenceCache;

  public SilenceCacheDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSilenceCache = new EntityInsertionAdapter<SilenceCache>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint violation throws rather than replacing an existing row.
        return "INSERT OR ABORT INTO `silenceCache` (`apkpkgname`,`apkvercode`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SilenceCache value) {
        if (value.getApkpkgname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getApkpkgname());
        }
        // The version code is stored as text, so it is bound with bindString and NULL stands in
        // for a missing value.
        if (value.getApkvercode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getApkvercode());
        }
      }
    };
  }

  /**
   * Both columns are strings, so no converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final SilenceCache silenceCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The commit happens only after the insert succeeds; otherwise endTransaction rolls back.
      __insertionAdapterOfSilenceCache.insert(silenceCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SilenceCache findByPackageAndVersion(final String pkgName, final String verCode) {
    final String _sql = "SELECT * FROM silenceCache WHERE apkpkgname = ? AND apkvercode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, which never equals a column value, so a null package or version
    // always yields null.
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
    }
    // Version codes are compared as strings, so "10" and "010" are different values.
    _argIndex = 2;
    if (verCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, verCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfApkpkgname = CursorUtil.getColumnIndexOrThrow(_cursor, "apkpkgname");
      final int _cursorIndexOfApkvercode = CursorUtil.getColumnIndexOrThrow(_cursor, "apkvercode");

      final SilenceCache _result;
      // Only the first matching row is mapped, into a new SilenceCache.
      if (_cursor.moveToFirst()) {
        _result = new SilenceCache();
        final String _tmpApkpkgname;
        if (_cursor.isNull(_cursorIndexOfApkpkgname)) {
          _tmpApkpkgname = null;
        } else {
          _tmpApkpkgname = _cursor.getString(_cursorIndexOfApkpkgname);
        }
        _result.setApkpkgname(_tmpApkpkgname);
        final String _tmpApkvercode;
        if (_cursor.isNull(_cursorIndexOfApkvercode)) {
          _tmpApkvercode = null;
        } else {
          _tmpApkvercode = _cursor.getString(_cursorIndexOfApkvercode);
        }
        _result.setApkvercode(_tmpApkvercode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Releases the cursor and the pooled query object on every path.
      _cursor.close();
      _statement.release();
    }
  }
}
