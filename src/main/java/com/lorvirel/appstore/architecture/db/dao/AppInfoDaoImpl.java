/*
 * Stores and reads ThirdAppInfo rows in the APP_INFO SQLite table through Room, mapping 32 columns
 * to the entity's getters, setters and public fields. Insert and update bind those 32 values in
 * one shared order, and update adds the id as a 33rd value for its WHERE clause. Each write first
 * checks the calling context, then runs in its own transaction on the RoomDatabase given to the
 * constructor, and marks it successful only after the statement returns. The lookup binds one
 * argument into a pooled query, walks a Cursor, and builds at most one entity from the first row.
 * The cursor, the pooled query and each shared delete statement are released in finally blocks, so
 * they are freed even when the call throws.
 */
package com.lorvirel.appstore.architecture.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syvovio.appstore.thirdParty.install.ThirdAppInfo;

import java.util.Collections;
import java.util.List;

/**
 * Implements ThirdAppInfoDao with hand-written SQL. Column lists in the INSERT, the UPDATE, the
 * bind methods and findByPackageName must stay in step, because placeholders are matched by
 * position and the cursor by column name.
 */
@SuppressWarnings("unchecked")
public final class AppInfoDaoImpl implements ThirdAppInfoDao {
  /**
   * Database that every adapter and statement is built on. Its begin, setSuccessful and end
   * transaction calls wrap each write below.
   */
  private final RoomDatabase db;

  /**
   * Binds all 32 columns of one entity into the INSERT text from createQuery and runs it for
   * insert().
   */
  private final EntityInsertionAdapter<ThirdAppInfo> insertAdapter;

  /**
   * Binds the 32 column values plus the matching id into the UPDATE text, and reports the number
   * of rows changed for update().
   */
  private final EntityDeletionOrUpdateAdapter<ThirdAppInfo> updateAdapter;

  private final SharedSQLiteStatement deleteByIdStatement;

  /**
   * One reusable DELETE statement keyed on packageName. Callers must acquire it, bind it and
   * release it, because another caller may share the same compiled statement.
   */
  private final SharedSQLiteStatement deleteByPackageNameStatement;

  /**
   * Only builds the adapters and statement holders. No SQL runs here; each holder supplies its SQL
   * text through createQuery.
   */
  public AppInfoDaoImpl(RoomDatabase database) {
    this.db = database;
    this.insertAdapter = new EntityInsertionAdapter<ThirdAppInfo>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw. Because of that, insert() never reaches
        // setTransactionSuccessful and its transaction rolls back. The 32 placeholders are filled
        // by position in the column order listed here.
        return "INSERT OR ABORT INTO `APP_INFO` (`_id`,`packageName`,`appStatus`,`versionName`,`versionCode`,`isSystemApp`,`installTime`,`hasUpdate`,`updateVersionName`,`updateVersionCode`,`runTimes`,`fileUrl`,`fileName`,`totalSize`,`alreadyDownloadSize`,`isCompulsion`,`isSilence`,`downLoadParentPage`,`picUrl`,`appName`,`isSilenceInstall`,`tipStatus`,`md5`,`certificatemd5`,`updateDescirbe`,`backUpApkUrl`,`isGrade`,`downloadBeginTime`,`sarftRecordNumber`,`miitRecordNumber`,`appClassification`,`paid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers follow the column list above, so moving a column on one side only
      // would write values into the wrong column with no error. References that may be null bind
      // SQL NULL instead of a value, and primitives are bound directly.
      @Override
      public void bind(SupportSQLiteStatement stmt, ThirdAppInfo value) {
        // A null boxed id is bound as NULL rather than unboxed, which would throw.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageName());
        }
        stmt.bindLong(3, value.getAppStatus());
        if (value.getVersionName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVersionName());
        }
        stmt.bindLong(5, value.getVersionCode());
        // Booleans are stored as the integers 1 and 0. findByPackageName turns any nonzero value
        // back into true.
        final int _tmp;
        _tmp = value.isSystemApp() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getInstallTime());
        final int _tmp_1;
        _tmp_1 = value.isHasUpdate() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getUpdateVersionName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUpdateVersionName());
        }
        stmt.bindLong(10, value.getUpdateVersionCode());
        stmt.bindLong(11, value.getRunTimes());
        if (value.getFileUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileUrl());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFileName());
        }
        // Both sizes are bound and read back as text, matching the String getters, not as numbers.
        if (value.getTotalSize() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTotalSize());
        }
        if (value.getAlreadyDownloadSize() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAlreadyDownloadSize());
        }
        final int _tmp_2;
        _tmp_2 = value.isCompulsion() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isSilence() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        if (value.getDownLoadParentPage() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDownLoadParentPage());
        }
        // picUrl and appName are read as public fields rather than through getters.
        // findByPackageName assigns them the same way.
        if (value.picUrl == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.picUrl);
        }
        if (value.appName == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.appName);
        }
        final int _tmp_4;
        _tmp_4 = value.isSilenceInstall() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        stmt.bindLong(22, value.getTipStatus());
        if (value.getMd5() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMd5());
        }
        if (value.getCertificatemd5() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCertificatemd5());
        }
        if (value.getUpdateDescirbe() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getUpdateDescirbe());
        }
        if (value.getBackUpApkUrl() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getBackUpApkUrl());
        }
        final int _tmp_5;
        _tmp_5 = value.isGrade() ? 1 : 0;
        stmt.bindLong(27, _tmp_5);
        if (value.getDownloadBeginTime() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getDownloadBeginTime());
        }
        // The two record-number columns are also direct field reads, and a null value is stored as
        // NULL.
        if (value.sarftRecordNumber == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.sarftRecordNumber);
        }
        if (value.miitRecordNumber == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.miitRecordNumber);
        }
        // Both values are bound with bindLong but read back with getInt in findByPackageName.
        stmt.bindLong(31, value.appClassification);
        stmt.bindLong(32, value.paid);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ThirdAppInfo>(database) {
      @Override
      public String createQuery() {
        // Rewrites every column, _id included, on the row whose _id equals the 33rd placeholder.
        // If no row has that id, nothing changes and the count is 0.
        return "UPDATE OR ABORT `APP_INFO` SET `_id` = ?,`packageName` = ?,`appStatus` = ?,`versionName` = ?,`versionCode` = ?,`isSystemApp` = ?,`installTime` = ?,`hasUpdate` = ?,`updateVersionName` = ?,`updateVersionCode` = ?,`runTimes` = ?,`fileUrl` = ?,`fileName` = ?,`totalSize` = ?,`alreadyDownloadSize` = ?,`isCompulsion` = ?,`isSilence` = ?,`downLoadParentPage` = ?,`picUrl` = ?,`appName` = ?,`isSilenceInstall` = ?,`tipStatus` = ?,`md5` = ?,`certificatemd5` = ?,`updateDescirbe` = ?,`backUpApkUrl` = ?,`isGrade` = ?,`downloadBeginTime` = ?,`sarftRecordNumber` = ?,`miitRecordNumber` = ?,`appClassification` = ?,`paid` = ? WHERE `_id` = ?";
      }

      // Positions 1 to 32 repeat the insert binding exactly. Only position 33, the WHERE key, is
      // new.
      @Override
      public void bind(SupportSQLiteStatement stmt, ThirdAppInfo value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageName());
        }
        stmt.bindLong(3, value.getAppStatus());
        if (value.getVersionName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVersionName());
        }
        stmt.bindLong(5, value.getVersionCode());
        final int _tmp;
        _tmp = value.isSystemApp() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getInstallTime());
        final int _tmp_1;
        _tmp_1 = value.isHasUpdate() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getUpdateVersionName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUpdateVersionName());
        }
        stmt.bindLong(10, value.getUpdateVersionCode());
        stmt.bindLong(11, value.getRunTimes());
        if (value.getFileUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileUrl());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFileName());
        }
        if (value.getTotalSize() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTotalSize());
        }
        if (value.getAlreadyDownloadSize() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAlreadyDownloadSize());
        }
        final int _tmp_2;
        _tmp_2 = value.isCompulsion() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isSilence() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        if (value.getDownLoadParentPage() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDownLoadParentPage());
        }
        if (value.picUrl == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.picUrl);
        }
        if (value.appName == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.appName);
        }
        final int _tmp_4;
        _tmp_4 = value.isSilenceInstall() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        stmt.bindLong(22, value.getTipStatus());
        if (value.getMd5() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMd5());
        }
        if (value.getCertificatemd5() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCertificatemd5());
        }
        if (value.getUpdateDescirbe() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getUpdateDescirbe());
        }
        if (value.getBackUpApkUrl() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getBackUpApkUrl());
        }
        final int _tmp_5;
        _tmp_5 = value.isGrade() ? 1 : 0;
        stmt.bindLong(27, _tmp_5);
        if (value.getDownloadBeginTime() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getDownloadBeginTime());
        }
        if (value.sarftRecordNumber == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.sarftRecordNumber);
        }
        if (value.miitRecordNumber == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.miitRecordNumber);
        }
        stmt.bindLong(31, value.appClassification);
        stmt.bindLong(32, value.paid);
        // With a null id the WHERE clause becomes `_id = NULL`, which SQL never treats as true. No
        // row matches, so update() returns 0.
        if (value.id == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.id);
        }
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM APP_INFO WHERE _id = ?";
        return _query;
      }
    };
    // Removes every row whose packageName equals the bound value. More than one row may go if the
    // name is not unique in the table.
    this.deleteByPackageNameStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM APP_INFO WHERE packageName = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps to a primitive, a Long or a String, so no type
   * converter classes are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Binds the package name and runs the delete in a transaction, then hands the statement back to
   * the shared holder. A null name binds NULL, and `packageName = NULL` matches nothing, so no row
   * is removed.
   */
  @Override
  public void deleteByPackageName(String packageName) {
    // Stops a blocking call from running on a thread that is inside a suspending Room transaction.
    this.db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. The release call in finally must pair with this
    // acquire, or later callers cannot reuse it.
    final SupportSQLiteStatement _stmt = deleteByPackageNameStatement.acquire();
    int _argIndex = 1;
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    // The transaction starts after binding, so a bind failure never leaves a transaction open.
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // This is reached only if the delete did not throw. endTransaction then commits, and
      // otherwise rolls back.
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      // The statement is released only after the transaction has ended, so it stays bound and held
      // until the delete is fully committed or rolled back.
      deleteByPackageNameStatement.release(_stmt);
    }
  }

  /**
   * Returns the number of rows the UPDATE changed. For example, an entity with id 7 that exists in
   * the table gives 1, and an id that is missing or null gives 0.
   */
  @Override
  public int update(ThirdAppInfo appInfo) {
    this.db.assertNotSuspendingTransaction();
    int _result = 0;
    this.db.beginTransaction();
    try {
      // The count returned by handle for the single entity is added to the zero start value.
      _result += updateAdapter.handle(appInfo);
      this.db.setTransactionSuccessful();
    } finally {
      // Runs even if handle throws. A failure leaves the transaction unmarked, so it rolls back
      // and the exception passes to the caller.
      this.db.endTransaction();
    }
    return _result;
  }

  /**
   * Inserts one entity and returns the rowid that SQLite assigned or that was given through _id.
   * Constraint violations throw instead of returning.
   */
  @Override
  public long insert(ThirdAppInfo appInfo) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // The result is kept in a local variable so the return can happen after
      // setTransactionSuccessful. The finally block still ends the transaction before the value
      // reaches the caller.
      long _result = insertAdapter.insertAndReturnId(appInfo);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  /**
   * Returns an entity built from the first row whose packageName matches, or null if none does.
   * There is no ORDER BY, so if several rows share the name, which one comes back is up to SQLite.
   * A null argument binds NULL and therefore always yields null.
   */
  @Override
  public ThirdAppInfo findByPackageName(String packageName) {
    final String _sql = "SELECT * FROM APP_INFO WHERE packageName = ?";
    // Takes a pooled query with room for one argument. It must be released in finally so the pool
    // can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    this.db.assertNotSuspendingTransaction();
    // Runs the query with no cursor copy and no cancellation signal. The cursor must be closed by
    // this method.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Each column index is looked up once by name, before any row is read. A column missing from
      // the table makes the lookup throw instead of reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfAppStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "appStatus");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfIsSystemApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemApp");
      final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
      final int _cursorIndexOfHasUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUpdate");
      final int _cursorIndexOfUpdateVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "updateVersionName");
      final int _cursorIndexOfUpdateVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "updateVersionCode");
      final int _cursorIndexOfRunTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "runTimes");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfAlreadyDownloadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "alreadyDownloadSize");
      final int _cursorIndexOfIsCompulsion = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompulsion");
      final int _cursorIndexOfIsSilence = CursorUtil.getColumnIndexOrThrow(_cursor, "isSilence");
      final int _cursorIndexOfDownLoadParentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "downLoadParentPage");
      final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfIsSilenceInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "isSilenceInstall");
      final int _cursorIndexOfTipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "tipStatus");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfCertificatemd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "certificatemd5");
      final int _cursorIndexOfUpdateDescirbe = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDescirbe");
      final int _cursorIndexOfBackUpApkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backUpApkUrl");
      final int _cursorIndexOfIsGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "isGrade");
      final int _cursorIndexOfDownloadBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadBeginTime");
      final int _cursorIndexOfSarftRecordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sarftRecordNumber");
      final int _cursorIndexOfMiitRecordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "miitRecordNumber");
      final int _cursorIndexOfAppClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "appClassification");
      final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
      final ThirdAppInfo _result;
      // An empty result makes moveToFirst return false, and the method returns null. Only the
      // first row is ever read.
      if(_cursor.moveToFirst()) {
        _result = new ThirdAppInfo();
        // The id is checked for NULL first so the boxed field can hold null rather than a number
        // read from a NULL cell.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        // Each text column follows the same rule: a NULL cell becomes a null String, and any other
        // value is read with getString.
        _result.setPackageName(_cursor.isNull(_cursorIndexOfPackageName) ? null : _cursor.getString(_cursorIndexOfPackageName));
        _result.setAppStatus(_cursor.getInt(_cursorIndexOfAppStatus));
        _result.setVersionName(_cursor.isNull(_cursorIndexOfVersionName) ? null : _cursor.getString(_cursorIndexOfVersionName));
        _result.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSystemApp);
        // Any nonzero stored value becomes true, so 1 gives true and 0 gives false. This reverses
        // the 1/0 encoding used by both bind methods.
        _result.setSystemApp(_tmp != 0);
        _result.setInstallTime(_cursor.getLong(_cursorIndexOfInstallTime));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasUpdate);
        _result.setHasUpdate(_tmp_1 != 0);
        _result.setUpdateVersionName(_cursor.isNull(_cursorIndexOfUpdateVersionName) ? null : _cursor.getString(_cursorIndexOfUpdateVersionName));
        _result.setUpdateVersionCode(_cursor.getInt(_cursorIndexOfUpdateVersionCode));
        _result.setRunTimes(_cursor.getInt(_cursorIndexOfRunTimes));
        _result.setFileUrl(_cursor.isNull(_cursorIndexOfFileUrl) ? null : _cursor.getString(_cursorIndexOfFileUrl));
        _result.setFileName(_cursor.isNull(_cursorIndexOfFileName) ? null : _cursor.getString(_cursorIndexOfFileName));
        _result.setTotalSize(_cursor.isNull(_cursorIndexOfTotalSize) ? null : _cursor.getString(_cursorIndexOfTotalSize));
        _result.setAlreadyDownloadSize(_cursor.isNull(_cursorIndexOfAlreadyDownloadSize) ? null : _cursor.getString(_cursorIndexOfAlreadyDownloadSize));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompulsion);
        _result.setCompulsion(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSilence);
        _result.setSilence(_tmp_3 != 0);
        _result.setDownLoadParentPage(_cursor.isNull(_cursorIndexOfDownLoadParentPage) ? null : _cursor.getString(_cursorIndexOfDownLoadParentPage));
        // picUrl and appName are assigned as fields, mirroring how the bind methods read them.
        if (_cursor.isNull(_cursorIndexOfPicUrl)) {
          _result.picUrl = null;
        } else {
          _result.picUrl = _cursor.getString(_cursorIndexOfPicUrl);
        }
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _result.appName = null;
        } else {
          _result.appName = _cursor.getString(_cursorIndexOfAppName);
        }
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSilenceInstall);
        _result.setSilenceInstall(_tmp_4 != 0);
        _result.setTipStatus(_cursor.getInt(_cursorIndexOfTipStatus));
        _result.setMd5(_cursor.isNull(_cursorIndexOfMd5) ? null : _cursor.getString(_cursorIndexOfMd5));
        _result.setCertificatemd5(_cursor.isNull(_cursorIndexOfCertificatemd5) ? null : _cursor.getString(_cursorIndexOfCertificatemd5));
        _result.setUpdateDescirbe(_cursor.isNull(_cursorIndexOfUpdateDescirbe) ? null : _cursor.getString(_cursorIndexOfUpdateDescirbe));
        _result.setBackUpApkUrl(_cursor.isNull(_cursorIndexOfBackUpApkUrl) ? null : _cursor.getString(_cursorIndexOfBackUpApkUrl));
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsGrade);
        _result.setGrade(_tmp_5 != 0);
        _result.setDownloadBeginTime(_cursor.isNull(_cursorIndexOfDownloadBeginTime) ? null : _cursor.getString(_cursorIndexOfDownloadBeginTime));
        if (_cursor.isNull(_cursorIndexOfSarftRecordNumber)) {
          _result.sarftRecordNumber = null;
        } else {
          _result.sarftRecordNumber = _cursor.getString(_cursorIndexOfSarftRecordNumber);
        }
        if (_cursor.isNull(_cursorIndexOfMiitRecordNumber)) {
          _result.miitRecordNumber = null;
        } else {
          _result.miitRecordNumber = _cursor.getString(_cursorIndexOfMiitRecordNumber);
        }
        // Both are read with getInt and assigned straight to the public fields, with no null
        // check.
        _result.appClassification = _cursor.getInt(_cursorIndexOfAppClassification);
        _result.paid = _cursor.getInt(_cursorIndexOfPaid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor before returning the query to the pool. Both steps sit in finally, so
      // they run even if a column lookup or read throws.
      _cursor.close();
      _statement.release();
    }
  }
}
