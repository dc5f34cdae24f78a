/*
 * Room data-access implementation for the onlineApp table, whose rows pair a package name
 * (apkpkgname) with a version code (apkvercode). Lists are written with insert-or-replace inside
 * one transaction, deleteAll clears the table, and the two reads map cursor rows back into
 * OnlineApp objects through setters. Each method first asserts it is not running inside a
 * suspending transaction.
 */
package com.lorvirel.appstore.architecture.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.lorvirel.appstore.architecture.db.entity.OnlineApp;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OnlineAppDaoImpl implements OnlineAppDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<OnlineApp> insertionAdapter;

  private final SharedSQLiteStatement deleteQuery;

  public OnlineAppDaoImpl(RoomDatabase database) {
    this.database = database;
    // Binds parameter 1 to apkpkgname (SQL NULL when null) and 2 to apkvercode; OR REPLACE
    // overwrites a row that conflicts on a unique constraint.
    this.insertionAdapter = new EntityInsertionAdapter<OnlineApp>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, OnlineApp entity) {
        if (entity.getApkpkgname() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getApkpkgname());
        }
        statement.bindLong(2, entity.getApkvercode());
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `onlineApp` (`apkpkgname`,`apkvercode`) VALUES (?,?)";
      }
    };
    this.deleteQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so executing it empties the whole table.
        final String query = "DELETE FROM onlineApp";
        return query;
      }
    };
  }

  /**
   * All rows go in one transaction: if any insert throws, setTransactionSuccessful is skipped and
   * endTransaction rolls back the rows already written, so the table never keeps part of the list.
   * An empty list commits an empty transaction.
   */
  @Override
  public void insertAll(List<OnlineApp> apps) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(apps);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is returned for reuse even when the delete fails.
    final SupportSQLiteStatement stmt = deleteQuery.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteQuery.release(stmt);
    }
  }

  /**
   * Returns every row in SQLite's order, since there is no ORDER BY; an empty table gives an empty
   * list.
   */
  @Override
  public List<OnlineApp> getAll() {
    final String _sql = "SELECT * FROM onlineApp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfApkpkgname = CursorUtil.getColumnIndexOrThrow(_cursor, "apkpkgname");
      final int _cursorIndexOfApkvercode = CursorUtil.getColumnIndexOrThrow(_cursor, "apkvercode");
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
      _statement.release();
    }
  }

  /**
   * Returns the first matching row or null; a null packageName binds NULL, which matches nothing
   * in SQL, so that case also returns null.
   */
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
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfApkpkgname = CursorUtil.getColumnIndexOrThrow(_cursor, "apkpkgname");
      final int _cursorIndexOfApkvercode = CursorUtil.getColumnIndexOrThrow(_cursor, "apkvercode");
      final OnlineApp _result;
      // Only the first row is read; if several rows share a package name, the query does not fix
      // which one comes first.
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
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since the two columns are a String and an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
