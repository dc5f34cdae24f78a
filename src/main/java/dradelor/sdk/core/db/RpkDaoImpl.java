/*
 * Maps RpkEntity objects to and from rows of the rpk table for EsDBHelper.RpkDao. Writes use two
 * prepared-statement adapters built once in the constructor, and each write runs in a transaction
 * on the shared RoomDatabase. Reads take a pooled RoomSQLiteQuery, bind the arguments, and walk
 * the cursor, copying each column into a new RpkEntity. The cursor is closed and the query
 * released in finally. All five readers map the same nine columns the same way, so a schema change
 * must reach every reader and the insert binder.
 */
package dradelor.sdk.core.db;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import dradelor.sdk.core.db.entity.RpkEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RpkDaoImpl implements EsDBHelper.RpkDao {
  // The RoomDatabase these statements run on, passed in by EsDBHelper_EsDataBase_Impl.rpkDao as
  // itself.
  private final RoomDatabase database;

  // Binds all nine columns by position; see createQuery for the order.
  private final EntityInsertionAdapter<RpkEntity> insertAdapter;

  // Binds only the primary key, pkg and ver.
  private final EntityDeletionOrUpdateAdapter<RpkEntity> deleteAdapter;

  public RpkDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<RpkEntity>(database) {
      @Override
      public String createQuery() {
        // Because of OR REPLACE, an entity whose pkg and ver match a stored row replaces that
        // whole row, so its null fields (for example firstStartTime) overwrite the stored values;
        // copy them over before re-inserting an updated entity.
        return "INSERT OR REPLACE INTO `rpk` (`pkg`,`ver`,`ver_code`,`uri`,`md5`,`enc`,`checking`,`firstStartTime`,`lastStartTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RpkEntity entity) {
        if (entity.pkg == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.pkg);
        }
        if (entity.ver == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.ver);
        }
        statement.bindLong(3, entity.verCode);
        if (entity.uri == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.uri);
        }
        if (entity.md5 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.md5);
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; the readers turn any nonzero value back into true.
        _tmp = entity.enc ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.checking ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        if (entity.firstStartTime == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.firstStartTime);
        }
        if (entity.lastStartTime == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.lastStartTime);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<RpkEntity>(database) {
      @Override
      public String createQuery() {
        // Matches on the primary key only, so the other fields of the passed entity are ignored.
        // An entity with no matching row deletes nothing and raises no error.
        return "DELETE FROM `rpk` WHERE `pkg` = ? AND `ver` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RpkEntity entity) {
        if (entity.pkg == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.pkg);
        }
        if (entity.ver == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.ver);
        }
      }
    };
  }

  @Override
  public void insert(RpkEntity... entities) {
    // All entities in one call share this try block. database.endTransaction() runs in finally whether or not
    // the adapter throws, while database.setTransactionSuccessful() is reached only when insertAdapter.j returns
    // normally.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs the statement once per entity: if the third of five entities fails, the first two are
      // rolled back as well, so none are stored.
      insertAdapter.insert(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(RpkEntity... entities) {
    // Same structure as insert: database.setTransactionSuccessful() only after every delete returns, database.endTransaction() always.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Each entity deletes at most one row, because pkg and ver together form the key; duplicates
      // in the array just match nothing the second time.
      deleteAdapter.handleMultiple(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<RpkEntity> findAll() {
    // lastStartTime is TEXT, so this is string order, not time order: "10" sorts before "9".
    // SQLite puts NULL first in ascending order, so rows never started (NULL lastStartTime) come
    // first.
    final String _sql = "SELECT * FROM rpk ORDER BY lastStartTime";
    // The 0 is the count of bind arguments. The statement is borrowed from Room's pool and is
    // handed back by release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each index is resolved once, before the loop; a missing column throws here instead of
      // yielding -1 and reading the wrong field.
      final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
      final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
      final int _cursorIndexOfVerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ver_code");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfEnc = CursorUtil.getColumnIndexOrThrow(_cursor, "enc");
      final int _cursorIndexOfChecking = CursorUtil.getColumnIndexOrThrow(_cursor, "checking");
      final int _cursorIndexOfFirstStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstStartTime");
      final int _cursorIndexOfLastStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStartTime");
      // Capacity comes from the row count. An empty table returns an empty list, never null.
      final List<RpkEntity> _result = new ArrayList<RpkEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RpkEntity _item;
        _item = new RpkEntity();
        if (_cursor.isNull(_cursorIndexOfPkg)) {
          _item.pkg = null;
        } else {
          _item.pkg = _cursor.getString(_cursorIndexOfPkg);
        }
        if (_cursor.isNull(_cursorIndexOfVer)) {
          _item.ver = null;
        } else {
          _item.ver = _cursor.getString(_cursorIndexOfVer);
        }
        // ver_code is read with getInt, so RpkEntity.verCode holds it as an int.
        _item.verCode = _cursor.getInt(_cursorIndexOfVerCode);
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _item.uri = null;
        } else {
          _item.uri = _cursor.getString(_cursorIndexOfUri);
        }
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _item.md5 = null;
        } else {
          _item.md5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnc);
        // 0 maps to false and any other stored value to true, the reverse of the 1/0 written by
        // insertAdapter.
        _item.enc = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfChecking);
        _item.checking = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfFirstStartTime)) {
          _item.firstStartTime = null;
        } else {
          _item.firstStartTime = _cursor.getString(_cursorIndexOfFirstStartTime);
        }
        if (_cursor.isNull(_cursorIndexOfLastStartTime)) {
          _item.lastStartTime = null;
        } else {
          _item.lastStartTime = _cursor.getString(_cursorIndexOfLastStartTime);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool; both steps also run when
      // mapping throws halfway.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RpkEntity> findAllByPkg(final String pkg) {
    // Returns every stored version of the package, including rows still flagged as checking,
    // highest ver_code first: ver_codes 3, 5 and 4 come back as 5, 4, 3.
    final String _sql = "SELECT * FROM rpk WHERE pkg = ? ORDER BY ver_code DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // In SQL, `pkg = NULL` is never true, so a null pkg binds fine but yields an empty list.
    if (pkg == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkg);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
      final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
      final int _cursorIndexOfVerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ver_code");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfEnc = CursorUtil.getColumnIndexOrThrow(_cursor, "enc");
      final int _cursorIndexOfChecking = CursorUtil.getColumnIndexOrThrow(_cursor, "checking");
      final int _cursorIndexOfFirstStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstStartTime");
      final int _cursorIndexOfLastStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStartTime");
      // Same column mapping as findAll; an unknown package gives an empty list.
      final List<RpkEntity> _result = new ArrayList<RpkEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RpkEntity _item;
        _item = new RpkEntity();
        if (_cursor.isNull(_cursorIndexOfPkg)) {
          _item.pkg = null;
        } else {
          _item.pkg = _cursor.getString(_cursorIndexOfPkg);
        }
        if (_cursor.isNull(_cursorIndexOfVer)) {
          _item.ver = null;
        } else {
          _item.ver = _cursor.getString(_cursorIndexOfVer);
        }
        // Same int read of ver_code as in findAll.
        _item.verCode = _cursor.getInt(_cursorIndexOfVerCode);
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _item.uri = null;
        } else {
          _item.uri = _cursor.getString(_cursorIndexOfUri);
        }
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _item.md5 = null;
        } else {
          _item.md5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnc);
        _item.enc = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfChecking);
        _item.checking = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfFirstStartTime)) {
          _item.firstStartTime = null;
        } else {
          _item.firstStartTime = _cursor.getString(_cursorIndexOfFirstStartTime);
        }
        if (_cursor.isNull(_cursorIndexOfLastStartTime)) {
          _item.lastStartTime = null;
        } else {
          _item.lastStartTime = _cursor.getString(_cursorIndexOfLastStartTime);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RpkEntity findLatest(final String pkg) {
    // Skips rows flagged as checking. With ver_code 7 (checking = 1) and ver_code 6 (checking = 0)
    // stored, it returns the row with 6. When ver_codes tie, SQL leaves the choice between them
    // undefined.
    final String _sql = "SELECT * FROM rpk WHERE pkg = ? AND checking = 0 ORDER BY ver_code DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pkg matches no row here, so the method returns null.
    if (pkg == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkg);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
      final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
      final int _cursorIndexOfVerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ver_code");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfEnc = CursorUtil.getColumnIndexOrThrow(_cursor, "enc");
      final int _cursorIndexOfChecking = CursorUtil.getColumnIndexOrThrow(_cursor, "checking");
      final int _cursorIndexOfFirstStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstStartTime");
      final int _cursorIndexOfLastStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStartTime");
      final RpkEntity _result;
      // An empty result gives null instead of throwing, so callers must check for null before
      // reading fields.
      if (_cursor.moveToFirst()) {
        _result = new RpkEntity();
        if (_cursor.isNull(_cursorIndexOfPkg)) {
          _result.pkg = null;
        } else {
          _result.pkg = _cursor.getString(_cursorIndexOfPkg);
        }
        if (_cursor.isNull(_cursorIndexOfVer)) {
          _result.ver = null;
        } else {
          _result.ver = _cursor.getString(_cursorIndexOfVer);
        }
        _result.verCode = _cursor.getInt(_cursorIndexOfVerCode);
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _result.uri = null;
        } else {
          _result.uri = _cursor.getString(_cursorIndexOfUri);
        }
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _result.md5 = null;
        } else {
          _result.md5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnc);
        _result.enc = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfChecking);
        _result.checking = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfFirstStartTime)) {
          _result.firstStartTime = null;
        } else {
          _result.firstStartTime = _cursor.getString(_cursorIndexOfFirstStartTime);
        }
        if (_cursor.isNull(_cursorIndexOfLastStartTime)) {
          _result.lastStartTime = null;
        } else {
          _result.lastStartTime = _cursor.getString(_cursorIndexOfLastStartTime);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RpkEntity findByPkgAndVer(final String pkg, final String ver) {
    // pkg and ver form the primary key, so at most one row can match; a null in either argument
    // matches nothing.
    final String _sql = "SELECT * FROM rpk WHERE pkg = ? AND ver = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pkg == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkg);
    }
    // The second placeholder takes ver; binding it at index 1 would overwrite pkg.
    _argIndex = 2;
    if (ver == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ver);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
      final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
      final int _cursorIndexOfVerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ver_code");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfEnc = CursorUtil.getColumnIndexOrThrow(_cursor, "enc");
      final int _cursorIndexOfChecking = CursorUtil.getColumnIndexOrThrow(_cursor, "checking");
      final int _cursorIndexOfFirstStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstStartTime");
      final int _cursorIndexOfLastStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStartTime");
      final RpkEntity _result;
      // Returns null when that package version is not stored.
      if (_cursor.moveToFirst()) {
        _result = new RpkEntity();
        if (_cursor.isNull(_cursorIndexOfPkg)) {
          _result.pkg = null;
        } else {
          _result.pkg = _cursor.getString(_cursorIndexOfPkg);
        }
        if (_cursor.isNull(_cursorIndexOfVer)) {
          _result.ver = null;
        } else {
          _result.ver = _cursor.getString(_cursorIndexOfVer);
        }
        _result.verCode = _cursor.getInt(_cursorIndexOfVerCode);
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _result.uri = null;
        } else {
          _result.uri = _cursor.getString(_cursorIndexOfUri);
        }
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _result.md5 = null;
        } else {
          _result.md5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnc);
        _result.enc = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfChecking);
        _result.checking = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfFirstStartTime)) {
          _result.firstStartTime = null;
        } else {
          _result.firstStartTime = _cursor.getString(_cursorIndexOfFirstStartTime);
        }
        if (_cursor.isNull(_cursorIndexOfLastStartTime)) {
          _result.lastStartTime = null;
        } else {
          _result.lastStartTime = _cursor.getString(_cursorIndexOfLastStartTime);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RpkEntity findChecking(final String pkg) {
    // There is no ORDER BY. If several versions of a package are flagged as checking, SQL does not
    // define which one LIMIT 1 returns.
    final String _sql = "SELECT * FROM rpk WHERE pkg = ? AND checking = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pkg == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkg);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
      final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
      final int _cursorIndexOfVerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ver_code");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfEnc = CursorUtil.getColumnIndexOrThrow(_cursor, "enc");
      final int _cursorIndexOfChecking = CursorUtil.getColumnIndexOrThrow(_cursor, "checking");
      final int _cursorIndexOfFirstStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstStartTime");
      final int _cursorIndexOfLastStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStartTime");
      final RpkEntity _result;
      // Returns null when no version of the package is flagged as checking.
      if (_cursor.moveToFirst()) {
        _result = new RpkEntity();
        if (_cursor.isNull(_cursorIndexOfPkg)) {
          _result.pkg = null;
        } else {
          _result.pkg = _cursor.getString(_cursorIndexOfPkg);
        }
        if (_cursor.isNull(_cursorIndexOfVer)) {
          _result.ver = null;
        } else {
          _result.ver = _cursor.getString(_cursorIndexOfVer);
        }
        _result.verCode = _cursor.getInt(_cursorIndexOfVerCode);
        if (_cursor.isNull(_cursorIndexOfUri)) {
          _result.uri = null;
        } else {
          _result.uri = _cursor.getString(_cursorIndexOfUri);
        }
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _result.md5 = null;
        } else {
          _result.md5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnc);
        _result.enc = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfChecking);
        _result.checking = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfFirstStartTime)) {
          _result.firstStartTime = null;
        } else {
          _result.firstStartTime = _cursor.getString(_cursorIndexOfFirstStartTime);
        }
        if (_cursor.isNull(_cursorIndexOfLastStartTime)) {
          _result.lastStartTime = null;
        } else {
          _result.lastStartTime = _cursor.getString(_cursorIndexOfLastStartTime);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every field maps directly to TEXT or INTEGER, so no converters are needed.
  // EsDBHelper_EsDataBase_Impl.getRequiredTypeConverters registers this empty list for RpkDao.
  public static List<Class<?>> requiredConverters() {
    return Collections.emptyList();
  }
}
