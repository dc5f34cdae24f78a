/*
 * Stores and reads MessageInfo rows in the messageInfo SQLite table through Room's RoomDatabase,
 * converting between entity getters and setters and the table's eighteen columns. The constructor
 * builds three entity adapters and one shared delete statement, each holding its SQL with
 * placeholders in the same column order that its bind method fills. The write methods (insert,
 * update, deleteById) each run inside a database transaction that commits only after
 * setTransactionSuccessful. The list and single-row readers open a cursor, map each row to a new
 * MessageInfo, and close the cursor and release the pooled query in a finally block. queryCursor
 * and queryCursorById instead hand the open cursor to the caller.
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


import com.lorvirel.appstore.architecture.db.entity.MessageInfo;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed implementation of MessageInfoDao; every column mapping in this class assumes the
 * fixed order messageId, poster, title, desc, appName, clickMonitorReports, showMonitorReports,
 * openType, packageName, activity, parameter, urlScheme, action, contentType, minimumVersion,
 * directInstall, isReadable, date, so adding or reordering a column means changing every bind
 * method, every SQL string and every reader together.
 */
public final class MessageDaoImpl implements MessageInfoDao {
  /**
   * Database that every adapter and statement here is bound to, and that opens and ends the
   * transactions around each write.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter whose SQL uses INSERT OR REPLACE; insert() uses it, so a conflicting row is
   * overwritten instead of causing an error.
   */
  private final EntityInsertionAdapter<MessageInfo> __insertionAdapterOfMessageInfo;

  /**
   * Second insert adapter with the same bindings as the first, differing only in its INSERT OR
   * ABORT conflict clause.
   */
  private final EntityInsertionAdapter<MessageInfo> __insertionAdapterOfMessageInfo_1;

  /**
   * Adapter for a full-row UPDATE keyed on messageId; update() runs it and returns its count of
   * changed rows.
   */
  private final EntityDeletionOrUpdateAdapter<MessageInfo> __updateAdapterOfMessageInfo;

  /**
   * Reusable compiled DELETE statement; deleteById acquires it, binds the id, and hands it back
   * with release after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Builds all adapters up front against the given database; the SQL in them is only compiled when
   * they are first used.
   */
  public MessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageInfo = new EntityInsertionAdapter<MessageInfo>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, MessageInfo value) {
        // Placeholder 1 gets messageId with no null check, so this column always receives a number
        // from the entity.
        statement.bindLong(1, value.getMessageId());
        // Each nullable String field is tested first so a null becomes SQL NULL through bindNull
        // and is never passed to bindString.
        if (value.getPoster() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPoster());
        }
        if (value.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTitle());
        }
        if (value.getDesc() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDesc());
        }
        if (value.getAppName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getAppName());
        }
        if (value.getClickMonitorReports() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getClickMonitorReports());
        }
        if (value.getShowMonitorReports() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getShowMonitorReports());
        }
        if (value.getOpenType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getOpenType());
        }
        if (value.getPackageName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getPackageName());
        }
        if (value.getActivity() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getActivity());
        }
        if (value.getParameter() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getParameter());
        }
        if (value.getUrlScheme() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getUrlScheme());
        }
        if (value.getAction() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getAction());
        }
        // The nullable Integer fields contentType, minimumVersion and directInstall are widened to
        // long for bindLong, or stored as NULL.
        if (value.getContentType() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, value.getContentType());
        }
        if (value.getMinimumVersion() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, value.getMinimumVersion());
        }
        if (value.getDirectInstall() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, value.getDirectInstall());
        }
        // SQLite has no boolean type, so the Boolean isReadable is stored as an integer: true
        // gives 1, false gives 0, null gives NULL.
        final Integer _tmp;
        _tmp = value.isReadable() == null ? null : (value.isReadable() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp);
        }
        // date is bound last at index 18 with no null check, matching the final placeholder in the
        // column list below.
        statement.bindLong(18, value.getDate());
      }

      @Override
      public String createQuery() {
        // On a uniqueness or primary key conflict, OR REPLACE deletes the existing row and inserts
        // this one, so re-inserting a message with an existing key overwrites every column rather
        // than failing; the eighteen placeholders line up with bind indexes 1 to 18.
        return "INSERT OR REPLACE INTO `messageInfo` (`messageId`,`poster`,`title`,`desc`,`appName`,`clickMonitorReports`,`showMonitorReports`,`openType`,`packageName`,`activity`,`parameter`,`urlScheme`,`action`,`contentType`,`minimumVersion`,`directInstall`,`isReadable`,`date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Same binding as the REPLACE adapter above; only the conflict handling in createQuery
    // differs.
    this.__insertionAdapterOfMessageInfo_1 = new EntityInsertionAdapter<MessageInfo>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, MessageInfo value) {
        // Binding order and null handling here must stay identical to the first adapter, because
        // both feed the same column list.
        statement.bindLong(1, value.getMessageId());
        if (value.getPoster() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPoster());
        }
        if (value.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTitle());
        }
        if (value.getDesc() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDesc());
        }
        if (value.getAppName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getAppName());
        }
        if (value.getClickMonitorReports() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getClickMonitorReports());
        }
        if (value.getShowMonitorReports() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getShowMonitorReports());
        }
        if (value.getOpenType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getOpenType());
        }
        if (value.getPackageName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getPackageName());
        }
        if (value.getActivity() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getActivity());
        }
        if (value.getParameter() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getParameter());
        }
        if (value.getUrlScheme() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getUrlScheme());
        }
        if (value.getAction() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getAction());
        }
        if (value.getContentType() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, value.getContentType());
        }
        if (value.getMinimumVersion() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, value.getMinimumVersion());
        }
        if (value.getDirectInstall() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, value.getDirectInstall());
        }
        // Same Boolean-to-integer mapping as the other adapters: true to 1, false to 0, null to
        // NULL.
        final Integer _tmp;
        _tmp = value.isReadable() == null ? null : (value.isReadable() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp);
        }
        statement.bindLong(18, value.getDate());
      }

      @Override
      public String createQuery() {
        // OR ABORT makes a conflicting insert fail with an exception and undoes only this
        // statement, leaving the existing row unchanged.
        return "INSERT OR ABORT INTO `messageInfo` (`messageId`,`poster`,`title`,`desc`,`appName`,`clickMonitorReports`,`showMonitorReports`,`openType`,`packageName`,`activity`,`parameter`,`urlScheme`,`action`,`contentType`,`minimumVersion`,`directInstall`,`isReadable`,`date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Binds nineteen parameters: the eighteen SET values in column order, then messageId again for
    // the WHERE clause.
    this.__updateAdapterOfMessageInfo = new EntityDeletionOrUpdateAdapter<MessageInfo>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, MessageInfo value) {
        // messageId is written into the SET list as well as used as the key; both come from the
        // same getter, so an update never changes a row's id.
        statement.bindLong(1, value.getMessageId());
        if (value.getPoster() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPoster());
        }
        if (value.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTitle());
        }
        if (value.getDesc() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDesc());
        }
        if (value.getAppName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getAppName());
        }
        if (value.getClickMonitorReports() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getClickMonitorReports());
        }
        if (value.getShowMonitorReports() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getShowMonitorReports());
        }
        if (value.getOpenType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getOpenType());
        }
        if (value.getPackageName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getPackageName());
        }
        if (value.getActivity() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getActivity());
        }
        if (value.getParameter() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getParameter());
        }
        if (value.getUrlScheme() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getUrlScheme());
        }
        if (value.getAction() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getAction());
        }
        if (value.getContentType() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, value.getContentType());
        }
        if (value.getMinimumVersion() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, value.getMinimumVersion());
        }
        if (value.getDirectInstall() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, value.getDirectInstall());
        }
        // isReadable is mapped to 1, 0 or NULL exactly as in the insert adapters, so reads decode
        // it the same way.
        final Integer _tmp;
        _tmp = value.isReadable() == null ? null : (value.isReadable() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp);
        }
        statement.bindLong(18, value.getDate());
        // Placeholder 19 is the WHERE messageId value; if the entity's id matches no row, the
        // update changes nothing and reports 0.
        statement.bindLong(19, value.getMessageId());
      }

      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation during the update throws and undoes this statement
        // instead of silently skipping the row.
        return "UPDATE OR ABORT `messageInfo` SET `messageId` = ?,`poster` = ?,`title` = ?,`desc` = ?,`appName` = ?,`clickMonitorReports` = ?,`showMonitorReports` = ?,`openType` = ?,`packageName` = ?,`activity` = ?,`parameter` = ?,`urlScheme` = ?,`action` = ?,`contentType` = ?,`minimumVersion` = ?,`directInstall` = ?,`isReadable` = ?,`date` = ? WHERE `messageId` = ?";
      }
    };
    // A SharedSQLiteStatement compiles its SQL once and lends the same statement to callers, so
    // acquire and release must always be paired.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The only parameter is messageId; rows are matched by key alone, with no check on other
        // columns.
        final String _query = "DELETE FROM messageInfo WHERE messageId = ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because the one non-primitive mapping, Boolean isReadable, is
   * converted inline to and from an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts one message; a message with the same messageId is replaced.
   */
  @Override
  public void insert(MessageInfo message) {
    // Room check that this blocking call is not being made from inside a suspending transaction on
    // a thread that does not own it; it throws rather than risk a deadlock.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction; if the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageInfo.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MessageInfo> getAll() {
    // Sorts newest date first, then by isReadable ascending, which in SQLite puts NULL before 0
    // before 1; for two rows with the same date and isReadable values 1 and 0, the row with 0
    // (false) comes first.
    final String _sql = "SELECT * FROM messageInfo order by date desc,isReadable";
    // RoomSQLiteQuery objects are pooled; this one takes zero bind arguments and is returned to
    // the pool by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the result into memory first, and the null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop; a missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfClickMonitorReports = CursorUtil.getColumnIndexOrThrow(_cursor, "clickMonitorReports");
      final int _cursorIndexOfShowMonitorReports = CursorUtil.getColumnIndexOrThrow(_cursor, "showMonitorReports");
      final int _cursorIndexOfOpenType = CursorUtil.getColumnIndexOrThrow(_cursor, "openType");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
      final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
      final int _cursorIndexOfUrlScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "urlScheme");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfMinimumVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumVersion");
      final int _cursorIndexOfDirectInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "directInstall");
      final int _cursorIndexOfIsReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadable");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // The list is sized to the row count up front; an empty table yields an empty list, never
      // null.
      final List<MessageInfo> _result = new ArrayList<MessageInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageInfo _item;
        // A fresh MessageInfo is made for each row and filled through setters, so entity instances
        // are never shared between rows.
        _item = new MessageInfo();
        final long _tmpMessageId;
        // messageId is read as a long without an isNull check, mirroring how it is always bound on
        // write.
        _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
        _item.setMessageId(_tmpMessageId);
        final String _tmpPoster;
        // Nullable text columns are checked with isNull so a stored NULL comes back as Java null
        // rather than a string.
        if (_cursor.isNull(_cursorIndexOfPoster)) {
          _tmpPoster = null;
        } else {
          _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
        }
        _item.setPoster(_tmpPoster);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        _item.setDesc(_tmpDesc);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _item.setAppName(_tmpAppName);
        final String _tmpClickMonitorReports;
        if (_cursor.isNull(_cursorIndexOfClickMonitorReports)) {
          _tmpClickMonitorReports = null;
        } else {
          _tmpClickMonitorReports = _cursor.getString(_cursorIndexOfClickMonitorReports);
        }
        _item.setClickMonitorReports(_tmpClickMonitorReports);
        final String _tmpShowMonitorReports;
        if (_cursor.isNull(_cursorIndexOfShowMonitorReports)) {
          _tmpShowMonitorReports = null;
        } else {
          _tmpShowMonitorReports = _cursor.getString(_cursorIndexOfShowMonitorReports);
        }
        _item.setShowMonitorReports(_tmpShowMonitorReports);
        final String _tmpOpenType;
        if (_cursor.isNull(_cursorIndexOfOpenType)) {
          _tmpOpenType = null;
        } else {
          _tmpOpenType = _cursor.getString(_cursorIndexOfOpenType);
        }
        _item.setOpenType(_tmpOpenType);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final String _tmpActivity;
        if (_cursor.isNull(_cursorIndexOfActivity)) {
          _tmpActivity = null;
        } else {
          _tmpActivity = _cursor.getString(_cursorIndexOfActivity);
        }
        _item.setActivity(_tmpActivity);
        final String _tmpParameter;
        if (_cursor.isNull(_cursorIndexOfParameter)) {
          _tmpParameter = null;
        } else {
          _tmpParameter = _cursor.getString(_cursorIndexOfParameter);
        }
        _item.setParameter(_tmpParameter);
        final String _tmpUrlScheme;
        if (_cursor.isNull(_cursorIndexOfUrlScheme)) {
          _tmpUrlScheme = null;
        } else {
          _tmpUrlScheme = _cursor.getString(_cursorIndexOfUrlScheme);
        }
        _item.setUrlScheme(_tmpUrlScheme);
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        _item.setAction(_tmpAction);
        // Integer columns keep NULL distinct from 0 by checking isNull before getInt, so an unset
        // minimumVersion stays null.
        final Integer _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
        }
        _item.setContentType(_tmpContentType);
        final Integer _tmpMinimumVersion;
        if (_cursor.isNull(_cursorIndexOfMinimumVersion)) {
          _tmpMinimumVersion = null;
        } else {
          _tmpMinimumVersion = _cursor.getInt(_cursorIndexOfMinimumVersion);
        }
        _item.setMinimumVersion(_tmpMinimumVersion);
        final Integer _tmpDirectInstall;
        if (_cursor.isNull(_cursorIndexOfDirectInstall)) {
          _tmpDirectInstall = null;
        } else {
          _tmpDirectInstall = _cursor.getInt(_cursorIndexOfDirectInstall);
        }
        _item.setDirectInstall(_tmpDirectInstall);
        // isReadable is read as a nullable Integer first, so that NULL can be kept apart from 0
        // before it is turned into a Boolean.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsReadable)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsReadable);
        }
        final Boolean _tmpIsReadable;
        // Any nonzero stored value maps to true, so 1 and also 2 would give true, 0 gives false,
        // and NULL gives null.
        _tmpIsReadable = _tmp == null ? null : _tmp != 0;
        _item.setReadable(_tmpIsReadable);
        final long _tmpDate;
        // date is read with getLong and no null check, matching the unconditional bind at index
        // 18.
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even when mapping throws, so
      // neither leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor queryCursor() {
    // Returns a raw cursor over every row with no ordering, so row order is whatever SQLite
    // produces.
    final String _sql = "SELECT * FROM messageInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor is returned open; the caller owns it and must close it, and the acquired query is
    // never released back to the pool here.
    return __db.query(_statement);
  }

  @Override
  public List<MessageInfo> getUnread() {
    // Selects only rows whose isReadable is stored as exactly 1, that is Boolean true; rows
    // holding 0 or NULL are left out, and with no ORDER BY the order is unspecified.
    final String _sql = "SELECT * FROM messageInfo WHERE isReadable=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Cursor handling is the same as getAll: no in-memory copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfClickMonitorReports = CursorUtil.getColumnIndexOrThrow(_cursor, "clickMonitorReports");
      final int _cursorIndexOfShowMonitorReports = CursorUtil.getColumnIndexOrThrow(_cursor, "showMonitorReports");
      final int _cursorIndexOfOpenType = CursorUtil.getColumnIndexOrThrow(_cursor, "openType");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
      final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
      final int _cursorIndexOfUrlScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "urlScheme");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfMinimumVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumVersion");
      final int _cursorIndexOfDirectInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "directInstall");
      final int _cursorIndexOfIsReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadable");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // With no matching rows, the loop body never runs and an empty list is returned.
      final List<MessageInfo> _result = new ArrayList<MessageInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageInfo _item;
        _item = new MessageInfo();
        final long _tmpMessageId;
        _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
        _item.setMessageId(_tmpMessageId);
        final String _tmpPoster;
        if (_cursor.isNull(_cursorIndexOfPoster)) {
          _tmpPoster = null;
        } else {
          _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
        }
        _item.setPoster(_tmpPoster);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        _item.setDesc(_tmpDesc);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _item.setAppName(_tmpAppName);
        final String _tmpClickMonitorReports;
        if (_cursor.isNull(_cursorIndexOfClickMonitorReports)) {
          _tmpClickMonitorReports = null;
        } else {
          _tmpClickMonitorReports = _cursor.getString(_cursorIndexOfClickMonitorReports);
        }
        _item.setClickMonitorReports(_tmpClickMonitorReports);
        final String _tmpShowMonitorReports;
        if (_cursor.isNull(_cursorIndexOfShowMonitorReports)) {
          _tmpShowMonitorReports = null;
        } else {
          _tmpShowMonitorReports = _cursor.getString(_cursorIndexOfShowMonitorReports);
        }
        _item.setShowMonitorReports(_tmpShowMonitorReports);
        final String _tmpOpenType;
        if (_cursor.isNull(_cursorIndexOfOpenType)) {
          _tmpOpenType = null;
        } else {
          _tmpOpenType = _cursor.getString(_cursorIndexOfOpenType);
        }
        _item.setOpenType(_tmpOpenType);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final String _tmpActivity;
        if (_cursor.isNull(_cursorIndexOfActivity)) {
          _tmpActivity = null;
        } else {
          _tmpActivity = _cursor.getString(_cursorIndexOfActivity);
        }
        _item.setActivity(_tmpActivity);
        final String _tmpParameter;
        if (_cursor.isNull(_cursorIndexOfParameter)) {
          _tmpParameter = null;
        } else {
          _tmpParameter = _cursor.getString(_cursorIndexOfParameter);
        }
        _item.setParameter(_tmpParameter);
        final String _tmpUrlScheme;
        if (_cursor.isNull(_cursorIndexOfUrlScheme)) {
          _tmpUrlScheme = null;
        } else {
          _tmpUrlScheme = _cursor.getString(_cursorIndexOfUrlScheme);
        }
        _item.setUrlScheme(_tmpUrlScheme);
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        _item.setAction(_tmpAction);
        final Integer _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
        }
        _item.setContentType(_tmpContentType);
        final Integer _tmpMinimumVersion;
        if (_cursor.isNull(_cursorIndexOfMinimumVersion)) {
          _tmpMinimumVersion = null;
        } else {
          _tmpMinimumVersion = _cursor.getInt(_cursorIndexOfMinimumVersion);
        }
        _item.setMinimumVersion(_tmpMinimumVersion);
        final Integer _tmpDirectInstall;
        if (_cursor.isNull(_cursorIndexOfDirectInstall)) {
          _tmpDirectInstall = null;
        } else {
          _tmpDirectInstall = _cursor.getInt(_cursorIndexOfDirectInstall);
        }
        _item.setDirectInstall(_tmpDirectInstall);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsReadable)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsReadable);
        }
        final Boolean _tmpIsReadable;
        // The same decoding as getAll: 0 becomes false, other values true, NULL stays null.
        _tmpIsReadable = _tmp == null ? null : _tmp != 0;
        _item.setReadable(_tmpIsReadable);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup mirrors getAll so the pooled query goes back even if a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int update(MessageInfo message) {
    // The total starts at 0, so a message whose id matches no row returns 0 rather than failing.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity, runs the UPDATE and returns the number of rows it changed, which
      // is added to the total.
      _total +=__updateAdapterOfMessageInfo.handle(message);
      __db.setTransactionSuccessful();
      // The count is returned from inside try, and the finally block still ends the transaction,
      // committing it because it was marked successful.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Cursor queryCursorById(long id) {
    // A single-row lookup by key, exposed as a cursor rather than a mapped entity.
    final String _sql = "SELECT * FROM messageInfo WHERE messageId = ?";
    // The query is acquired with room for one bind argument, which the next lines fill at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // As with queryCursor, the caller must close the returned cursor; an id with no row gives an
    // empty cursor, not null.
    return __db.query(_statement);
  }

  @Override
  public int deleteById(long id) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts, and returned to
    // the shared slot only after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, so an id that matches nothing
      // returns 0.
      _total = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is handed back even when the delete
      // throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public MessageInfo getLatest() {
    // LIMIT 1 after sorting by date descending returns the newest message; if several share the
    // top date, which one is returned is not defined by this SQL.
    final String _sql = "SELECT * FROM messageInfo ORDER BY date desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfClickMonitorReports = CursorUtil.getColumnIndexOrThrow(_cursor, "clickMonitorReports");
      final int _cursorIndexOfShowMonitorReports = CursorUtil.getColumnIndexOrThrow(_cursor, "showMonitorReports");
      final int _cursorIndexOfOpenType = CursorUtil.getColumnIndexOrThrow(_cursor, "openType");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
      final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
      final int _cursorIndexOfUrlScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "urlScheme");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfMinimumVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumVersion");
      final int _cursorIndexOfDirectInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "directInstall");
      final int _cursorIndexOfIsReadable = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadable");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // _result is assigned on both branches below, so it is either a filled entity or null.
      final MessageInfo _result;
      // moveToFirst returns false on an empty result, which sends control to the null branch.
      if (_cursor.moveToFirst()) {
        _result = new MessageInfo();
        final long _tmpMessageId;
        // The mapping of each column below matches getAll field for field; a change to one reader
        // has to be repeated in the others.
        _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
        _result.setMessageId(_tmpMessageId);
        final String _tmpPoster;
        if (_cursor.isNull(_cursorIndexOfPoster)) {
          _tmpPoster = null;
        } else {
          _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
        }
        _result.setPoster(_tmpPoster);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        _result.setDesc(_tmpDesc);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _result.setAppName(_tmpAppName);
        final String _tmpClickMonitorReports;
        if (_cursor.isNull(_cursorIndexOfClickMonitorReports)) {
          _tmpClickMonitorReports = null;
        } else {
          _tmpClickMonitorReports = _cursor.getString(_cursorIndexOfClickMonitorReports);
        }
        _result.setClickMonitorReports(_tmpClickMonitorReports);
        final String _tmpShowMonitorReports;
        if (_cursor.isNull(_cursorIndexOfShowMonitorReports)) {
          _tmpShowMonitorReports = null;
        } else {
          _tmpShowMonitorReports = _cursor.getString(_cursorIndexOfShowMonitorReports);
        }
        _result.setShowMonitorReports(_tmpShowMonitorReports);
        final String _tmpOpenType;
        if (_cursor.isNull(_cursorIndexOfOpenType)) {
          _tmpOpenType = null;
        } else {
          _tmpOpenType = _cursor.getString(_cursorIndexOfOpenType);
        }
        _result.setOpenType(_tmpOpenType);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _result.setPackageName(_tmpPackageName);
        final String _tmpActivity;
        if (_cursor.isNull(_cursorIndexOfActivity)) {
          _tmpActivity = null;
        } else {
          _tmpActivity = _cursor.getString(_cursorIndexOfActivity);
        }
        _result.setActivity(_tmpActivity);
        final String _tmpParameter;
        if (_cursor.isNull(_cursorIndexOfParameter)) {
          _tmpParameter = null;
        } else {
          _tmpParameter = _cursor.getString(_cursorIndexOfParameter);
        }
        _result.setParameter(_tmpParameter);
        final String _tmpUrlScheme;
        if (_cursor.isNull(_cursorIndexOfUrlScheme)) {
          _tmpUrlScheme = null;
        } else {
          _tmpUrlScheme = _cursor.getString(_cursorIndexOfUrlScheme);
        }
        _result.setUrlScheme(_tmpUrlScheme);
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        _result.setAction(_tmpAction);
        final Integer _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
        }
        _result.setContentType(_tmpContentType);
        final Integer _tmpMinimumVersion;
        if (_cursor.isNull(_cursorIndexOfMinimumVersion)) {
          _tmpMinimumVersion = null;
        } else {
          _tmpMinimumVersion = _cursor.getInt(_cursorIndexOfMinimumVersion);
        }
        _result.setMinimumVersion(_tmpMinimumVersion);
        final Integer _tmpDirectInstall;
        if (_cursor.isNull(_cursorIndexOfDirectInstall)) {
          _tmpDirectInstall = null;
        } else {
          _tmpDirectInstall = _cursor.getInt(_cursorIndexOfDirectInstall);
        }
        _result.setDirectInstall(_tmpDirectInstall);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsReadable)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsReadable);
        }
        final Boolean _tmpIsReadable;
        // Boolean decoding matches the list readers: 0 to false, nonzero to true, NULL to null.
        _tmpIsReadable = _tmp == null ? null : _tmp != 0;
        _result.setReadable(_tmpIsReadable);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
      } else {
        // An empty table makes getLatest return null, so callers need to check before using the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether a row was found or an exception
      // was thrown.
      _cursor.close();
      _statement.release();
    }
  }
}
