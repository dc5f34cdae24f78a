/*
 * Implements a Room database over 17 SQLite tables. It tells Room how to create, drop, check and
 * empty those tables, and it hands out one DAO object for each DAO interface. createOpenHelper
 * wraps a RoomOpenHelper delegate whose createAllTables, dropAllTables and onValidateSchema must
 * all describe the same schema. The identity hash written into room_master_table must also match
 * the hash passed beside that delegate. The same table names appear again in
 * createInvalidationTracker and clearAllTables, so adding, renaming or removing a table means
 * editing all five places. Each DAO accessor builds its implementation on first use under the
 * database's own lock and caches it in a volatile field for every later call.
 */
package com.lorvirel.appstore.architecture.db;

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

import com.lorvirel.appstore.architecture.db.dao.ApiCacheDao;
import com.lorvirel.appstore.architecture.db.dao.ApiCacheDaoImpl;
import com.lorvirel.appstore.architecture.db.dao.AppBlackDao;
import com.lorvirel.appstore.architecture.db.dao.AppDownloadDao;
import com.lorvirel.appstore.architecture.db.dao.AppDownloadDao_Impl;
import com.lorvirel.appstore.architecture.db.dao.AppInfoDaoImpl;
import com.lorvirel.appstore.architecture.db.dao.AppInstallDao;
import com.lorvirel.appstore.architecture.db.dao.AppInstallDaoImpl;
import com.lorvirel.appstore.architecture.db.dao.AppOrderDao;
import com.lorvirel.appstore.architecture.db.dao.AppOrderDaoImpl;
import com.lorvirel.appstore.architecture.db.dao.BlackAppDaoImpl;
import com.lorvirel.appstore.architecture.db.dao.CreditAppDao;
import com.lorvirel.appstore.architecture.db.dao.CreditAppDao2;
import com.lorvirel.appstore.architecture.db.dao.CreditDao;
import com.lorvirel.appstore.architecture.db.dao.CreditDao2;
import com.lorvirel.appstore.architecture.db.dao.MarkerDao;
import com.lorvirel.appstore.architecture.db.dao.DaoRequiredConverters;
import com.lorvirel.appstore.architecture.db.dao.MessageDao;
import com.lorvirel.appstore.architecture.db.dao.MessageDao2;
import com.lorvirel.appstore.architecture.db.dao.MessageInfoDao;
import com.lorvirel.appstore.architecture.db.dao.MessageDaoImpl;
import com.lorvirel.appstore.architecture.db.dao.MultiDownModelDao;
import com.lorvirel.appstore.architecture.db.dao.MultiDownDao;
import com.lorvirel.appstore.architecture.db.dao.OnlineAppDao;
import com.lorvirel.appstore.architecture.db.dao.OnlineAppDaoImpl;
import com.lorvirel.appstore.architecture.db.dao.RelationAppDao;
import com.lorvirel.appstore.architecture.db.dao.RelationAppDao_Impl;
import com.lorvirel.appstore.architecture.db.dao.ReportDaoImpl;
import com.lorvirel.appstore.architecture.db.dao.ReportTaskDao;
import com.lorvirel.appstore.architecture.db.dao.ResponseUserDao;
import com.lorvirel.appstore.architecture.db.dao.SilenceCacheDao;
import com.lorvirel.appstore.architecture.db.dao.SilenceCacheDaoImpl;
import com.lorvirel.appstore.architecture.db.dao.ThirdAppInfoDao;
import com.lorvirel.appstore.architecture.db.dao.UserHistoryDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Overrides the DAO accessors and setup hooks of DataBaseHelper. RoomDatabase calls
 * createInvalidationTracker and createOpenHelper during its own setup, and nothing in this class
 * calls them directly. Every DAO implementation built here receives this instance, so the DAOs run
 * their queries through this database and its open helper.
 */
public final class DataBaseHelper_Impl extends DataBaseHelper {
  /**
   * Each volatile DAO field below stays null until its accessor runs for the first time. After
   * that, the field holds the one instance that every later call returns. volatile makes a fully
   * built DAO visible to other threads that read the field without taking the lock.
   */
  private volatile ApiCacheDao apiCacheDao;

  private volatile AppOrderDao appOrderDao;

  private volatile AppBlackDao appBlackDao;

  private volatile CreditAppDao creditAppDao;

  private volatile CreditDao creditDao;

  private volatile AppDownloadDao appDownloadDao;

  private volatile AppInstallDao appInstallDao;

  private volatile MessageDao messageDao;

  private volatile MessageInfoDao messageInfoDao;

  private volatile MultiDownModelDao multiDownModelDao;

  private volatile OnlineAppDao onlineAppDao;

  private volatile RelationAppDao relationAppDao;

  private volatile ReportTaskDao reportTaskDao;

  private volatile SilenceCacheDao silenceCacheDao;

  private volatile ThirdAppInfoDao thirdAppInfoDao;

  private volatile ResponseUserDao responseUserDao;

  /**
   * Lists the tables whose writes Room can report to observers. Only names given here can be
   * watched, so a table missing from this list would never cause a refresh for its observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // This map is empty because no table in this database is an FTS table with shadow tables that
    // would need mapping back to a parent table.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    // This map is empty because the schema defines no views. Views would otherwise need to be
    // listed with the tables they read from.
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // These 17 names follow the order of the CREATE TABLE statements in createAllTables(db).
    // room_master_table is not in the list. A table added to createAllTables(db) and to the check
    // in onValidateSchema(db) should also be added here.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "appdownload","appInfo","relation","black_app","report","api_cache","onlineApp","silenceCache","appOrder","APP_INFO","creditApp","credit","multiDown","message","messageInfo","userHistory","devInfo");
  }

  /**
   * Builds the SupportSQLiteOpenHelper that Room opens the file through. All schema work runs
   * through the callback built here. That callback creates the tables on a fresh file, drops them
   * on destructive migration and checks them on every open. The number 17 passed to the Delegate
   * is the schema version this code describes. Room compares it with the version stored in the
   * database file to decide whether migrations must run.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first string passed after this callback object is the same value createAllTables(db)
    // writes into room_master_table.identity_hash. Keep the two identical when either one changes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
      // Runs when the file has no schema yet, and also after dropAllTables(db) during destructive
      // migration. Every statement uses IF NOT EXISTS, so running it against a file that already
      // holds some of these tables leaves those tables as they are. The later schema check then
      // catches any table whose shape differs.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The appdownload key is the pair (apkpkgname, apkvercode), so each package/version pair
        // has one row. id is NOT NULL but sits outside the key, so repeated id values are allowed.
        // Any edit to this statement must be mirrored in _columnsAppdownload in
        // onValidateSchema(db), or that check fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `appdownload` (`id` INTEGER NOT NULL, `versionLog` TEXT, `isThirdParty` INTEGER, `sourceMd5` TEXT, `diffUrl` TEXT, `diffMd5` TEXT, `diffSize` INTEGER, `diffErrorVerCode` INTEGER, `pointChannel` TEXT, `pointType` INTEGER, `pointTitle` TEXT, `openParam` TEXT, `isSpecial` INTEGER, `appType` INTEGER, `virtualPackageName` TEXT, `esAction` TEXT, `appid` TEXT, `title` TEXT, `apkpkgname` TEXT NOT NULL, `apkvername` TEXT, `apkvercode` TEXT NOT NULL, `category` TEXT, `icon` TEXT, `level` INTEGER, `fileurl` TEXT, `size` INTEGER NOT NULL, `servertime` TEXT, `downloadsize` INTEGER, `state` INTEGER, `type` INTEGER NOT NULL, `md5` TEXT, `progress` INTEGER, `relationType` INTEGER, `relationParent` TEXT, `active` INTEGER, `unDecode` INTEGER, `profUrl` TEXT, `profMd5` TEXT, `isMultiThreadTask` INTEGER, `multiThreadCount` INTEGER, `sarftRecordNumber` TEXT, `miitRecordNumber` TEXT, `appClassification` INTEGER NOT NULL, `installPromptEnabled` INTEGER NOT NULL, `paid` INTEGER NOT NULL, PRIMARY KEY(`apkpkgname`, `apkvercode`))");
        // id is an INTEGER PRIMARY KEY with AUTOINCREMENT, so SQLite assigns it and never reuses a
        // value, even after rows are deleted. packagename is the only other column that rejects
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `appInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appid` TEXT, `name` TEXT, `packagename` TEXT NOT NULL, `apkvername` TEXT, `apkvercode` TEXT, `classname` TEXT, `icon` TEXT, `remarkLevel` INTEGER, `installFileSize` INTEGER, `hasUpdate` INTEGER, `installTime` TEXT, `version` TEXT, `classid` TEXT, `iconname` TEXT, `description` TEXT, `favorited` TEXT, `iconurl` TEXT, `sysapp` TEXT, `comapp` TEXT, `iswidget` TEXT, `versionid` TEXT, `memo` TEXT, `upgradetype` TEXT, `created` TEXT)");
        // This table has the same 30 columns as appdownload except the 15 columns from versionLog
        // through esAction. Its key is the auto-assigned id, not the package and version pair. For
        // example, two rows for the same package and version code can coexist here, while
        // appdownload would allow only one of them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `relation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appid` TEXT, `title` TEXT, `apkpkgname` TEXT NOT NULL, `apkvername` TEXT, `apkvercode` TEXT NOT NULL, `category` TEXT, `icon` TEXT, `level` INTEGER, `fileurl` TEXT, `size` INTEGER NOT NULL, `servertime` TEXT, `downloadsize` INTEGER, `state` INTEGER, `type` INTEGER NOT NULL, `md5` TEXT, `progress` INTEGER, `relationType` INTEGER, `relationParent` TEXT, `active` INTEGER, `unDecode` INTEGER, `profUrl` TEXT, `profMd5` TEXT, `isMultiThreadTask` INTEGER, `multiThreadCount` INTEGER, `sarftRecordNumber` TEXT, `miitRecordNumber` TEXT, `appClassification` INTEGER NOT NULL, `installPromptEnabled` INTEGER NOT NULL, `paid` INTEGER NOT NULL)");
        // The key is apkpkgname alone, so the table holds at most one row per package name. A
        // second row for the same package conflicts with the first. The outcome of that conflict
        // depends on the strategy the DAO uses.
        db.execSQL("CREATE TABLE IF NOT EXISTS `black_app` (`apkpkgname` TEXT NOT NULL, `activity_name` TEXT NOT NULL, PRIMARY KEY(`apkpkgname`))");
        // Rows get a rising id from AUTOINCREMENT. reportUrl and createDate must be present, while
        // requestBody and ua may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `report` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reportUrl` TEXT NOT NULL, `requestBody` TEXT, `createDate` INTEGER NOT NULL, `ua` TEXT)");
        // apiKey alone is the key, so storing a second value for the same key must replace the
        // first row rather than add another. value and requestTime may not be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `api_cache` (`apiKey` TEXT NOT NULL, `value` TEXT NOT NULL, `requestTime` INTEGER NOT NULL, PRIMARY KEY(`apiKey`))");
        // Keyed only by package name, so the table holds at most one version code per package.
        // Here apkvercode is stored as INTEGER, unlike the TEXT version codes in appdownload,
        // relation and silenceCache.
        db.execSQL("CREATE TABLE IF NOT EXISTS `onlineApp` (`apkpkgname` TEXT NOT NULL, `apkvercode` INTEGER NOT NULL, PRIMARY KEY(`apkpkgname`))");
        // Both key columns are TEXT, so version codes are compared as strings. For example, "10"
        // and "010" count as two different keys, while the same package with "10" and "11" forms
        // two separate rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `silenceCache` (`apkpkgname` TEXT NOT NULL, `apkvercode` TEXT NOT NULL, PRIMARY KEY(`apkpkgname`, `apkvercode`))");
        // packageName is the key and time is NOT NULL, so each package holds exactly one time
        // value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `appOrder` (`time` INTEGER NOT NULL, `packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
        // _id is declared without NOT NULL. Because it is an INTEGER PRIMARY KEY, inserting NULL
        // makes SQLite assign the next id instead of storing NULL. The DEFAULT 0 on
        // appClassification and paid applies only when an INSERT leaves those columns out. An
        // explicit NULL still fails their NOT NULL rule.
        db.execSQL("CREATE TABLE IF NOT EXISTS `APP_INFO` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `packageName` TEXT, `appStatus` INTEGER NOT NULL, `versionName` TEXT, `versionCode` INTEGER NOT NULL, `isSystemApp` INTEGER NOT NULL, `installTime` INTEGER NOT NULL, `hasUpdate` INTEGER NOT NULL, `updateVersionName` TEXT, `updateVersionCode` INTEGER NOT NULL, `runTimes` INTEGER NOT NULL, `fileUrl` TEXT, `fileName` TEXT, `totalSize` TEXT, `alreadyDownloadSize` TEXT, `isCompulsion` INTEGER NOT NULL, `isSilence` INTEGER NOT NULL, `downLoadParentPage` TEXT, `picUrl` TEXT, `appName` TEXT, `isSilenceInstall` INTEGER NOT NULL, `tipStatus` INTEGER NOT NULL, `md5` TEXT, `certificatemd5` TEXT, `updateDescirbe` TEXT, `backUpApkUrl` TEXT, `isGrade` INTEGER NOT NULL, `downloadBeginTime` TEXT, `sarftRecordNumber` TEXT, `miitRecordNumber` TEXT, `appClassification` INTEGER NOT NULL DEFAULT 0, `paid` INTEGER NOT NULL DEFAULT 0)");
        // This index is also declared in _indicesAPPINFO in onValidateSchema(db). Dropping or
        // renaming it on one side only makes that check fail.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_APP_INFO__id` ON `APP_INFO` (`_id`)");
        // The key is the pair (userToken, packageName). The same package can therefore appear once
        // for each user token. For example, two tokens that both hold one package give two rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `creditApp` (`userToken` TEXT NOT NULL, `packageName` TEXT NOT NULL, `appState` INTEGER NOT NULL, `hasCredit` INTEGER NOT NULL, `code` TEXT, `score` TEXT, `versionName` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `creditActiveId` INTEGER NOT NULL, PRIMARY KEY(`userToken`, `packageName`))");
        // One row per userToken. Both time columns are INTEGER NOT NULL, so each row must carry
        // both values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `credit` (`userToken` TEXT NOT NULL, `firstLoginTime` INTEGER NOT NULL, `launchTime` INTEGER NOT NULL, PRIMARY KEY(`userToken`))");
        // The key has three parts in this order: packageName, versionCode, threadId.
        // onValidateSchema(db) records them as positions 1, 2 and 3.
        db.execSQL("CREATE TABLE IF NOT EXISTS `multiDown` (`packageName` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `threadId` INTEGER NOT NULL, `url` TEXT NOT NULL, `startLocation` INTEGER NOT NULL, `endLocation` INTEGER NOT NULL, `current` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `versionCode`, `threadId`))");
        // One row per messageId. messageInfo uses the same key name, but no foreign key ties the
        // two tables together. Deleting a row from one table leaves any row with the same id in
        // the other.
        db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`messageId` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`messageId`))");
        // Only messageId, poster, appName and date reject NULL. Every other column, including the
        // INTEGER flags, may be left NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `messageInfo` (`messageId` INTEGER NOT NULL, `poster` TEXT NOT NULL, `title` TEXT, `desc` TEXT, `appName` TEXT NOT NULL, `clickMonitorReports` TEXT, `showMonitorReports` TEXT, `openType` TEXT, `packageName` TEXT, `activity` TEXT, `parameter` TEXT, `urlScheme` TEXT, `action` TEXT, `contentType` INTEGER, `minimumVersion` INTEGER, `directInstall` INTEGER, `isReadable` INTEGER, `date` INTEGER NOT NULL, PRIMARY KEY(`messageId`))");
        // The key is (isLogin, userToken), and both columns carry text defaults. An INSERT that
        // leaves out both columns stores the pair ('isLogin', 'userToken'). A second such insert
        // then collides with the first, so only one row of that kind can exist. id is NOT NULL but
        // sits outside the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `userHistory` (`time` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `appId` TEXT, `baiduId` TEXT, `umengId` TEXT, `province` TEXT, `city` TEXT, `latitude` TEXT, `longitude` TEXT, `ip` TEXT, `openId` TEXT, `nickname` TEXT, `headImage` TEXT, `phone` TEXT, `sex` INTEGER, `status` INTEGER, `lastLoginDate` INTEGER NOT NULL, `lastLoginIp` TEXT, `lastLoginMac` TEXT, `createDate` INTEGER NOT NULL, `channelcode` TEXT, `model` TEXT, `manufacturer` TEXT, `brand` TEXT, `exp` INTEGER NOT NULL, `explevel` INTEGER NOT NULL, `currLevelExp` INTEGER NOT NULL, `nextLevelExp` INTEGER NOT NULL, `isNewUser` INTEGER NOT NULL, `isLogin` TEXT NOT NULL DEFAULT 'isLogin', `userToken` TEXT NOT NULL DEFAULT 'userToken', `code` TEXT, `accessToken` TEXT, `account_name` TEXT, `avatarurl` TEXT, `birthday` TEXT, `email` TEXT, `homeaddr` TEXT, `huanid` TEXT, `mobile` TEXT, `tid` TEXT, `token` TEXT, `id` INTEGER NOT NULL, `delFlag` TEXT, `virCoin` INTEGER NOT NULL, `sourcePackageName` TEXT, PRIMARY KEY(`isLogin`, `userToken`))");
        // dnum is the only required column and the only key, so the table holds one row per dnum
        // value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `devInfo` (`dnum` TEXT NOT NULL, `deviceModel` TEXT, `deviceId` TEXT, `didToken` TEXT, `huanId` TEXT, `token` TEXT, `activeKey` TEXT, `ethM` TEXT, `wifiM` TEXT, PRIMARY KEY(`dnum`))");
        // The master table is created together with the app tables. dropAllTables(db) never drops
        // it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row uses a fixed id, so INSERT OR REPLACE keeps the table at a single row. Running
        // this statement again overwrites the stored hash instead of failing on a duplicate key.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d26b229afd05b71ef87c283331a7ad9')");
      }

      // Runs only for destructive migration. It removes all 17 app tables, so every row in them is
      // lost, and then lets the registered callbacks react. RoomOpenHelper recreates the tables
      // with createAllTables(db) after this method returns.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // No table declares a foreign key (every _foreignKeys set in onValidateSchema(db) is
        // empty), so the order of these drops does not matter.
        db.execSQL("DROP TABLE IF EXISTS `appdownload`");
        db.execSQL("DROP TABLE IF EXISTS `appInfo`");
        db.execSQL("DROP TABLE IF EXISTS `relation`");
        db.execSQL("DROP TABLE IF EXISTS `black_app`");
        db.execSQL("DROP TABLE IF EXISTS `report`");
        db.execSQL("DROP TABLE IF EXISTS `api_cache`");
        db.execSQL("DROP TABLE IF EXISTS `onlineApp`");
        db.execSQL("DROP TABLE IF EXISTS `silenceCache`");
        db.execSQL("DROP TABLE IF EXISTS `appOrder`");
        db.execSQL("DROP TABLE IF EXISTS `APP_INFO`");
        db.execSQL("DROP TABLE IF EXISTS `creditApp`");
        db.execSQL("DROP TABLE IF EXISTS `credit`");
        db.execSQL("DROP TABLE IF EXISTS `multiDown`");
        db.execSQL("DROP TABLE IF EXISTS `message`");
        db.execSQL("DROP TABLE IF EXISTS `messageInfo`");
        db.execSQL("DROP TABLE IF EXISTS `userHistory`");
        // IF EXISTS on every drop lets this method run against a file where some of the tables
        // were never created, without raising an error.
        db.execSQL("DROP TABLE IF EXISTS `devInfo`");
        // mCallbacks may be null, and then no element is called. The size is read once before the
        // loop, so the loop does not see elements added while it runs.
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Each callback sees the database with the app tables already dropped and not yet
            // recreated. A callback that queries them at this point fails with a missing-table
            // error.
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables(db) on a new file, so each callback's onCreate sees all 17
      // tables already present and still empty.
      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        // Same guard as in dropAllTables(db): a null mCallbacks means nothing is called.
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Callbacks run in the order they appear in mCallbacks, and an exception from one of
            // them stops the loop before the rest are called.
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs each time the file is opened, after Room has checked the stored identity hash against
      // the expected one.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is assigned before internalInitInvalidationTracker(db) and the loop run, so any code that reads mDatabase during those
        // calls gets this db.
        mDatabase = db;
        // Prepares the invalidation tracker on this connection before any callback's onOpen runs.
        // Writes that a callback makes during onOpen can then be seen by the tracker.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before any user-supplied migration steps.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops Room's FTS content-sync triggers so a migration can change tables without them
        // firing. None of the CREATE statements above define FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares every table on disk with the schema the entities expect.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Checks each table in turn. For each one, it builds the expected description from the
        // entity, reads the actual description from the file with TableInfo.read, and compares the
        // two. The first table that differs ends the method with a failure, so later tables are
        // not checked. Each map is keyed by column name, so the order of the put calls does not
        // need to follow the column order in the CREATE statement. The capacity passed to each map
        // is only a sizing hint.
        final HashMap<String, TableInfo.Column> _columnsAppdownload = new HashMap<String, TableInfo.Column>(45);
        // The TableInfo.Column arguments are, in order: column name, declared type, NOT NULL flag,
        // position in the primary key (0 means the column is outside the key), default value as
        // SQL text (null means no default), and the value 1, which records that the column was
        // described from an entity.
        _columnsAppdownload.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsAppdownload.put("versionLog", new TableInfo.Column("versionLog", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("isThirdParty", new TableInfo.Column("isThirdParty", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("sourceMd5", new TableInfo.Column("sourceMd5", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("diffUrl", new TableInfo.Column("diffUrl", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("diffMd5", new TableInfo.Column("diffMd5", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("diffSize", new TableInfo.Column("diffSize", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("diffErrorVerCode", new TableInfo.Column("diffErrorVerCode", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("pointChannel", new TableInfo.Column("pointChannel", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("pointType", new TableInfo.Column("pointType", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("pointTitle", new TableInfo.Column("pointTitle", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("openParam", new TableInfo.Column("openParam", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("isSpecial", new TableInfo.Column("isSpecial", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("appType", new TableInfo.Column("appType", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("virtualPackageName", new TableInfo.Column("virtualPackageName", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("esAction", new TableInfo.Column("esAction", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("appid", new TableInfo.Column("appid", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        // apkpkgname is position 1 and apkvercode position 2, matching PRIMARY KEY(`apkpkgname`,
        // `apkvercode`) in createAllTables(db).
        _columnsAppdownload.put("apkpkgname", new TableInfo.Column("apkpkgname", "TEXT", true, 1, null, 1));
        _columnsAppdownload.put("apkvername", new TableInfo.Column("apkvername", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("apkvercode", new TableInfo.Column("apkvercode", "TEXT", true, 2, null, 1));
        _columnsAppdownload.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("level", new TableInfo.Column("level", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("fileurl", new TableInfo.Column("fileurl", "TEXT", false, 0, null, 1));
        // size is required here, but downloadsize a few lines below is nullable. A row can
        // therefore have a known total size with no downloaded size recorded.
        _columnsAppdownload.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsAppdownload.put("servertime", new TableInfo.Column("servertime", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("downloadsize", new TableInfo.Column("downloadsize", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("state", new TableInfo.Column("state", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsAppdownload.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("progress", new TableInfo.Column("progress", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("relationType", new TableInfo.Column("relationType", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("relationParent", new TableInfo.Column("relationParent", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("unDecode", new TableInfo.Column("unDecode", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("profUrl", new TableInfo.Column("profUrl", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("profMd5", new TableInfo.Column("profMd5", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("isMultiThreadTask", new TableInfo.Column("isMultiThreadTask", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("multiThreadCount", new TableInfo.Column("multiThreadCount", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("sarftRecordNumber", new TableInfo.Column("sarftRecordNumber", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("miitRecordNumber", new TableInfo.Column("miitRecordNumber", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("appClassification", new TableInfo.Column("appClassification", "INTEGER", true, 0, null, 1));
        _columnsAppdownload.put("installPromptEnabled", new TableInfo.Column("installPromptEnabled", "INTEGER", true, 0, null, 1));
        _columnsAppdownload.put("paid", new TableInfo.Column("paid", "INTEGER", true, 0, null, 1));
        // An empty set means the table must have no foreign keys on disk. A foreign key added only
        // in SQL would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppdownload = new HashSet<TableInfo.ForeignKey>(0);
        // An empty set means no index is expected. An index created on this table only in SQL
        // would make the comparison fail.
        final HashSet<TableInfo.Index> _indicesAppdownload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppdownload = new TableInfo("appdownload", _columnsAppdownload, _foreignKeysAppdownload, _indicesAppdownload);
        // Reads the columns, foreign keys and indices of the table as they exist on disk. A table
        // missing from the file reads back with no columns and so never equals the expected
        // description.
        final TableInfo _existingAppdownload = TableInfo.read(db, "appdownload");
        // The comparison covers columns, foreign keys and indices. A difference in nullability,
        // key position or default value counts as a mismatch just as a missing or extra column
        // does.
        if (!_infoAppdownload.equals(_existingAppdownload)) {
          // The message names the table and, in parentheses, the entity class it was described
          // from, followed by both descriptions. RoomOpenHelper turns a false result into an
          // exception that carries this text, so the file does not open with a mismatched table.
          return new RoomOpenHelper.ValidationResult(false, "appdownload(com.lorvirel.appstore.architecture.db.entity.AppDownload).\n"
                  + " Expected:\n" + _infoAppdownload + "\n"
                  + " Found:\n" + _existingAppdownload);
        }
        final HashMap<String, TableInfo.Column> _columnsAppInfo = new HashMap<String, TableInfo.Column>(25);
        // Key position 1 with NOT NULL true matches "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL".
        // Compare APP_INFO._id further down, which is declared without NOT NULL and so is checked
        // with false.
        _columnsAppInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAppInfo.put("appid", new TableInfo.Column("appid", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        // packagename is the only required column besides id. Making any other column required
        // here means adding NOT NULL to the CREATE statement as well.
        _columnsAppInfo.put("packagename", new TableInfo.Column("packagename", "TEXT", true, 0, null, 1));
        _columnsAppInfo.put("apkvername", new TableInfo.Column("apkvername", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("apkvercode", new TableInfo.Column("apkvercode", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("classname", new TableInfo.Column("classname", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("remarkLevel", new TableInfo.Column("remarkLevel", "INTEGER", false, 0, null, 1));
        _columnsAppInfo.put("installFileSize", new TableInfo.Column("installFileSize", "INTEGER", false, 0, null, 1));
        _columnsAppInfo.put("hasUpdate", new TableInfo.Column("hasUpdate", "INTEGER", false, 0, null, 1));
        _columnsAppInfo.put("installTime", new TableInfo.Column("installTime", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("classid", new TableInfo.Column("classid", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("iconname", new TableInfo.Column("iconname", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("favorited", new TableInfo.Column("favorited", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("iconurl", new TableInfo.Column("iconurl", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("sysapp", new TableInfo.Column("sysapp", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("comapp", new TableInfo.Column("comapp", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("iswidget", new TableInfo.Column("iswidget", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("versionid", new TableInfo.Column("versionid", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("memo", new TableInfo.Column("memo", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("upgradetype", new TableInfo.Column("upgradetype", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppInfo = new TableInfo("appInfo", _columnsAppInfo, _foreignKeysAppInfo, _indicesAppInfo);
        final TableInfo _existingAppInfo = TableInfo.read(db, "appInfo");
        if (!_infoAppInfo.equals(_existingAppInfo)) {
          // The message names AppInstall as the entity behind the appInfo table. appInstallDao()
          // and getRequiredTypeConverters() pair the same AppInstall names.
          return new RoomOpenHelper.ValidationResult(false, "appInfo(com.lorvirel.appstore.architecture.db.entity.AppInstall).\n"
                  + " Expected:\n" + _infoAppInfo + "\n"
                  + " Found:\n" + _existingAppInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsRelation = new HashMap<String, TableInfo.Column>(30);
        // In this table id is the whole key (position 1). In appdownload, id is NOT NULL but
        // outside the key.
        _columnsRelation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRelation.put("appid", new TableInfo.Column("appid", "TEXT", false, 0, null, 1));
        _columnsRelation.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        // apkpkgname and apkvercode have key position 0 here, unlike appdownload. They must hold
        // values but do not have to be unique.
        _columnsRelation.put("apkpkgname", new TableInfo.Column("apkpkgname", "TEXT", true, 0, null, 1));
        _columnsRelation.put("apkvername", new TableInfo.Column("apkvername", "TEXT", false, 0, null, 1));
        _columnsRelation.put("apkvercode", new TableInfo.Column("apkvercode", "TEXT", true, 0, null, 1));
        _columnsRelation.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsRelation.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsRelation.put("level", new TableInfo.Column("level", "INTEGER", false, 0, null, 1));
        _columnsRelation.put("fileurl", new TableInfo.Column("fileurl", "TEXT", false, 0, null, 1));
        _columnsRelation.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsRelation.put("servertime", new TableInfo.Column("servertime", "TEXT", false, 0, null, 1));
        _columnsRelation.put("downloadsize", new TableInfo.Column("downloadsize", "INTEGER", false, 0, null, 1));
        _columnsRelation.put("state", new TableInfo.Column("state", "INTEGER", false, 0, null, 1));
        _columnsRelation.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsRelation.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
        _columnsRelation.put("progress", new TableInfo.Column("progress", "INTEGER", false, 0, null, 1));
        _columnsRelation.put("relationType", new TableInfo.Column("relationType", "INTEGER", false, 0, null, 1));
        _columnsRelation.put("relationParent", new TableInfo.Column("relationParent", "TEXT", false, 0, null, 1));
        _columnsRelation.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, 1));
        _columnsRelation.put("unDecode", new TableInfo.Column("unDecode", "INTEGER", false, 0, null, 1));
        _columnsRelation.put("profUrl", new TableInfo.Column("profUrl", "TEXT", false, 0, null, 1));
        _columnsRelation.put("profMd5", new TableInfo.Column("profMd5", "TEXT", false, 0, null, 1));
        _columnsRelation.put("isMultiThreadTask", new TableInfo.Column("isMultiThreadTask", "INTEGER", false, 0, null, 1));
        _columnsRelation.put("multiThreadCount", new TableInfo.Column("multiThreadCount", "INTEGER", false, 0, null, 1));
        _columnsRelation.put("sarftRecordNumber", new TableInfo.Column("sarftRecordNumber", "TEXT", false, 0, null, 1));
        _columnsRelation.put("miitRecordNumber", new TableInfo.Column("miitRecordNumber", "TEXT", false, 0, null, 1));
        _columnsRelation.put("appClassification", new TableInfo.Column("appClassification", "INTEGER", true, 0, null, 1));
        _columnsRelation.put("installPromptEnabled", new TableInfo.Column("installPromptEnabled", "INTEGER", true, 0, null, 1));
        _columnsRelation.put("paid", new TableInfo.Column("paid", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRelation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRelation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRelation = new TableInfo("relation", _columnsRelation, _foreignKeysRelation, _indicesRelation);
        final TableInfo _existingRelation = TableInfo.read(db, "relation");
        if (!_infoRelation.equals(_existingRelation)) {
          return new RoomOpenHelper.ValidationResult(false, "relation(com.lorvirel.appstore.architecture.db.entity.RelationApp).\n"
                  + " Expected:\n" + _infoRelation + "\n"
                  + " Found:\n" + _existingRelation);
        }
        final HashMap<String, TableInfo.Column> _columnsBlackApp = new HashMap<String, TableInfo.Column>(2);
        // Key position 1 with no second key column gives one row per package. activity_name is
        // required but is not part of the key.
        _columnsBlackApp.put("apkpkgname", new TableInfo.Column("apkpkgname", "TEXT", true, 1, null, 1));
        _columnsBlackApp.put("activity_name", new TableInfo.Column("activity_name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlackApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlackApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlackApp = new TableInfo("black_app", _columnsBlackApp, _foreignKeysBlackApp, _indicesBlackApp);
        final TableInfo _existingBlackApp = TableInfo.read(db, "black_app");
        if (!_infoBlackApp.equals(_existingBlackApp)) {
          return new RoomOpenHelper.ValidationResult(false, "black_app(com.lorvirel.appstore.architecture.db.entity.AppBlack).\n"
                  + " Expected:\n" + _infoBlackApp + "\n"
                  + " Found:\n" + _existingBlackApp);
        }
        final HashMap<String, TableInfo.Column> _columnsReport = new HashMap<String, TableInfo.Column>(5);
        // id is the key, while reportUrl and createDate are required. requestBody and ua may be
        // NULL, which matches their plain TEXT declarations.
        _columnsReport.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsReport.put("reportUrl", new TableInfo.Column("reportUrl", "TEXT", true, 0, null, 1));
        _columnsReport.put("requestBody", new TableInfo.Column("requestBody", "TEXT", false, 0, null, 1));
        _columnsReport.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, 1));
        _columnsReport.put("ua", new TableInfo.Column("ua", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReport = new TableInfo("report", _columnsReport, _foreignKeysReport, _indicesReport);
        final TableInfo _existingReport = TableInfo.read(db, "report");
        if (!_infoReport.equals(_existingReport)) {
          return new RoomOpenHelper.ValidationResult(false, "report(com.lorvirel.appstore.report.point.model.ReportTask).\n"
                  + " Expected:\n" + _infoReport + "\n"
                  + " Found:\n" + _existingReport);
        }
        final HashMap<String, TableInfo.Column> _columnsApiCache = new HashMap<String, TableInfo.Column>(3);
        // apiKey is the only key column. value and requestTime are required, so a cache entry
        // cannot be stored without both.
        _columnsApiCache.put("apiKey", new TableInfo.Column("apiKey", "TEXT", true, 1, null, 1));
        _columnsApiCache.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        _columnsApiCache.put("requestTime", new TableInfo.Column("requestTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApiCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApiCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApiCache = new TableInfo("api_cache", _columnsApiCache, _foreignKeysApiCache, _indicesApiCache);
        final TableInfo _existingApiCache = TableInfo.read(db, "api_cache");
        if (!_infoApiCache.equals(_existingApiCache)) {
          return new RoomOpenHelper.ValidationResult(false, "api_cache(com.lorvirel.appstore.architecture.db.entity.ApiCache).\n"
                  + " Expected:\n" + _infoApiCache + "\n"
                  + " Found:\n" + _existingApiCache);
        }
        final HashMap<String, TableInfo.Column> _columnsOnlineApp = new HashMap<String, TableInfo.Column>(2);
        _columnsOnlineApp.put("apkpkgname", new TableInfo.Column("apkpkgname", "TEXT", true, 1, null, 1));
        // This apkvercode is an INTEGER column. Changing it to TEXT to match other tables means
        // changing the CREATE in createAllTables(db) too.
        _columnsOnlineApp.put("apkvercode", new TableInfo.Column("apkvercode", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnlineApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnlineApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOnlineApp = new TableInfo("onlineApp", _columnsOnlineApp, _foreignKeysOnlineApp, _indicesOnlineApp);
        final TableInfo _existingOnlineApp = TableInfo.read(db, "onlineApp");
        if (!_infoOnlineApp.equals(_existingOnlineApp)) {
          return new RoomOpenHelper.ValidationResult(false, "onlineApp(com.lorvirel.appstore.architecture.db.entity.OnlineApp).\n"
                  + " Expected:\n" + _infoOnlineApp + "\n"
                  + " Found:\n" + _existingOnlineApp);
        }
        final HashMap<String, TableInfo.Column> _columnsSilenceCache = new HashMap<String, TableInfo.Column>(2);
        // Positions 1 and 2 give the composite key in the order (apkpkgname, apkvercode), as
        // declared in the CREATE statement.
        _columnsSilenceCache.put("apkpkgname", new TableInfo.Column("apkpkgname", "TEXT", true, 1, null, 1));
        _columnsSilenceCache.put("apkvercode", new TableInfo.Column("apkvercode", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSilenceCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSilenceCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSilenceCache = new TableInfo("silenceCache", _columnsSilenceCache, _foreignKeysSilenceCache, _indicesSilenceCache);
        final TableInfo _existingSilenceCache = TableInfo.read(db, "silenceCache");
        if (!_infoSilenceCache.equals(_existingSilenceCache)) {
          return new RoomOpenHelper.ValidationResult(false, "silenceCache(com.lorvirel.appstore.architecture.db.entity.SilenceCache).\n"
                  + " Expected:\n" + _infoSilenceCache + "\n"
                  + " Found:\n" + _existingSilenceCache);
        }
        final HashMap<String, TableInfo.Column> _columnsAppOrder = new HashMap<String, TableInfo.Column>(2);
        // time is listed before packageName even though packageName is the key. This is harmless
        // because the map is looked up by name.
        _columnsAppOrder.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsAppOrder.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppOrder = new TableInfo("appOrder", _columnsAppOrder, _foreignKeysAppOrder, _indicesAppOrder);
        final TableInfo _existingAppOrder = TableInfo.read(db, "appOrder");
        if (!_infoAppOrder.equals(_existingAppOrder)) {
          return new RoomOpenHelper.ValidationResult(false, "appOrder(com.lorvirel.appstore.architecture.db.entity.AppOrder).\n"
                  + " Expected:\n" + _infoAppOrder + "\n"
                  + " Found:\n" + _existingAppOrder);
        }
        final HashMap<String, TableInfo.Column> _columnsAPPINFO = new HashMap<String, TableInfo.Column>(32);
        // NOT NULL false with key position 1 matches the "_id INTEGER PRIMARY KEY AUTOINCREMENT"
        // declaration, which has no NOT NULL.
        _columnsAPPINFO.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsAPPINFO.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("appStatus", new TableInfo.Column("appStatus", "INTEGER", true, 0, null, 1));
        _columnsAPPINFO.put("versionName", new TableInfo.Column("versionName", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0, null, 1));
        _columnsAPPINFO.put("isSystemApp", new TableInfo.Column("isSystemApp", "INTEGER", true, 0, null, 1));
        _columnsAPPINFO.put("installTime", new TableInfo.Column("installTime", "INTEGER", true, 0, null, 1));
        _columnsAPPINFO.put("hasUpdate", new TableInfo.Column("hasUpdate", "INTEGER", true, 0, null, 1));
        _columnsAPPINFO.put("updateVersionName", new TableInfo.Column("updateVersionName", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("updateVersionCode", new TableInfo.Column("updateVersionCode", "INTEGER", true, 0, null, 1));
        _columnsAPPINFO.put("runTimes", new TableInfo.Column("runTimes", "INTEGER", true, 0, null, 1));
        _columnsAPPINFO.put("fileUrl", new TableInfo.Column("fileUrl", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("totalSize", new TableInfo.Column("totalSize", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("alreadyDownloadSize", new TableInfo.Column("alreadyDownloadSize", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("isCompulsion", new TableInfo.Column("isCompulsion", "INTEGER", true, 0, null, 1));
        _columnsAPPINFO.put("isSilence", new TableInfo.Column("isSilence", "INTEGER", true, 0, null, 1));
        _columnsAPPINFO.put("downLoadParentPage", new TableInfo.Column("downLoadParentPage", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("picUrl", new TableInfo.Column("picUrl", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("isSilenceInstall", new TableInfo.Column("isSilenceInstall", "INTEGER", true, 0, null, 1));
        _columnsAPPINFO.put("tipStatus", new TableInfo.Column("tipStatus", "INTEGER", true, 0, null, 1));
        _columnsAPPINFO.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("certificatemd5", new TableInfo.Column("certificatemd5", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("updateDescirbe", new TableInfo.Column("updateDescirbe", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("backUpApkUrl", new TableInfo.Column("backUpApkUrl", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("isGrade", new TableInfo.Column("isGrade", "INTEGER", true, 0, null, 1));
        _columnsAPPINFO.put("downloadBeginTime", new TableInfo.Column("downloadBeginTime", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("sarftRecordNumber", new TableInfo.Column("sarftRecordNumber", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("miitRecordNumber", new TableInfo.Column("miitRecordNumber", "TEXT", false, 0, null, 1));
        // The default is recorded as the bare text "0", the same as DEFAULT 0 in
        // createAllTables(db).
        _columnsAPPINFO.put("appClassification", new TableInfo.Column("appClassification", "INTEGER", true, 0, "0", 1));
        _columnsAPPINFO.put("paid", new TableInfo.Column("paid", "INTEGER", true, 0, "0", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAPPINFO = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 1 matches the single index this table carries, index_APP_INFO__id on _id.
        final HashSet<TableInfo.Index> _indicesAPPINFO = new HashSet<TableInfo.Index>(1);
        // false matches the plain CREATE INDEX (not UNIQUE) in createAllTables(db). The column list
        // and "ASC" order must also stay as declared there.
        _indicesAPPINFO.add(new TableInfo.Index("index_APP_INFO__id", false, Arrays.asList("_id"), Arrays.asList("ASC")));
        final TableInfo _infoAPPINFO = new TableInfo("APP_INFO", _columnsAPPINFO, _foreignKeysAPPINFO, _indicesAPPINFO);
        final TableInfo _existingAPPINFO = TableInfo.read(db, "APP_INFO");
        if (!_infoAPPINFO.equals(_existingAPPINFO)) {
          // The table is checked in full, including the index, before this failure can be
          // reported.
          return new RoomOpenHelper.ValidationResult(false, "APP_INFO(com.syvovio.appstore.thirdParty.install.ThirdAppInfo).\n"
                  + " Expected:\n" + _infoAPPINFO + "\n"
                  + " Found:\n" + _existingAPPINFO);
        }
        final HashMap<String, TableInfo.Column> _columnsCreditApp = new HashMap<String, TableInfo.Column>(9);
        // userToken is key position 1 and packageName is position 2, following PRIMARY
        // KEY(`userToken`, `packageName`) in the CREATE statement. Swapping the numbers would make
        // the check fail against a file created from that statement.
        _columnsCreditApp.put("userToken", new TableInfo.Column("userToken", "TEXT", true, 1, null, 1));
        _columnsCreditApp.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 2, null, 1));
        _columnsCreditApp.put("appState", new TableInfo.Column("appState", "INTEGER", true, 0, null, 1));
        _columnsCreditApp.put("hasCredit", new TableInfo.Column("hasCredit", "INTEGER", true, 0, null, 1));
        _columnsCreditApp.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsCreditApp.put("score", new TableInfo.Column("score", "TEXT", false, 0, null, 1));
        // versionName is required here, while code and score above it may be NULL.
        _columnsCreditApp.put("versionName", new TableInfo.Column("versionName", "TEXT", true, 0, null, 1));
        _columnsCreditApp.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0, null, 1));
        _columnsCreditApp.put("creditActiveId", new TableInfo.Column("creditActiveId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCreditApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCreditApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCreditApp = new TableInfo("creditApp", _columnsCreditApp, _foreignKeysCreditApp, _indicesCreditApp);
        final TableInfo _existingCreditApp = TableInfo.read(db, "creditApp");
        if (!_infoCreditApp.equals(_existingCreditApp)) {
          return new RoomOpenHelper.ValidationResult(false, "creditApp(com.lorvirel.appstore.architecture.db.entity.CreditApp).\n"
                  + " Expected:\n" + _infoCreditApp + "\n"
                  + " Found:\n" + _existingCreditApp);
        }
        final HashMap<String, TableInfo.Column> _columnsCredit = new HashMap<String, TableInfo.Column>(3);
        // userToken alone forms the key, so the table stores one pair of times for each token.
        _columnsCredit.put("userToken", new TableInfo.Column("userToken", "TEXT", true, 1, null, 1));
        _columnsCredit.put("firstLoginTime", new TableInfo.Column("firstLoginTime", "INTEGER", true, 0, null, 1));
        _columnsCredit.put("launchTime", new TableInfo.Column("launchTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCredit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCredit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCredit = new TableInfo("credit", _columnsCredit, _foreignKeysCredit, _indicesCredit);
        final TableInfo _existingCredit = TableInfo.read(db, "credit");
        if (!_infoCredit.equals(_existingCredit)) {
          return new RoomOpenHelper.ValidationResult(false, "credit(com.lorvirel.appstore.architecture.db.entity.Credit).\n"
                  + " Expected:\n" + _infoCredit + "\n"
                  + " Found:\n" + _existingCredit);
        }
        final HashMap<String, TableInfo.Column> _columnsMultiDown = new HashMap<String, TableInfo.Column>(7);
        // The positions 1, 2, 3 must follow the column order in PRIMARY KEY(...) in
        // createAllTables(db). Reordering the key in SQL requires renumbering here.
        _columnsMultiDown.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
        _columnsMultiDown.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 2, null, 1));
        _columnsMultiDown.put("threadId", new TableInfo.Column("threadId", "INTEGER", true, 3, null, 1));
        _columnsMultiDown.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsMultiDown.put("startLocation", new TableInfo.Column("startLocation", "INTEGER", true, 0, null, 1));
        _columnsMultiDown.put("endLocation", new TableInfo.Column("endLocation", "INTEGER", true, 0, null, 1));
        _columnsMultiDown.put("current", new TableInfo.Column("current", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMultiDown = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMultiDown = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMultiDown = new TableInfo("multiDown", _columnsMultiDown, _foreignKeysMultiDown, _indicesMultiDown);
        final TableInfo _existingMultiDown = TableInfo.read(db, "multiDown");
        if (!_infoMultiDown.equals(_existingMultiDown)) {
          return new RoomOpenHelper.ValidationResult(false, "multiDown(com.lorvirel.appstore.architecture.db.entity.MultiDownModel).\n"
                  + " Expected:\n" + _infoMultiDown + "\n"
                  + " Found:\n" + _existingMultiDown);
        }
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(2);
        // messageId is the key and date is required. Those two columns are the whole table.
        _columnsMessage.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 1, null, 1));
        _columnsMessage.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessage = new TableInfo("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(db, "message");
        if (!_infoMessage.equals(_existingMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "message(com.lorvirel.appstore.architecture.db.entity.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageInfo = new HashMap<String, TableInfo.Column>(18);
        // messageId is the key here too, matching the message table. As in the CREATE statement,
        // only poster, appName and date are required besides it.
        _columnsMessageInfo.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 1, null, 1));
        _columnsMessageInfo.put("poster", new TableInfo.Column("poster", "TEXT", true, 0, null, 1));
        _columnsMessageInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsMessageInfo.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, 1));
        _columnsMessageInfo.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, 1));
        _columnsMessageInfo.put("clickMonitorReports", new TableInfo.Column("clickMonitorReports", "TEXT", false, 0, null, 1));
        _columnsMessageInfo.put("showMonitorReports", new TableInfo.Column("showMonitorReports", "TEXT", false, 0, null, 1));
        _columnsMessageInfo.put("openType", new TableInfo.Column("openType", "TEXT", false, 0, null, 1));
        _columnsMessageInfo.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, 1));
        _columnsMessageInfo.put("activity", new TableInfo.Column("activity", "TEXT", false, 0, null, 1));
        _columnsMessageInfo.put("parameter", new TableInfo.Column("parameter", "TEXT", false, 0, null, 1));
        _columnsMessageInfo.put("urlScheme", new TableInfo.Column("urlScheme", "TEXT", false, 0, null, 1));
        _columnsMessageInfo.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
        _columnsMessageInfo.put("contentType", new TableInfo.Column("contentType", "INTEGER", false, 0, null, 1));
        _columnsMessageInfo.put("minimumVersion", new TableInfo.Column("minimumVersion", "INTEGER", false, 0, null, 1));
        _columnsMessageInfo.put("directInstall", new TableInfo.Column("directInstall", "INTEGER", false, 0, null, 1));
        _columnsMessageInfo.put("isReadable", new TableInfo.Column("isReadable", "INTEGER", false, 0, null, 1));
        _columnsMessageInfo.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageInfo = new TableInfo("messageInfo", _columnsMessageInfo, _foreignKeysMessageInfo, _indicesMessageInfo);
        final TableInfo _existingMessageInfo = TableInfo.read(db, "messageInfo");
        if (!_infoMessageInfo.equals(_existingMessageInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "messageInfo(com.lorvirel.appstore.architecture.db.entity.MessageInfo).\n"
                  + " Expected:\n" + _infoMessageInfo + "\n"
                  + " Found:\n" + _existingMessageInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsUserHistory = new HashMap<String, TableInfo.Column>(46);
        // time and userId are required but outside the key. The key is formed by isLogin and
        // userToken further down.
        _columnsUserHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsUserHistory.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        _columnsUserHistory.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("baiduId", new TableInfo.Column("baiduId", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("umengId", new TableInfo.Column("umengId", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("ip", new TableInfo.Column("ip", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("openId", new TableInfo.Column("openId", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("headImage", new TableInfo.Column("headImage", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("sex", new TableInfo.Column("sex", "INTEGER", false, 0, null, 1));
        _columnsUserHistory.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
        _columnsUserHistory.put("lastLoginDate", new TableInfo.Column("lastLoginDate", "INTEGER", true, 0, null, 1));
        _columnsUserHistory.put("lastLoginIp", new TableInfo.Column("lastLoginIp", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("lastLoginMac", new TableInfo.Column("lastLoginMac", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, 1));
        _columnsUserHistory.put("channelcode", new TableInfo.Column("channelcode", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("exp", new TableInfo.Column("exp", "INTEGER", true, 0, null, 1));
        _columnsUserHistory.put("explevel", new TableInfo.Column("explevel", "INTEGER", true, 0, null, 1));
        _columnsUserHistory.put("currLevelExp", new TableInfo.Column("currLevelExp", "INTEGER", true, 0, null, 1));
        _columnsUserHistory.put("nextLevelExp", new TableInfo.Column("nextLevelExp", "INTEGER", true, 0, null, 1));
        _columnsUserHistory.put("isNewUser", new TableInfo.Column("isNewUser", "INTEGER", true, 0, null, 1));
        // The default is kept with its single quotes, "'isLogin'", exactly as written after
        // DEFAULT in createAllTables(db). The same applies to "'userToken'" on the next line.
        _columnsUserHistory.put("isLogin", new TableInfo.Column("isLogin", "TEXT", true, 1, "'isLogin'", 1));
        // userToken is key position 2 after isLogin at position 1, matching PRIMARY KEY(`isLogin`,
        // `userToken`).
        _columnsUserHistory.put("userToken", new TableInfo.Column("userToken", "TEXT", true, 2, "'userToken'", 1));
        _columnsUserHistory.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("accessToken", new TableInfo.Column("accessToken", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("account_name", new TableInfo.Column("account_name", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("avatarurl", new TableInfo.Column("avatarurl", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("homeaddr", new TableInfo.Column("homeaddr", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("huanid", new TableInfo.Column("huanid", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("tid", new TableInfo.Column("tid", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
        // id is required but has key position 0, so two rows may share an id as long as their
        // (isLogin, userToken) pairs differ.
        _columnsUserHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsUserHistory.put("delFlag", new TableInfo.Column("delFlag", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("virCoin", new TableInfo.Column("virCoin", "INTEGER", true, 0, null, 1));
        _columnsUserHistory.put("sourcePackageName", new TableInfo.Column("sourcePackageName", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserHistory = new TableInfo("userHistory", _columnsUserHistory, _foreignKeysUserHistory, _indicesUserHistory);
        final TableInfo _existingUserHistory = TableInfo.read(db, "userHistory");
        if (!_infoUserHistory.equals(_existingUserHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "userHistory(com.lorvirel.appstore.login.model.response.ResponseUser).\n"
                  + " Expected:\n" + _infoUserHistory + "\n"
                  + " Found:\n" + _existingUserHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsDevInfo = new HashMap<String, TableInfo.Column>(9);
        // dnum is the single key column and the only required one. Every other device column may
        // be NULL.
        _columnsDevInfo.put("dnum", new TableInfo.Column("dnum", "TEXT", true, 1, null, 1));
        _columnsDevInfo.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", false, 0, null, 1));
        _columnsDevInfo.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
        _columnsDevInfo.put("didToken", new TableInfo.Column("didToken", "TEXT", false, 0, null, 1));
        _columnsDevInfo.put("huanId", new TableInfo.Column("huanId", "TEXT", false, 0, null, 1));
        _columnsDevInfo.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
        _columnsDevInfo.put("activeKey", new TableInfo.Column("activeKey", "TEXT", false, 0, null, 1));
        _columnsDevInfo.put("ethM", new TableInfo.Column("ethM", "TEXT", false, 0, null, 1));
        _columnsDevInfo.put("wifiM", new TableInfo.Column("wifiM", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevInfo = new TableInfo("devInfo", _columnsDevInfo, _foreignKeysDevInfo, _indicesDevInfo);
        final TableInfo _existingDevInfo = TableInfo.read(db, "devInfo");
        if (!_infoDevInfo.equals(_existingDevInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "devInfo(com.lorvirel.appstore.architecture.db.entity.DevInfo).\n"
                  + " Expected:\n" + _infoDevInfo + "\n"
                  + " Found:\n" + _existingDevInfo);
        }
        // Reaching this line means all 17 tables matched. A valid result needs no message, so null
        // is passed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Left empty because onPreMigrate(db) has nothing to restore: this schema defines no FTS
      // tables or triggers to rebuild after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }
    }, "6d26b229afd05b71ef87c283331a7ad9", "0e847549b4271aca623a39f25a8d26ef");
    // The context, file name and callback come from the configuration passed in. A null
    // configuration.name gives an in-memory database, as with a plain SQLiteOpenHelper, and its
    // data is gone when it closes.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory comes from the configuration, so the builder decides which SQLite implementation
    // actually backs the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Empties every table in one transaction, then checkpoints the WAL and reclaims the space when no
   * outer transaction is open.
   */
  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the builder allowed main-thread queries. Deleting and
    // vacuuming every table can take long enough to block the interface.
    super.assertNotMainThread();
    // Opening the writable database here may run the open helper's create, migrate or open steps
    // if the file has not been opened yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the RoomDatabase methods rather than straight through _db.
      // Ending it that way lets the invalidation tracker notice the deletes once the outer
      // transaction finishes.
      super.beginTransaction();
      // DELETE without WHERE empties each table but keeps its structure. For tables with
      // AUTOINCREMENT, SQLite keeps the highest id ever used. For example, if report last held id
      // 10, the next row after clearing gets 11, not 1.
      _db.execSQL("DELETE FROM `appdownload`");
      _db.execSQL("DELETE FROM `appInfo`");
      _db.execSQL("DELETE FROM `relation`");
      _db.execSQL("DELETE FROM `black_app`");
      _db.execSQL("DELETE FROM `report`");
      _db.execSQL("DELETE FROM `api_cache`");
      _db.execSQL("DELETE FROM `onlineApp`");
      _db.execSQL("DELETE FROM `silenceCache`");
      _db.execSQL("DELETE FROM `appOrder`");
      _db.execSQL("DELETE FROM `APP_INFO`");
      _db.execSQL("DELETE FROM `creditApp`");
      _db.execSQL("DELETE FROM `credit`");
      _db.execSQL("DELETE FROM `multiDown`");
      _db.execSQL("DELETE FROM `message`");
      _db.execSQL("DELETE FROM `messageInfo`");
      _db.execSQL("DELETE FROM `userHistory`");
      _db.execSQL("DELETE FROM `devInfo`");
      // Only reached if all 17 deletes succeed. If any DELETE throws, endTransaction rolls every
      // delete back and the exception leaves the method after the finally block.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded. If an outer transaction was already open, this
      // ends only the nested level and the outer one stays open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When the caller still holds an outer
      // transaction, the file is left at its current size instead of being shrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * No auto-migrations are declared. Moving to schema version 17 from an older file needs
   * migrations supplied to the builder, or a destructive fallback that calls dropAllTables(db).
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList() with no arguments returns an empty fixed-size list. Calling add on the
    // result throws UnsupportedOperationException instead of adding an element.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new empty set is built on each call. No AutoMigrationSpec classes are required because
    // getAutoMigrations declares none.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs. Room checks these
    // lists against the converters supplied to the builder when it sets up the database.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each value comes from the static getRequiredConverters() of the class that the matching
    // accessor below instantiates. For example, AppDownloadDao maps to AppDownloadDao_Impl, the
    // same class appDownloadDao() builds.
    _typeConvertersMap.put(AppDownloadDao.class, AppDownloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppInstallDao.class, AppInstallDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RelationAppDao.class, RelationAppDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppBlackDao.class, BlackAppDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReportTaskDao.class, ReportDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ApiCacheDao.class, ApiCacheDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(OnlineAppDao.class, OnlineAppDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SilenceCacheDao.class, SilenceCacheDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppOrderDao.class, AppOrderDaoImpl.getRequiredConverters());
    // CreditDao is paired with CreditDao2 and CreditAppDao with CreditAppDao2, the same classes
    // that creditDao() and creditAppDao() instantiate.
    _typeConvertersMap.put(CreditDao.class, CreditDao2.getRequiredConverters());
    _typeConvertersMap.put(CreditAppDao.class, CreditAppDao2.getRequiredConverters());
    _typeConvertersMap.put(MultiDownModelDao.class, MultiDownDao.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDao2.getRequiredConverters());
    // ThirdAppInfoDao takes its converters from AppInfoDaoImpl, and the next line gives
    // MessageInfoDao those of MessageDaoImpl. Both pairs match the classes the accessors create.
    _typeConvertersMap.put(ThirdAppInfoDao.class, AppInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MessageInfoDao.class, MessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ResponseUserDao.class, UserHistoryDaoImpl.getRequiredConverters());
    // MarkerDao's converters come from DaoRequiredConverters. None of the accessors in this class
    // returns a MarkerDao.
    _typeConvertersMap.put(MarkerDao.class, DaoRequiredConverters.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Uses double-checked locking. The unlocked read returns the cached DAO quickly after the first
   * call, and the locked path builds it at most once. All accessors lock on this database object,
   * so two threads that first ask for different DAOs at the same moment still wait for each other.
   */
  @Override
  public ApiCacheDao apiCacheDao() {
    // After the first build this read is non-null, so later calls return without taking the lock.
    if (apiCacheDao != null) {
      return apiCacheDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // unlocked read and acquiring the lock. Without this second check, two instances could be
        // created and one of them lost.
        if(apiCacheDao == null) {
          apiCacheDao = new ApiCacheDaoImpl(this);
        }
        // Returns the field rather than a local copy. Under the lock, this is always the single
        // instance that every other caller also receives.
        return apiCacheDao;
      }
    }
  }

  /**
   * Same lazy pattern as apiCacheDao(), building AppOrderDaoImpl on first use.
   */
  @Override
  public AppOrderDao appOrderDao() {
    if (appOrderDao != null) {
      return appOrderDao;
    } else {
      synchronized(this) {
        if(appOrderDao == null) {
          appOrderDao = new AppOrderDaoImpl(this);
        }
        return appOrderDao;
      }
    }
  }

  /**
   * The field is typed AppBlackDao but built as BlackAppDaoImpl, the same class
   * getRequiredTypeConverters() uses for its converters.
   */
  @Override
  public AppBlackDao appBlackDao() {
    if (appBlackDao != null) {
      return appBlackDao;
    } else {
      synchronized(this) {
        if(appBlackDao == null) {
          appBlackDao = new BlackAppDaoImpl(this);
        }
        return appBlackDao;
      }
    }
  }

  /**
   * CreditAppDao is served by CreditAppDao2, built once on the first call and returned on every
   * later one.
   */
  @Override
  public CreditAppDao creditAppDao() {
    if (creditAppDao != null) {
      return creditAppDao;
    } else {
      synchronized(this) {
        if(creditAppDao == null) {
          creditAppDao = new CreditAppDao2(this);
        }
        return creditAppDao;
      }
    }
  }

  /**
   * CreditDao is served by CreditDao2 under the same lock and caching pattern as the other
   * accessors.
   */
  @Override
  public CreditDao creditDao() {
    if (creditDao != null) {
      return creditDao;
    } else {
      synchronized(this) {
        if(creditDao == null) {
          creditDao = new CreditDao2(this);
        }
        return creditDao;
      }
    }
  }

  /**
   * Builds AppDownloadDao_Impl on first use and caches it in appDownloadDao.
   */
  @Override
  public AppDownloadDao appDownloadDao() {
    if (appDownloadDao != null) {
      return appDownloadDao;
    } else {
      synchronized(this) {
        if(appDownloadDao == null) {
          appDownloadDao = new AppDownloadDao_Impl(this);
        }
        return appDownloadDao;
      }
    }
  }

  /**
   * Builds AppInstallDaoImpl once. It is the same class whose converters are listed for
   * AppInstallDao.
   */
  @Override
  public AppInstallDao appInstallDao() {
    if (appInstallDao != null) {
      return appInstallDao;
    } else {
      synchronized(this) {
        if(appInstallDao == null) {
          appInstallDao = new AppInstallDaoImpl(this);
        }
        return appInstallDao;
      }
    }
  }

  /**
   * MessageDao is served by MessageDao2. Note that MessageDaoImpl backs messageInfoDao() instead,
   * not this accessor.
   */
  @Override
  public MessageDao messageDao() {
    if (messageDao != null) {
      return messageDao;
    } else {
      synchronized(this) {
        if(messageDao == null) {
          messageDao = new MessageDao2(this);
        }
        return messageDao;
      }
    }
  }

  /**
   * MessageInfoDao is served by MessageDaoImpl, matching its entry in getRequiredTypeConverters().
   */
  @Override
  public MessageInfoDao messageInfoDao() {
    if (messageInfoDao != null) {
      return messageInfoDao;
    } else {
      synchronized(this) {
        if(messageInfoDao == null) {
          messageInfoDao = new MessageDaoImpl(this);
        }
        return messageInfoDao;
      }
    }
  }

  /**
   * MultiDownModelDao is served by MultiDownDao, built once under the shared lock.
   */
  @Override
  public MultiDownModelDao multiDownModelDao() {
    if (multiDownModelDao != null) {
      return multiDownModelDao;
    } else {
      synchronized(this) {
        if(multiDownModelDao == null) {
          multiDownModelDao = new MultiDownDao(this);
        }
        return multiDownModelDao;
      }
    }
  }

  /**
   * Builds OnlineAppDaoImpl on first use. Later calls return that same instance.
   */
  @Override
  public OnlineAppDao onlineAppDao() {
    if (onlineAppDao != null) {
      return onlineAppDao;
    } else {
      synchronized(this) {
        if(onlineAppDao == null) {
          onlineAppDao = new OnlineAppDaoImpl(this);
        }
        return onlineAppDao;
      }
    }
  }

  /**
   * Builds RelationAppDao_Impl on first use and caches it in relationAppDao.
   */
  @Override
  public RelationAppDao relationAppDao() {
    if (relationAppDao != null) {
      return relationAppDao;
    } else {
      synchronized(this) {
        if(relationAppDao == null) {
          relationAppDao = new RelationAppDao_Impl(this);
        }
        return relationAppDao;
      }
    }
  }

  /**
   * ReportTaskDao is served by ReportDaoImpl, matching its entry in getRequiredTypeConverters().
   */
  @Override
  public ReportTaskDao reportTaskDao() {
    if (reportTaskDao != null) {
      return reportTaskDao;
    } else {
      synchronized(this) {
        if(reportTaskDao == null) {
          reportTaskDao = new ReportDaoImpl(this);
        }
        return reportTaskDao;
      }
    }
  }

  /**
   * Builds SilenceCacheDaoImpl on first use. It is the class paired with SilenceCacheDao for
   * converters.
   */
  @Override
  public SilenceCacheDao silenceCacheDao() {
    if (silenceCacheDao != null) {
      return silenceCacheDao;
    } else {
      synchronized(this) {
        if(silenceCacheDao == null) {
          silenceCacheDao = new SilenceCacheDaoImpl(this);
        }
        return silenceCacheDao;
      }
    }
  }

  /**
   * ThirdAppInfoDao is served by AppInfoDaoImpl, matching its entry in getRequiredTypeConverters().
   */
  @Override
  public ThirdAppInfoDao thirdAppInfoDao() {
    if (thirdAppInfoDao != null) {
      return thirdAppInfoDao;
    } else {
      synchronized(this) {
        if(thirdAppInfoDao == null) {
          thirdAppInfoDao = new AppInfoDaoImpl(this);
        }
        return thirdAppInfoDao;
      }
    }
  }

  /**
   * ResponseUserDao is served by UserHistoryDaoImpl, the DAO over the userHistory table, and
   * matches its entry in getRequiredTypeConverters().
   */
  @Override
  public ResponseUserDao responseUserDao() {
    if (responseUserDao != null) {
      return responseUserDao;
    } else {
      synchronized(this) {
        if(responseUserDao == null) {
          responseUserDao = new UserHistoryDaoImpl(this);
        }
        return responseUserDao;
      }
    }
  }
}
