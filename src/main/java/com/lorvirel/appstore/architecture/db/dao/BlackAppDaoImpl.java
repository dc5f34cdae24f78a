/*
 * Stores AppBlack entries, a package name plus an activity name, in the black_app table keyed by
 * apkpkgname. The insert, update and delete adapters and the shared delete-all statement are built
 * once in the constructor. insert and deleteAll each commit inside a transaction that rolls back
 * if the statement throws. Reads map cursor rows onto new AppBlack objects: findByPackageName
 * returns the first match or null, and getAll returns every row. Each method calls
 * assertNotSuspendingTransaction before touching the database.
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


import com.lorvirel.appstore.architecture.db.entity.AppBlack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


public final class BlackAppDaoImpl implements AppBlackDao {
  private final RoomDatabase __db;

  /**
   * OR ABORT makes a duplicate key or other constraint violation throw instead of overwriting the
   * existing row.
   */
  private final EntityInsertionAdapter<AppBlack> __insertionAdapterOfAppBlack;

  private final EntityDeletionOrUpdateAdapter<AppBlack> __deletionAdapterOfAppBlack;

  private final EntityDeletionOrUpdateAdapter<AppBlack> __updateAdapterOfAppBlack;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPkg;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BlackAppDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppBlack = new EntityInsertionAdapter<AppBlack>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `black_app` (`apkpkgname`,`activity_name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppBlack value) {
        // Null fields are bound as SQL NULL instead of strings.
        if (value.getApkpkgname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getApkpkgname());
        }
        if (value.getActivity_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActivity_name());
        }
      }
    };
    this.__deletionAdapterOfAppBlack = new EntityDeletionOrUpdateAdapter<AppBlack>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `black_app` WHERE `apkpkgname` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppBlack value) {
        if (value.getApkpkgname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getApkpkgname());
        }
      }
    };
    this.__updateAdapterOfAppBlack = new EntityDeletionOrUpdateAdapter<AppBlack>(__db) {
      @Override
      public String createQuery() {
        // The package name is bound at slot 1 and again at slot 3 for the WHERE, so an update can
        // change only activity_name.
        return "UPDATE OR ABORT `black_app` SET `apkpkgname` = ?,`activity_name` = ? WHERE `apkpkgname` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppBlack value) {
        if (value.getApkpkgname() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getApkpkgname());
        }
        if (value.getActivity_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActivity_name());
        }
        if (value.getApkpkgname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getApkpkgname());
        }
      }
    };
    // Compiled once and shared between calls, so it is acquired and released around each use.
    this.__preparedStmtOfDeleteByPkg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM black_app WHERE apkpkgname =? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM black_app";
        return _query;
      }
    };
  }

  /**
   * Every column is a string, so no type converters are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final AppBlack appBlack) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The transaction commits only after the insert returns; an exception skips
      // setTransactionSuccessful and rolls back.
      __insertionAdapterOfAppBlack.insert(appBlack);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AppBlack findByPackageName(final String packageName) {
    final String _sql = "SELECT * FROM black_app WHERE apkpkgname = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null package name binds NULL, and apkpkgname = NULL never matches, so the method then
    // returns null.
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfApkpkgname = CursorUtil.getColumnIndexOrThrow(_cursor, "apkpkgname");
      final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_name");
      final AppBlack _result;
      // Only the first row is used; no row means null.
      if (_cursor.moveToFirst()) {
        _result = new AppBlack();
        final String _tmpApkpkgname;
        if (_cursor.isNull(_cursorIndexOfApkpkgname)) {
          _tmpApkpkgname = null;
        } else {
          _tmpApkpkgname = _cursor.getString(_cursorIndexOfApkpkgname);
        }
        _result.setApkpkgname(_tmpApkpkgname);
        final String _tmpActivity_name;
        if (_cursor.isNull(_cursorIndexOfActivityName)) {
          _tmpActivity_name = null;
        } else {
          _tmpActivity_name = _cursor.getString(_cursorIndexOfActivityName);
        }
        _result.setActivity_name(_tmpActivity_name);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AppBlack> getAll() {
    // No ORDER BY, so the row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM black_app ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfApkpkgname = CursorUtil.getColumnIndexOrThrow(_cursor, "apkpkgname");
      final int _cursorIndexOfActivityName = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_name");
      // Pre-sized to the row count. An empty table gives an empty list, never null.
      final List<AppBlack> _result = new ArrayList<AppBlack>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppBlack _item;
        _item = new AppBlack();
        final String _tmpApkpkgname;
        if (_cursor.isNull(_cursorIndexOfApkpkgname)) {
          _tmpApkpkgname = null;
        } else {
          _tmpApkpkgname = _cursor.getString(_cursorIndexOfApkpkgname);
        }
        _item.setApkpkgname(_tmpApkpkgname);
        final String _tmpActivity_name;
        if (_cursor.isNull(_cursorIndexOfActivityName)) {
          _tmpActivity_name = null;
        } else {
          _tmpActivity_name = _cursor.getString(_cursorIndexOfActivityName);
        }
        _item.setActivity_name(_tmpActivity_name);
        // Each row gets its own new AppBlack, so entries do not share state.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired outside the transaction and released in finally after
    // endTransaction.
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
}
