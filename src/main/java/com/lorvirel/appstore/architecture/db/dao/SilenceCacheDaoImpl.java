package com.lorvirel.appstore.architecture.db.dao;

import android.database.Cursor;

import androidx.room.c1.b_2;
import androidx.room.c1.c_2;
import androidx.room.g0;
import androidx.room.t0;
import androidx.room.w0;

import com.lorvirel.appstore.architecture.db.entity.SilenceCache;

import java.util.Collections;
import java.util.List;

import e.r.a.j_2;

/**
 * Room DAO for silenceCache rows, each a package name with a version code stored as text.
 */
public final class SilenceCacheDaoImpl implements SilenceCacheDao {
  private final t0 __db;

  private final g0<SilenceCache> __insertionAdapterOfSilenceCache;

  public SilenceCacheDaoImpl(t0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfSilenceCache = new g0<SilenceCache>(__db) {
      @Override
      public String d() {
        // Either column may be bound as NULL. OR ABORT fails the statement if a table constraint
        // rejects the row.
        return "INSERT OR ABORT INTO `silenceCache` (`apkpkgname`,`apkvercode`) VALUES (?,?)";
      }

      @Override
      public void g(j_2 stmt, SilenceCache value) {
        if (value.getApkpkgname() == null) {
          stmt.Z(1);
        } else {
          stmt.d(1, value.getApkpkgname());
        }
        if (value.getApkvercode() == null) {
          stmt.Z(2);
        } else {
          stmt.d(2, value.getApkvercode());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final SilenceCache silenceCache) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfSilenceCache.i(silenceCache);
      __db.B();
    } finally {
      __db.h();
    }
  }

  @Override
  public SilenceCache findByPackageAndVersion(final String pkgName, final String verCode) {
    // Both values must match. If either argument is null, "= NULL" never holds and the method
    // returns null.
    final String _sql = "SELECT * FROM silenceCache WHERE apkpkgname = ? AND apkvercode = ?";
    final w0 _statement = w0.g(_sql, 2);
    int _argIndex = 1;
    if (pkgName == null) {
      _statement.Z(_argIndex);
    } else {
      _statement.d(_argIndex, pkgName);
    }
    _argIndex = 2;
    if (verCode == null) {
      _statement.Z(_argIndex);
    } else {
      _statement.d(_argIndex, verCode);
    }
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfApkpkgname = b_2.e(_cursor, "apkpkgname");
      final int _cursorIndexOfApkvercode = b_2.e(_cursor, "apkvercode");

      final SilenceCache _result;
      // Only the first matching row is read, and null is returned when there is none.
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
      _cursor.close();
      _statement.B();
    }
  }
}
