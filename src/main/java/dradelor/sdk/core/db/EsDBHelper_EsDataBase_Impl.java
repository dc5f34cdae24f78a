package dradelor.sdk.core.db;

import androidx.annotation.NonNull;
import androidx.room.d0;
import androidx.room.l0;
import androidx.room.v0;

import e.r.a.f_2;
import e.r.a.g_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for the rpk table at schema version 2, which is also the end version of
 * StartTimeColumnsMigration; the two must move together.
 */
@SuppressWarnings("unchecked")
public final class EsDBHelper_EsDataBase_Impl extends EsDBHelper.EsDataBase {
  private volatile EsDBHelper.RpkDao _rpkDao;

  @Override
  protected g_2 g(@NonNull d0 config) {
    final v0 _openCallback = new v0(config, new v0.a(2) {
      @Override
      public void a(f_2 _db) {
        // Primary key (pkg, ver) allows one row per package version, and the DAO's INSERT OR
        // REPLACE relies on it to overwrite. The two start-time columns are nullable because
        // upgraded rows get them without values.
        _db.l("CREATE TABLE IF NOT EXISTS `rpk` (`pkg` TEXT NOT NULL, `ver` TEXT NOT NULL, `ver_code` INTEGER NOT NULL, `uri` TEXT, `md5` TEXT, `enc` INTEGER NOT NULL, `checking` INTEGER NOT NULL, `firstStartTime` TEXT, `lastStartTime` TEXT, PRIMARY KEY(`pkg`, `ver`))");
        _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash string equals the first one passed after the callback; a change to the rpk
        // table needs both kept in step.
        _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cb2c06132b1b1cb546924571d7eac3a5')");
      }

      @Override
      public void b(f_2 _db) {
        _db.l("DROP TABLE IF EXISTS `rpk`");
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(f_2 _db) {
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(f_2 _db) {
        a_4 = _db;
        s(_db);
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(f_2 _db) {
      }

      @Override
      public void f(f_2 _db) {
        androidx.room.c1.c_2.a(_db);
      }

      @Override
      protected v0.b_2 g(f_2 _db) {
        // These entries mirror the CREATE TABLE above: true exactly for the NOT NULL columns, 1
        // and 2 for pkg and ver in primary-key order, 0 otherwise.
        final HashMap<String, androidx.room.c1.f_2.a> _columnsRpk = new HashMap<String, androidx.room.c1.f_2.a>(9);
        _columnsRpk.put("pkg", new androidx.room.c1.f_2.a("pkg", "TEXT", true, 1, null, 1));
        _columnsRpk.put("ver", new androidx.room.c1.f_2.a("ver", "TEXT", true, 2, null, 1));
        _columnsRpk.put("ver_code", new androidx.room.c1.f_2.a("ver_code", "INTEGER", true, 0, null, 1));
        _columnsRpk.put("uri", new androidx.room.c1.f_2.a("uri", "TEXT", false, 0, null, 1));
        _columnsRpk.put("md5", new androidx.room.c1.f_2.a("md5", "TEXT", false, 0, null, 1));
        _columnsRpk.put("enc", new androidx.room.c1.f_2.a("enc", "INTEGER", true, 0, null, 1));
        _columnsRpk.put("checking", new androidx.room.c1.f_2.a("checking", "INTEGER", true, 0, null, 1));
        _columnsRpk.put("firstStartTime", new androidx.room.c1.f_2.a("firstStartTime", "TEXT", false, 0, null, 1));
        _columnsRpk.put("lastStartTime", new androidx.room.c1.f_2.a("lastStartTime", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.c1.f_2.b_2> _foreignKeysRpk = new HashSet<androidx.room.c1.f_2.b_2>(0);
        final HashSet<androidx.room.c1.f_2.d_2> _indicesRpk = new HashSet<androidx.room.c1.f_2.d_2>(0);
        final androidx.room.c1.f_2 _infoRpk = new androidx.room.c1.f_2("rpk", _columnsRpk, _foreignKeysRpk, _indicesRpk);
        final androidx.room.c1.f_2 _existingRpk = androidx.room.c1.f_2.a(_db, "rpk");
        // Any difference between the expected and found columns yields false, with both
        // descriptions in the message.
        if (!_infoRpk.equals(_existingRpk)) {
          return new v0.b_2(false, "rpk(dradelor.sdk.core.db.entity.RpkEntity).\n"
                  + " Expected:\n" + _infoRpk + "\n"
                  + " Found:\n" + _existingRpk);
        }
        return new v0.b_2(true, null);
      }
    }, "cb2c06132b1b1cb546924571d7eac3a5", "cafa71d120cc5a4c90726468b6115351");
    final g_2.b_2 _sqliteConfigBuilder = g_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
    final g_2 _helper = config.a.a(_sqliteConfigBuilder);
    return _helper;
  }

  @Override
  protected l0 f() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new l0(this, _shadowTablesMap, _viewTables, "rpk");
  }

  @Override
  public EsDBHelper.RpkDao rpkDao() {
    // The field is volatile, so the unlocked read is valid; the locked second check keeps one
    // RpkDaoImpl per database instance.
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
  public List<androidx.room.b1.b_2> i(@NonNull final Map<Class<? extends androidx.room.b1.a>, androidx.room.b1.a> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends androidx.room.b1.a>> m() {
    final Set<Class<? extends androidx.room.b1.a>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.b1.a>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> n() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EsDBHelper.RpkDao.class, RpkDaoImpl.requiredConverters());
    return _typeConvertersMap;
  }
}
