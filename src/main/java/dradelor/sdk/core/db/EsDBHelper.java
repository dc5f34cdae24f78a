/*
 * Keeps one process-wide helper that opens the Room database "es_rpk.db" on demand and hands out
 * its RpkDao. The database is held only through a SoftReference. After the garbage collector
 * clears it, the next getDatabase call builds a fresh instance with the version 1 to 2 migration.
 * Queries are allowed on the main thread.
 */
package dradelor.sdk.core.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dradelor.sdk.core.db.entity.RpkEntity;
import dradelor.sdk.core.internal.SdkRuntime;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * 数据库助手
 */
public class EsDBHelper {
    /**
     * Cleared by the collector only when nothing else reaches the database; a caller still holding
     * the RpkDao keeps it alive, because RpkDaoImpl stores the database.
     */
    private SoftReference<EsDataBase> dbRef;

    private EsDBHelper() {
    }

    public static EsDBHelper getInstance() {
        return SingletonHolder.instance;
    }

    private static final class SingletonHolder {
        private static final EsDBHelper instance = new EsDBHelper();
    }

    /**
     * Synchronized so that two threads racing past a cleared reference cannot build two database
     * instances over the same file.
     */
    public synchronized EsDataBase getDatabase() {
        if (null != dbRef) {
            EsDataBase cached = dbRef.get();
            if (null != cached) {
                return cached;
            }
        }
        EsDataBase database = Room.databaseBuilder(SdkRuntime.getInstance().getContext().getApplicationContext(), EsDataBase.class, "es_rpk.db")
                .addMigrations(new StartTimeColumnsMigration())
                .allowMainThreadQueries().build();
        dbRef = new SoftReference<>(database);
        return database;
    }

    public RpkDao getRpkDao() {
        return getDatabase().rpkDao();
    }

    public abstract static class EsDataBase extends RoomDatabase {
        public abstract RpkDao rpkDao();

        @Override
        protected void finalize() throws Throwable {
            // Closes the database's connections when the collector reclaims the instance, before
            // the normal finalization runs.
            close();
            super.finalize();
        }
    }

    public interface RpkDao {
        void insert(RpkEntity... entities);

        List<RpkEntity> findAll();

        void delete(RpkEntity... entities);

        List<RpkEntity> findAllByPkg(String pkg);

        /**
         * @return 可用的最新版本，以versionCode降序
         */
        RpkEntity findLatest(String pkg);

        RpkEntity findByPkgAndVer(String pkg, String ver);

        /**
         * @return 正在检测的版本
         */
        RpkEntity findChecking(String pkg);
    }
}
