package com.lorvirel.appstore.architecture.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.c1.b_2;
import androidx.room.c1.c_2;

import com.lorvirel.appstore.architecture.db.entity.OnlineApp;

import e.r.a.j_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for onlineApp rows, each a package name with a version code.
 */
public final class OnlineAppDaoImpl implements OnlineAppDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<OnlineApp> insertionAdapter;

  private final SharedSQLiteStatement deleteQuery;

  public OnlineAppDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<OnlineApp>(database) {
      @Override
      public void bind(j_2 statement, OnlineApp entity) {
        if (entity.getApkpkgname() == null) {
          statement.Z(1);
        } else {
          statement.d(1, entity.getApkpkgname());
        }
        statement.D(2, entity.getApkvercode());
      }

      @Override
      public String d() {
        // OR REPLACE makes a clashing row overwrite the stored one instead of throwing partway
        // through a batch.
        return "INSERT OR REPLACE INTO `onlineApp` (`apkpkgname`,`apkvercode`) VALUES (?,?)";
      }
    };
    this.deleteQuery = new SharedSQLiteStatement(database) {
      @Override
      public String d() {
        // There is no WHERE clause, so every row in the table is removed.
        final String query = "DELETE FROM onlineApp";
        return query;
      }
    };
  }

  @Override
  public void insertAll(List<OnlineApp> apps) {
    database.b();
    database.c();
    try {
      insertionAdapter.h(apps);
      database.B();
    } finally {
      database.h();
    }
  }

  @Override
  public void deleteAll() {
    database.b();
    final j_2 stmt = deleteQuery.a();
    database.c();
    try {
      stmt.o();
      database.B();
    } finally {
      database.h();
      // Released in finally so the shared statement is handed back even when execution throws.
      deleteQuery.release(stmt);
    }
  }

  @Override
  public List<OnlineApp> getAll() {
    final String _sql = "SELECT * FROM onlineApp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.b();
    final Cursor _cursor = c_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfApkpkgname = b_2.e(_cursor, "apkpkgname");
      final int _cursorIndexOfApkvercode = b_2.e(_cursor, "apkvercode");
      final List<OnlineApp> _result = new ArrayList<OnlineApp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OnlineApp _item;
        _item = new OnlineApp();
        final String _tmpApkpkgname;
        if (_cursor.isNull(_cursorIndexOfApkpkgname)) {
          _tmpApkpkgname = null;
        } else {
          _tmpApkpkgname = _cursor.getString(_cursorIndexOfApkpkgname);
        }
        _item.setApkpkgname(_tmpApkpkgname);
        final int _tmpApkvercode;
        _tmpApkvercode = _cursor.getInt(_cursorIndexOfApkvercode);
        _item.setApkvercode(_tmpApkvercode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.B();
    }
  }

  @Override
  public OnlineApp findByPackageName(String packageName) {
    final String _sql = "SELECT * FROM onlineApp WHERE apkpkgname = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    database.b();
    final Cursor _cursor = c_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfApkpkgname = b_2.e(_cursor, "apkpkgname");
      final int _cursorIndexOfApkvercode = b_2.e(_cursor, "apkvercode");
      final OnlineApp _result;
      // Only the first row is read, and any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new OnlineApp();
        final String _tmpApkpkgname;
        if (_cursor.isNull(_cursorIndexOfApkpkgname)) {
          _tmpApkpkgname = null;
        } else {
          _tmpApkpkgname = _cursor.getString(_cursorIndexOfApkpkgname);
        }
        _result.setApkpkgname(_tmpApkpkgname);
        final int _tmpApkvercode;
        _tmpApkvercode = _cursor.getInt(_cursorIndexOfApkvercode);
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
