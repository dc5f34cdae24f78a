/*
 * Implements EsDataBase for Room: it defines the single rpk table, checks an opened file against
 * it, and serves one shared RpkDaoImpl. Room.databaseBuilder in EsDBHelper finds this class by
 * name and calls createOpenHelper while building. RoomOpenHelper then runs createAllTables on a
 * new file, or the registered migrations when the stored version is below 2. It calls
 * onValidateSchema after that, and a mismatch stops the open. The InvalidationTracker watches only
 * "rpk". clearAllTables empties that table.
 */
package dradelor.sdk.core.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class EsDBHelper_EsDataBase_Impl extends EsDBHelper.EsDataBase {
  /**
   * Volatile so that the unlocked read in rpkDao sees a fully built RpkDaoImpl once another thread
   * has published it.
   */
  private volatile EsDBHelper.RpkDao _rpkDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // Schema version 2 must match the target of StartTimeColumnsMigration (1 to 2), or opening an
    // older file finds no migration path. The two strings after the delegate are compared with
    // what createAllTables stores, so they change together with the table definition.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Keep the column list in step with onValidateSchema and with the insert statement in
        // RpkDaoImpl. The composite key (pkg, ver) allows one row per package version.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rpk` (`pkg` TEXT NOT NULL, `ver` TEXT NOT NULL, `ver_code` INTEGER NOT NULL, `uri` TEXT, `md5` TEXT, `enc` INTEGER NOT NULL, `checking` INTEGER NOT NULL, `firstStartTime` TEXT, `lastStartTime` TEXT, PRIMARY KEY(`pkg`, `ver`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps room_master_table at a single row, even when this
        // runs again after a destructive drop.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cb2c06132b1b1cb546924571d7eac3a5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only rpk, then notifies every registered callback of the destructive migration
        // with the same connection.
        _db.execSQL("DROP TABLE IF EXISTS `rpk`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened connection is stored and the tracker initialized before callbacks run, so
        // onOpen callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any Migration, such as StartTimeColumnsMigration, is applied.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives its name, type, not-null flag and key position: pkg is 1 and ver is 2,
        // which matches PRIMARY KEY(pkg, ver), and 0 marks a non-key column. A file whose upgrade
        // left out lastStartTime would differ here, and opening would fail with the Expected/Found
        // text below.
        final HashMap<String, TableInfo.Column> _columnsRpk = new HashMap<String, TableInfo.Column>(9);
        _columnsRpk.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 1, null, 1));
        _columnsRpk.put("ver", new TableInfo.Column("ver", "TEXT", true, 2, null, 1));
        _columnsRpk.put("ver_code", new TableInfo.Column("ver_code", "INTEGER", true, 0, null, 1));
        _columnsRpk.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, 1));
        _columnsRpk.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
        _columnsRpk.put("enc", new TableInfo.Column("enc", "INTEGER", true, 0, null, 1));
        _columnsRpk.put("checking", new TableInfo.Column("checking", "INTEGER", true, 0, null, 1));
        _columnsRpk.put("firstStartTime", new TableInfo.Column("firstStartTime", "TEXT", false, 0, null, 1));
        _columnsRpk.put("lastStartTime", new TableInfo.Column("lastStartTime", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRpk = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRpk = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRpk = new TableInfo("rpk", _columnsRpk, _foreignKeysRpk, _indicesRpk);
        final TableInfo _existingRpk = TableInfo.read(_db, "rpk");
        if (!_infoRpk.equals(_existingRpk)) {
          return new RoomOpenHelper.ValidationResult(false, "rpk(dradelor.sdk.core.db.entity.RpkEntity).\n"
                  + " Expected:\n" + _infoRpk + "\n"
                  + " Found:\n" + _existingRpk);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cb2c06132b1b1cb546924571d7eac3a5", "cafa71d120cc5a4c90726468b6115351");
    // The name comes from config, which is "es_rpk.db" as set in EsDBHelper; the callback above
    // drives create, migrate and validate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfigBuilder);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Deletes inside a transaction, then runs a full WAL checkpoint and VACUUM only after
    // endTransaction. SQLite rejects VACUUM inside a transaction, hence the inTransaction check
    // when an outer transaction is still open.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `rpk`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views; only writes to rpk invalidate observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "rpk");
  }

  @Override
  public EsDBHelper.RpkDao rpkDao() {
    // Double-checked lazy creation: the fast path skips the lock, and the locked recheck keeps two
    // threads from making two DAOs.
    if (_rpkDao != null) {
      return _rpkDao;
    } else {
      synchronized(this) {
        if(_rpkDao == null) {
          _rpkDao = new RpkDaoImpl(this);
        }
        return _rpkDao;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations; the only upgrade is StartTimeColumnsMigration, added explicitly in
    // EsDBHelper.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // RpkDao needs no converters; requiredConverters returns an empty list.
    _typeConvertersMap.put(EsDBHelper.RpkDao.class, RpkDaoImpl.requiredConverters());
    return _typeConvertersMap;
  }
}
