/*
 * Room data-access implementation for the multiDown table, whose update matches rows on
 * packageName, versionCode and threadId, each row also holding a url and three long positions
 * (startLocation, endLocation, current). The constructor builds three reusable statements over the
 * shared RoomDatabase: an insert-or-replace, an update keyed on those three columns, and a delete
 * by package and version. Each write runs in its own transaction, committed only when the
 * statement returns normally. Reads map every cursor row back into a fresh MultiDownModel through
 * its setters. Each method first asserts it is not inside a suspending transaction.
 */
package com.lorvirel.appstore.architecture.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.lorvirel.appstore.architecture.db.entity.MultiDownModel;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MultiDownDao implements MultiDownModelDao {
  private final RoomDatabase database;

  /**
   * Its SQL is INSERT OR REPLACE, so a row that collides with an existing one on a unique
   * constraint replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<MultiDownModel> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<MultiDownModel> updateAdapter;

  /**
   * One compiled statement is shared between calls, so each acquire() must be matched by a
   * release().
   */
  private final SharedSQLiteStatement deleteQuery;

  public MultiDownDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<MultiDownModel>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, MultiDownModel entity) {
        // Parameter indexes follow the column list in createQuery, 1 packageName through 7
        // current; a null string is bound as SQL NULL instead of going to bindString.
        if (entity.getPackageName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPackageName());
        }
        statement.bindLong(2, entity.getVersionCode());
        statement.bindLong(3, entity.getThreadId());
        if (entity.getUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUrl());
        }
        statement.bindLong(5, entity.getStartLocation());
        statement.bindLong(6, entity.getEndLocation());
        statement.bindLong(7, entity.getCurrent());
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `multiDown` (`packageName`,`versionCode`,`threadId`,`url`,`startLocation`,`endLocation`,`current`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    // Binds ten parameters: 1 to 7 are the new values in the same order as the insert, and 8 to 10
    // are the WHERE key read from the same entity.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<MultiDownModel>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, MultiDownModel entity) {
        if (entity.getPackageName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPackageName());
        }
        statement.bindLong(2, entity.getVersionCode());
        statement.bindLong(3, entity.getThreadId());
        if (entity.getUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUrl());
        }
        statement.bindLong(5, entity.getStartLocation());
        statement.bindLong(6, entity.getEndLocation());
        statement.bindLong(7, entity.getCurrent());
        // Because the key comes from the entity itself, an update finds the row by the entity's
        // current key and rewrites those key columns with the values they already hold.
        if (entity.getPackageName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPackageName());
        }
        statement.bindLong(9, entity.getVersionCode());
        statement.bindLong(10, entity.getThreadId());
      }

      // OR ABORT throws on a constraint violation; a key that matches no row changes nothing and
      // raises no error.
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `multiDown` SET `packageName` = ?,`versionCode` = ?,`threadId` = ?,`url` = ?,`startLocation` = ?,`endLocation` = ?,`current` = ? WHERE `packageName` = ? AND `versionCode` = ? AND `threadId` = ?";
      }
    };
    this.deleteQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Filters only on package and version, so the rows of every threadId for that pair go at
        // once; rows with threadId 0, 1 and 2 are all removed in one call.
        final String query = "DELETE FROM multiDown WHERE packageName =? AND versionCode = ?";
        return query;
      }
    };
  }

  @Override
  public void insert(MultiDownModel record) {
    // setTransactionSuccessful() is reached only when the write returns normally, while
    // endTransaction() in finally runs even when it throws.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * A model whose key is not yet in the table is not created by this call.
   */
  @Override
  public void update(MultiDownModel record) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByPackageAndThread(String pkg, int versioncode) {
    database.assertNotSuspendingTransaction();
    // The statement is bound before the transaction begins and released in finally after
    // endTransaction, so it is returned for reuse even when the delete throws.
    final SupportSQLiteStatement stmt = deleteQuery.acquire();
    // packageName = NULL is never true in SQL, so a null pkg deletes nothing.
    if (pkg == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, pkg);
    }
    stmt.bindLong(2, versioncode);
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
   * The query has no ORDER BY, so rows come in SQLite's order; no match, including a null pkg,
   * gives an empty list rather than null.
   */
  @Override
  public List<MultiDownModel> findByPackageAndThread(String pkg, int versioncode) {
    final String _sql = "SELECT * FROM multiDown WHERE packageName = ? AND versionCode =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pkg == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkg);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, versioncode);
    database.assertNotSuspendingTransaction();
    // Read without an explicit transaction; false tells DBUtil not to copy the cursor, and null
    // supplies no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are resolved once before the loop; getColumnIndexOrThrow throws if a
      // column is missing from the result.
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfStartLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "startLocation");
      final int _cursorIndexOfEndLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "endLocation");
      final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
      final List<MultiDownModel> _result = new ArrayList<MultiDownModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MultiDownModel _item;
        _item = new MultiDownModel();
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final int _tmpVersionCode;
        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        _item.setVersionCode(_tmpVersionCode);
        final int _tmpThreadId;
        _tmpThreadId = _cursor.getInt(_cursorIndexOfThreadId);
        _item.setThreadId(_tmpThreadId);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final long _tmpStartLocation;
        _tmpStartLocation = _cursor.getLong(_cursorIndexOfStartLocation);
        _item.setStartLocation(_tmpStartLocation);
        final long _tmpEndLocation;
        _tmpEndLocation = _cursor.getLong(_cursorIndexOfEndLocation);
        _item.setEndLocation(_tmpEndLocation);
        final long _tmpCurrent;
        _tmpCurrent = _cursor.getLong(_cursorIndexOfCurrent);
        _item.setCurrent(_tmpCurrent);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on normal return and on exception: the cursor closes first, then the query is
      // released back to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column maps straight to a String, int or long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
