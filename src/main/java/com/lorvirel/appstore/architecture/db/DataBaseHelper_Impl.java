package com.lorvirel.appstore.architecture.db;

import androidx.annotation.NonNull;
import androidx.room.l0;
import androidx.room.v0;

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
import com.lorvirel.appstore.architecture.db.dao.CreditAppDao_Impl;
import com.lorvirel.appstore.architecture.db.dao.CreditDao;
import com.lorvirel.appstore.architecture.db.dao.CreditDao_Impl;
import com.lorvirel.appstore.architecture.db.dao.MarkerDao;
import com.lorvirel.appstore.architecture.db.dao.MarkerDao_Impl;
import com.lorvirel.appstore.architecture.db.dao.MessageDao;
import com.lorvirel.appstore.architecture.db.dao.MessageDao_Impl;
import com.lorvirel.appstore.architecture.db.dao.MessageInfoDao;
import com.lorvirel.appstore.architecture.db.dao.MessageInfoDao_Impl;
import com.lorvirel.appstore.architecture.db.dao.MultiDownModelDao;
import com.lorvirel.appstore.architecture.db.dao.MultiDownModelDao_Impl;
import com.lorvirel.appstore.architecture.db.dao.OnlineAppDao;
import com.lorvirel.appstore.architecture.db.dao.OnlineAppDao_Impl;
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
 * Concrete database over the 17 app tables. It creates the tables on a new file, checks them on
 * open, and hands out a single lazily built DAO per DAO type.
 */
public final class DataBaseHelper_Impl extends DataBaseHelper {
  /**
   * Every DAO field starts null and is set at most once, by its getter. The fields are volatile so
   * that the getter's unlocked first check sees a fully constructed object when another thread
   * built it.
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

  @Override
  protected l0 f() {
    // Both maps are empty, so no table gets a shadow-table or view-table entry.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // These 17 names follow the order of the CREATE TABLE statements in a(db). room_master_table
    // is not in the list. A table added to a(db) and to the check in g(db) should also be added
    // here.
    return new l0(this, shadowTablesMap, viewTables, "appdownload","appInfo","relation","black_app","report","api_cache","onlineApp","silenceCache","appOrder","APP_INFO","creditApp","credit","multiDown","message","messageInfo","userHistory","devInfo");
  }

  @Override
  protected e.r.a.g_2 g(androidx.room.d0 configuration) {
    // The first string passed after this callback object is the same value a(db) writes into
    // room_master_table.identity_hash. Keep the two identical when either one changes.
    final v0 _openCallback = new v0(configuration, new v0.a(17) {
      @Override
      public void a(e.r.a.f_2 db) {
        // The appdownload key is the pair (apkpkgname, apkvercode), so each package/version pair
        // has one row. id is NOT NULL but sits outside the key, so repeated id values are allowed.
        // Any edit to this statement must be mirrored in _columnsAppdownload in g(db), or that
        // check fails.
        db.l("CREATE TABLE IF NOT EXISTS `appdownload` (`id` INTEGER NOT NULL, `versionLog` TEXT, `isThirdParty` INTEGER, `sourceMd5` TEXT, `diffUrl` TEXT, `diffMd5` TEXT, `diffSize` INTEGER, `diffErrorVerCode` INTEGER, `pointChannel` TEXT, `pointType` INTEGER, `pointTitle` TEXT, `openParam` TEXT, `isSpecial` INTEGER, `appType` INTEGER, `virtualPackageName` TEXT, `esAction` TEXT, `appid` TEXT, `title` TEXT, `apkpkgname` TEXT NOT NULL, `apkvername` TEXT, `apkvercode` TEXT NOT NULL, `category` TEXT, `icon` TEXT, `level` INTEGER, `fileurl` TEXT, `size` INTEGER NOT NULL, `servertime` TEXT, `downloadsize` INTEGER, `state` INTEGER, `type` INTEGER NOT NULL, `md5` TEXT, `progress` INTEGER, `relationType` INTEGER, `relationParent` TEXT, `active` INTEGER, `unDecode` INTEGER, `profUrl` TEXT, `profMd5` TEXT, `isMultiThreadTask` INTEGER, `multiThreadCount` INTEGER, `sarftRecordNumber` TEXT, `miitRecordNumber` TEXT, `appClassification` INTEGER NOT NULL, `installPromptEnabled` INTEGER NOT NULL, `paid` INTEGER NOT NULL, PRIMARY KEY(`apkpkgname`, `apkvercode`))");
        // appInfo uses an AUTOINCREMENT id as its key, so nothing stops two rows with the same
        // packagename. Only packagename is required among the text columns.
        db.l("CREATE TABLE IF NOT EXISTS `appInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appid` TEXT, `name` TEXT, `packagename` TEXT NOT NULL, `apkvername` TEXT, `apkvercode` TEXT, `classname` TEXT, `icon` TEXT, `remarkLevel` INTEGER, `installFileSize` INTEGER, `hasUpdate` INTEGER, `installTime` TEXT, `version` TEXT, `classid` TEXT, `iconname` TEXT, `description` TEXT, `favorited` TEXT, `iconurl` TEXT, `sysapp` TEXT, `comapp` TEXT, `iswidget` TEXT, `versionid` TEXT, `memo` TEXT, `upgradetype` TEXT, `created` TEXT)");
        // relation has the same 30 columns that make up the tail of appdownload, from appid to
        // paid: 45 - 30 = 15 fewer. Here id is the AUTOINCREMENT key, and apkpkgname/apkvercode
        // are required but not keyed, so one package/version pair can appear in many rows.
        db.l("CREATE TABLE IF NOT EXISTS `relation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appid` TEXT, `title` TEXT, `apkpkgname` TEXT NOT NULL, `apkvername` TEXT, `apkvercode` TEXT NOT NULL, `category` TEXT, `icon` TEXT, `level` INTEGER, `fileurl` TEXT, `size` INTEGER NOT NULL, `servertime` TEXT, `downloadsize` INTEGER, `state` INTEGER, `type` INTEGER NOT NULL, `md5` TEXT, `progress` INTEGER, `relationType` INTEGER, `relationParent` TEXT, `active` INTEGER, `unDecode` INTEGER, `profUrl` TEXT, `profMd5` TEXT, `isMultiThreadTask` INTEGER, `multiThreadCount` INTEGER, `sarftRecordNumber` TEXT, `miitRecordNumber` TEXT, `appClassification` INTEGER NOT NULL, `installPromptEnabled` INTEGER NOT NULL, `paid` INTEGER NOT NULL)");
        // One row per apkpkgname. activity_name is also NOT NULL, so an insert must supply both
        // values.
        db.l("CREATE TABLE IF NOT EXISTS `black_app` (`apkpkgname` TEXT NOT NULL, `activity_name` TEXT NOT NULL, PRIMARY KEY(`apkpkgname`))");
        // report rows get their key from AUTOINCREMENT. reportUrl and createDate must be present;
        // requestBody and ua may be null.
        db.l("CREATE TABLE IF NOT EXISTS `report` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reportUrl` TEXT NOT NULL, `requestBody` TEXT, `createDate` INTEGER NOT NULL, `ua` TEXT)");
        // One cached value per apiKey. value is NOT NULL, so a null value cannot be stored under a
        // key.
        db.l("CREATE TABLE IF NOT EXISTS `api_cache` (`apiKey` TEXT NOT NULL, `value` TEXT NOT NULL, `requestTime` INTEGER NOT NULL, PRIMARY KEY(`apiKey`))");
        // Keyed by apkpkgname alone, so this table holds one version per package. apkvercode is
        // INTEGER here, while the other tables shown store it as TEXT.
        db.l("CREATE TABLE IF NOT EXISTS `onlineApp` (`apkpkgname` TEXT NOT NULL, `apkvercode` INTEGER NOT NULL, PRIMARY KEY(`apkpkgname`))");
        // Unlike onlineApp, both columns form the key, so several versions of one package can be
        // stored, each once.
        db.l("CREATE TABLE IF NOT EXISTS `silenceCache` (`apkpkgname` TEXT NOT NULL, `apkvercode` TEXT NOT NULL, PRIMARY KEY(`apkpkgname`, `apkvercode`))");
        // One row per packageName. time is required but not part of the key.
        db.l("CREATE TABLE IF NOT EXISTS `appOrder` (`time` INTEGER NOT NULL, `packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
        // Only appClassification and paid carry DEFAULT 0. Every other NOT NULL column in APP_INFO
        // has no default, so an insert must give a value for each. _id has no NOT NULL; as an
        // INTEGER PRIMARY KEY, SQLite assigns it when the insert leaves it null.
        db.l("CREATE TABLE IF NOT EXISTS `APP_INFO` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `packageName` TEXT, `appStatus` INTEGER NOT NULL, `versionName` TEXT, `versionCode` INTEGER NOT NULL, `isSystemApp` INTEGER NOT NULL, `installTime` INTEGER NOT NULL, `hasUpdate` INTEGER NOT NULL, `updateVersionName` TEXT, `updateVersionCode` INTEGER NOT NULL, `runTimes` INTEGER NOT NULL, `fileUrl` TEXT, `fileName` TEXT, `totalSize` TEXT, `alreadyDownloadSize` TEXT, `isCompulsion` INTEGER NOT NULL, `isSilence` INTEGER NOT NULL, `downLoadParentPage` TEXT, `picUrl` TEXT, `appName` TEXT, `isSilenceInstall` INTEGER NOT NULL, `tipStatus` INTEGER NOT NULL, `md5` TEXT, `certificatemd5` TEXT, `updateDescirbe` TEXT, `backUpApkUrl` TEXT, `isGrade` INTEGER NOT NULL, `downloadBeginTime` TEXT, `sarftRecordNumber` TEXT, `miitRecordNumber` TEXT, `appClassification` INTEGER NOT NULL DEFAULT 0, `paid` INTEGER NOT NULL DEFAULT 0)");
        // This index is also declared in _indicesAPPINFO in g(db). Dropping or renaming it on one
        // side only makes that check fail.
        db.l("CREATE INDEX IF NOT EXISTS `index_APP_INFO__id` ON `APP_INFO` (`_id`)");
        // The key is (userToken, packageName): one credit row per user per package.
        db.l("CREATE TABLE IF NOT EXISTS `creditApp` (`userToken` TEXT NOT NULL, `packageName` TEXT NOT NULL, `appState` INTEGER NOT NULL, `hasCredit` INTEGER NOT NULL, `code` TEXT, `score` TEXT, `versionName` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `creditActiveId` INTEGER NOT NULL, PRIMARY KEY(`userToken`, `packageName`))");
        db.l("CREATE TABLE IF NOT EXISTS `credit` (`userToken` TEXT NOT NULL, `firstLoginTime` INTEGER NOT NULL, `launchTime` INTEGER NOT NULL, PRIMARY KEY(`userToken`))");
        // The key has three parts in this order: packageName, versionCode, threadId. g(db) records
        // them as positions 1, 2 and 3.
        db.l("CREATE TABLE IF NOT EXISTS `multiDown` (`packageName` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `threadId` INTEGER NOT NULL, `url` TEXT NOT NULL, `startLocation` INTEGER NOT NULL, `endLocation` INTEGER NOT NULL, `current` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `versionCode`, `threadId`))");
        // message and messageInfo below are both keyed by messageId, with one row per id in each
        // table.
        db.l("CREATE TABLE IF NOT EXISTS `message` (`messageId` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`messageId`))");
        db.l("CREATE TABLE IF NOT EXISTS `messageInfo` (`messageId` INTEGER NOT NULL, `poster` TEXT NOT NULL, `title` TEXT, `desc` TEXT, `appName` TEXT NOT NULL, `clickMonitorReports` TEXT, `showMonitorReports` TEXT, `openType` TEXT, `packageName` TEXT, `activity` TEXT, `parameter` TEXT, `urlScheme` TEXT, `action` TEXT, `contentType` INTEGER, `minimumVersion` INTEGER, `directInstall` INTEGER, `isReadable` INTEGER, `date` INTEGER NOT NULL, PRIMARY KEY(`messageId`))");
        // userHistory has 46 columns and is keyed by (isLogin, userToken). Both key columns
        // default to the literal strings 'isLogin' and 'userToken'. Two inserts that leave both
        // columns out therefore land on the same key.
        db.l("CREATE TABLE IF NOT EXISTS `userHistory` (`time` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `appId` TEXT, `baiduId` TEXT, `umengId` TEXT, `province` TEXT, `city` TEXT, `latitude` TEXT, `longitude` TEXT, `ip` TEXT, `openId` TEXT, `nickname` TEXT, `headImage` TEXT, `phone` TEXT, `sex` INTEGER, `status` INTEGER, `lastLoginDate` INTEGER NOT NULL, `lastLoginIp` TEXT, `lastLoginMac` TEXT, `createDate` INTEGER NOT NULL, `channelcode` TEXT, `model` TEXT, `manufacturer` TEXT, `brand` TEXT, `exp` INTEGER NOT NULL, `explevel` INTEGER NOT NULL, `currLevelExp` INTEGER NOT NULL, `nextLevelExp` INTEGER NOT NULL, `isNewUser` INTEGER NOT NULL, `isLogin` TEXT NOT NULL DEFAULT 'isLogin', `userToken` TEXT NOT NULL DEFAULT 'userToken', `code` TEXT, `accessToken` TEXT, `account_name` TEXT, `avatarurl` TEXT, `birthday` TEXT, `email` TEXT, `homeaddr` TEXT, `huanid` TEXT, `mobile` TEXT, `tid` TEXT, `token` TEXT, `id` INTEGER NOT NULL, `delFlag` TEXT, `virCoin` INTEGER NOT NULL, `sourcePackageName` TEXT, PRIMARY KEY(`isLogin`, `userToken`))");
        db.l("CREATE TABLE IF NOT EXISTS `devInfo` (`dnum` TEXT NOT NULL, `deviceModel` TEXT, `deviceId` TEXT, `didToken` TEXT, `huanId` TEXT, `token` TEXT, `activeKey` TEXT, `ethM` TEXT, `wifiM` TEXT, PRIMARY KEY(`dnum`))");
        // The master table is created together with the app tables. b(db) never drops it.
        db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // With id as the PRIMARY KEY and INSERT OR REPLACE, running this again overwrites the one
        // row instead of adding a second.
        db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d26b229afd05b71ef87c283331a7ad9')");
      }

      @Override
      public void b(e.r.a.f_2 db) {
        // No table declares a foreign key (every _foreignKeys set in g(db) is empty), so the order
        // of these drops does not matter.
        db.l("DROP TABLE IF EXISTS `appdownload`");
        db.l("DROP TABLE IF EXISTS `appInfo`");
        db.l("DROP TABLE IF EXISTS `relation`");
        db.l("DROP TABLE IF EXISTS `black_app`");
        db.l("DROP TABLE IF EXISTS `report`");
        db.l("DROP TABLE IF EXISTS `api_cache`");
        db.l("DROP TABLE IF EXISTS `onlineApp`");
        db.l("DROP TABLE IF EXISTS `silenceCache`");
        db.l("DROP TABLE IF EXISTS `appOrder`");
        db.l("DROP TABLE IF EXISTS `APP_INFO`");
        db.l("DROP TABLE IF EXISTS `creditApp`");
        db.l("DROP TABLE IF EXISTS `credit`");
        db.l("DROP TABLE IF EXISTS `multiDown`");
        db.l("DROP TABLE IF EXISTS `message`");
        db.l("DROP TABLE IF EXISTS `messageInfo`");
        db.l("DROP TABLE IF EXISTS `userHistory`");
        db.l("DROP TABLE IF EXISTS `devInfo`");
        // h may be null, and then no element is called. The size is read once before the loop, so
        // the loop does not see elements added while it runs.
        if (h != null) {
          int _size = h.size();
          for (int _i = 0; _i < _size; _i++) {
            h.get(_i).b(db);
          }
        }
      }

      @Override
      protected void c(e.r.a.f_2 db) {
        // Same guard as in b(db): a null h means nothing is called.
        if (h != null) {
          int _size = h.size();
          for (int _i = 0; _i < _size; _i++) {
            h.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(e.r.a.f_2 db) {
        // a_4 is assigned before s(db) and the loop run, so any code that reads a_4 during those
        // calls gets this db.
        a_4 = db;
        s(db);
        if (h != null) {
          int _size = h.size();
          for (int _i = 0; _i < _size; _i++) {
            h.get(_i).c(db);
          }
        }
      }

      @Override
      public void f(e.r.a.f_2 db) {
        androidx.room.c1.c_2.a(db);
      }

      // Compares every table on disk with the schema the entities expect.
      @Override
      protected v0.b_2 g(e.r.a.f_2 db) {
        // Each capacity hint matches that table's column count: 45 here, 25 for appInfo, 30 for
        // relation, 32 for APP_INFO, 46 for userHistory. These are sizing hints only, so a wrong
        // count does not change the result.
        final HashMap<String, androidx.room.c1.f_2.a> _columnsAppdownload = new HashMap<String, androidx.room.c1.f_2.a>(45);
        // The third, fourth and fifth arguments follow the CREATE statement: true for NOT NULL,
        // the column's place in the PRIMARY KEY (0 when not keyed), and the DEFAULT text or null.
        _columnsAppdownload.put("id", new androidx.room.c1.f_2.a("id", "INTEGER", true, 0, null, 1));
        _columnsAppdownload.put("versionLog", new androidx.room.c1.f_2.a("versionLog", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("isThirdParty", new androidx.room.c1.f_2.a("isThirdParty", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("sourceMd5", new androidx.room.c1.f_2.a("sourceMd5", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("diffUrl", new androidx.room.c1.f_2.a("diffUrl", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("diffMd5", new androidx.room.c1.f_2.a("diffMd5", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("diffSize", new androidx.room.c1.f_2.a("diffSize", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("diffErrorVerCode", new androidx.room.c1.f_2.a("diffErrorVerCode", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("pointChannel", new androidx.room.c1.f_2.a("pointChannel", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("pointType", new androidx.room.c1.f_2.a("pointType", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("pointTitle", new androidx.room.c1.f_2.a("pointTitle", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("openParam", new androidx.room.c1.f_2.a("openParam", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("isSpecial", new androidx.room.c1.f_2.a("isSpecial", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("appType", new androidx.room.c1.f_2.a("appType", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("virtualPackageName", new androidx.room.c1.f_2.a("virtualPackageName", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("esAction", new androidx.room.c1.f_2.a("esAction", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("appid", new androidx.room.c1.f_2.a("appid", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("title", new androidx.room.c1.f_2.a("title", "TEXT", false, 0, null, 1));
        // apkpkgname is position 1 and apkvercode position 2, matching PRIMARY KEY(`apkpkgname`,
        // `apkvercode`) in a(db).
        _columnsAppdownload.put("apkpkgname", new androidx.room.c1.f_2.a("apkpkgname", "TEXT", true, 1, null, 1));
        _columnsAppdownload.put("apkvername", new androidx.room.c1.f_2.a("apkvername", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("apkvercode", new androidx.room.c1.f_2.a("apkvercode", "TEXT", true, 2, null, 1));
        _columnsAppdownload.put("category", new androidx.room.c1.f_2.a("category", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("icon", new androidx.room.c1.f_2.a("icon", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("level", new androidx.room.c1.f_2.a("level", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("fileurl", new androidx.room.c1.f_2.a("fileurl", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("size", new androidx.room.c1.f_2.a("size", "INTEGER", true, 0, null, 1));
        _columnsAppdownload.put("servertime", new androidx.room.c1.f_2.a("servertime", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("downloadsize", new androidx.room.c1.f_2.a("downloadsize", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("state", new androidx.room.c1.f_2.a("state", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("type", new androidx.room.c1.f_2.a("type", "INTEGER", true, 0, null, 1));
        _columnsAppdownload.put("md5", new androidx.room.c1.f_2.a("md5", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("progress", new androidx.room.c1.f_2.a("progress", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("relationType", new androidx.room.c1.f_2.a("relationType", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("relationParent", new androidx.room.c1.f_2.a("relationParent", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("active", new androidx.room.c1.f_2.a("active", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("unDecode", new androidx.room.c1.f_2.a("unDecode", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("profUrl", new androidx.room.c1.f_2.a("profUrl", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("profMd5", new androidx.room.c1.f_2.a("profMd5", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("isMultiThreadTask", new androidx.room.c1.f_2.a("isMultiThreadTask", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("multiThreadCount", new androidx.room.c1.f_2.a("multiThreadCount", "INTEGER", false, 0, null, 1));
        _columnsAppdownload.put("sarftRecordNumber", new androidx.room.c1.f_2.a("sarftRecordNumber", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("miitRecordNumber", new androidx.room.c1.f_2.a("miitRecordNumber", "TEXT", false, 0, null, 1));
        _columnsAppdownload.put("appClassification", new androidx.room.c1.f_2.a("appClassification", "INTEGER", true, 0, null, 1));
        _columnsAppdownload.put("installPromptEnabled", new androidx.room.c1.f_2.a("installPromptEnabled", "INTEGER", true, 0, null, 1));
        _columnsAppdownload.put("paid", new androidx.room.c1.f_2.a("paid", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.c1.f_2.b_2> _foreignKeysAppdownload = new HashSet<androidx.room.c1.f_2.b_2>(0);
        final HashSet<androidx.room.c1.f_2.d_2> _indicesAppdownload = new HashSet<androidx.room.c1.f_2.d_2>(0);
        final androidx.room.c1.f_2 _infoAppdownload = new androidx.room.c1.f_2("appdownload", _columnsAppdownload, _foreignKeysAppdownload, _indicesAppdownload);
        final androidx.room.c1.f_2 _existingAppdownload = androidx.room.c1.f_2.a(db, "appdownload");
        // The first table that does not match returns here. Tables later in this method are then
        // not checked, so only one mismatch is ever reported. The message has the form
        // "table(entity class).", then the expected and found descriptions.
        if (!_infoAppdownload.equals(_existingAppdownload)) {
          return new v0.b_2(false, "appdownload(com.lorvirel.appstore.architecture.db.entity.AppDownload).\n"
                  + " Expected:\n" + _infoAppdownload + "\n"
                  + " Found:\n" + _existingAppdownload);
        }
        final HashMap<String, androidx.room.c1.f_2.a> _columnsAppInfo = new HashMap<String, androidx.room.c1.f_2.a>(25);
        // Key position 1 together with "id" INTEGER NOT NULL matches `id` INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL.
        _columnsAppInfo.put("id", new androidx.room.c1.f_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsAppInfo.put("appid", new androidx.room.c1.f_2.a("appid", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("name", new androidx.room.c1.f_2.a("name", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("packagename", new androidx.room.c1.f_2.a("packagename", "TEXT", true, 0, null, 1));
        _columnsAppInfo.put("apkvername", new androidx.room.c1.f_2.a("apkvername", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("apkvercode", new androidx.room.c1.f_2.a("apkvercode", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("classname", new androidx.room.c1.f_2.a("classname", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("icon", new androidx.room.c1.f_2.a("icon", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("remarkLevel", new androidx.room.c1.f_2.a("remarkLevel", "INTEGER", false, 0, null, 1));
        _columnsAppInfo.put("installFileSize", new androidx.room.c1.f_2.a("installFileSize", "INTEGER", false, 0, null, 1));
        _columnsAppInfo.put("hasUpdate", new androidx.room.c1.f_2.a("hasUpdate", "INTEGER", false, 0, null, 1));
        _columnsAppInfo.put("installTime", new androidx.room.c1.f_2.a("installTime", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("version", new androidx.room.c1.f_2.a("version", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("classid", new androidx.room.c1.f_2.a("classid", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("iconname", new androidx.room.c1.f_2.a("iconname", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("description", new androidx.room.c1.f_2.a("description", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("favorited", new androidx.room.c1.f_2.a("favorited", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("iconurl", new androidx.room.c1.f_2.a("iconurl", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("sysapp", new androidx.room.c1.f_2.a("sysapp", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("comapp", new androidx.room.c1.f_2.a("comapp", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("iswidget", new androidx.room.c1.f_2.a("iswidget", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("versionid", new androidx.room.c1.f_2.a("versionid", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("memo", new androidx.room.c1.f_2.a("memo", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("upgradetype", new androidx.room.c1.f_2.a("upgradetype", "TEXT", false, 0, null, 1));
        _columnsAppInfo.put("created", new androidx.room.c1.f_2.a("created", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.c1.f_2.b_2> _foreignKeysAppInfo = new HashSet<androidx.room.c1.f_2.b_2>(0);
        final HashSet<androidx.room.c1.f_2.d_2> _indicesAppInfo = new HashSet<androidx.room.c1.f_2.d_2>(0);
        final androidx.room.c1.f_2 _infoAppInfo = new androidx.room.c1.f_2("appInfo", _columnsAppInfo, _foreignKeysAppInfo, _indicesAppInfo);
        final androidx.room.c1.f_2 _existingAppInfo = androidx.room.c1.f_2.a(db, "appInfo");
        if (!_infoAppInfo.equals(_existingAppInfo)) {
          return new v0.b_2(false, "appInfo(com.lorvirel.appstore.architecture.db.entity.AppInstall).\n"
                  + " Expected:\n" + _infoAppInfo + "\n"
                  + " Found:\n" + _existingAppInfo);
        }
        final HashMap<String, androidx.room.c1.f_2.a> _columnsRelation = new HashMap<String, androidx.room.c1.f_2.a>(30);
        _columnsRelation.put("id", new androidx.room.c1.f_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsRelation.put("appid", new androidx.room.c1.f_2.a("appid", "TEXT", false, 0, null, 1));
        _columnsRelation.put("title", new androidx.room.c1.f_2.a("title", "TEXT", false, 0, null, 1));
        // Both columns are NOT NULL (true) with position 0, which is where relation differs from
        // appdownload.
        _columnsRelation.put("apkpkgname", new androidx.room.c1.f_2.a("apkpkgname", "TEXT", true, 0, null, 1));
        _columnsRelation.put("apkvername", new androidx.room.c1.f_2.a("apkvername", "TEXT", false, 0, null, 1));
        _columnsRelation.put("apkvercode", new androidx.room.c1.f_2.a("apkvercode", "TEXT", true, 0, null, 1));
        _columnsRelation.put("category", new androidx.room.c1.f_2.a("category", "TEXT", false, 0, null, 1));
        _columnsRelation.put("icon", new androidx.room.c1.f_2.a("icon", "TEXT", false, 0, null, 1));
        _columnsRelation.put("level", new androidx.room.c1.f_2.a("level", "INTEGER", false, 0, null, 1));
        _columnsRelation.put("fileurl", new androidx.room.c1.f_2.a("fileurl", "TEXT", false, 0, null, 1));
        _columnsRelation.put("size", new androidx.room.c1.f_2.a("size", "INTEGER", true, 0, null, 1));
        _columnsRelation.put("servertime", new androidx.room.c1.f_2.a("servertime", "TEXT", false, 0, null, 1));
        _columnsRelation.put("downloadsize", new androidx.room.c1.f_2.a("downloadsize", "INTEGER", false, 0, null, 1));
        _columnsRelation.put("state", new androidx.room.c1.f_2.a("state", "INTEGER", false, 0, null, 1));
        _columnsRelation.put("type", new androidx.room.c1.f_2.a("type", "INTEGER", true, 0, null, 1));
        _columnsRelation.put("md5", new androidx.room.c1.f_2.a("md5", "TEXT", false, 0, null, 1));
        _columnsRelation.put("progress", new androidx.room.c1.f_2.a("progress", "INTEGER", false, 0, null, 1));
        _columnsRelation.put("relationType", new androidx.room.c1.f_2.a("relationType", "INTEGER", false, 0, null, 1));
        _columnsRelation.put("relationParent", new androidx.room.c1.f_2.a("relationParent", "TEXT", false, 0, null, 1));
        _columnsRelation.put("active", new androidx.room.c1.f_2.a("active", "INTEGER", false, 0, null, 1));
        _columnsRelation.put("unDecode", new androidx.room.c1.f_2.a("unDecode", "INTEGER", false, 0, null, 1));
        _columnsRelation.put("profUrl", new androidx.room.c1.f_2.a("profUrl", "TEXT", false, 0, null, 1));
        _columnsRelation.put("profMd5", new androidx.room.c1.f_2.a("profMd5", "TEXT", false, 0, null, 1));
        _columnsRelation.put("isMultiThreadTask", new androidx.room.c1.f_2.a("isMultiThreadTask", "INTEGER", false, 0, null, 1));
        _columnsRelation.put("multiThreadCount", new androidx.room.c1.f_2.a("multiThreadCount", "INTEGER", false, 0, null, 1));
        _columnsRelation.put("sarftRecordNumber", new androidx.room.c1.f_2.a("sarftRecordNumber", "TEXT", false, 0, null, 1));
        _columnsRelation.put("miitRecordNumber", new androidx.room.c1.f_2.a("miitRecordNumber", "TEXT", false, 0, null, 1));
        _columnsRelation.put("appClassification", new androidx.room.c1.f_2.a("appClassification", "INTEGER", true, 0, null, 1));
        _columnsRelation.put("installPromptEnabled", new androidx.room.c1.f_2.a("installPromptEnabled", "INTEGER", true, 0, null, 1));
        _columnsRelation.put("paid", new androidx.room.c1.f_2.a("paid", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.c1.f_2.b_2> _foreignKeysRelation = new HashSet<androidx.room.c1.f_2.b_2>(0);
        final HashSet<androidx.room.c1.f_2.d_2> _indicesRelation = new HashSet<androidx.room.c1.f_2.d_2>(0);
        final androidx.room.c1.f_2 _infoRelation = new androidx.room.c1.f_2("relation", _columnsRelation, _foreignKeysRelation, _indicesRelation);
        final androidx.room.c1.f_2 _existingRelation = androidx.room.c1.f_2.a(db, "relation");
        if (!_infoRelation.equals(_existingRelation)) {
          return new v0.b_2(false, "relation(com.lorvirel.appstore.architecture.db.entity.RelationApp).\n"
                  + " Expected:\n" + _infoRelation + "\n"
                  + " Found:\n" + _existingRelation);
        }
        final HashMap<String, androidx.room.c1.f_2.a> _columnsBlackApp = new HashMap<String, androidx.room.c1.f_2.a>(2);
        // Position 1: apkpkgname is the only key column of black_app.
        _columnsBlackApp.put("apkpkgname", new androidx.room.c1.f_2.a("apkpkgname", "TEXT", true, 1, null, 1));
        _columnsBlackApp.put("activity_name", new androidx.room.c1.f_2.a("activity_name", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.c1.f_2.b_2> _foreignKeysBlackApp = new HashSet<androidx.room.c1.f_2.b_2>(0);
        final HashSet<androidx.room.c1.f_2.d_2> _indicesBlackApp = new HashSet<androidx.room.c1.f_2.d_2>(0);
        final androidx.room.c1.f_2 _infoBlackApp = new androidx.room.c1.f_2("black_app", _columnsBlackApp, _foreignKeysBlackApp, _indicesBlackApp);
        final androidx.room.c1.f_2 _existingBlackApp = androidx.room.c1.f_2.a(db, "black_app");
        if (!_infoBlackApp.equals(_existingBlackApp)) {
          return new v0.b_2(false, "black_app(com.lorvirel.appstore.architecture.db.entity.AppBlack).\n"
                  + " Expected:\n" + _infoBlackApp + "\n"
                  + " Found:\n" + _existingBlackApp);
        }
        final HashMap<String, androidx.room.c1.f_2.a> _columnsReport = new HashMap<String, androidx.room.c1.f_2.a>(5);
        // report's id is the AUTOINCREMENT key, so its position is 1.
        _columnsReport.put("id", new androidx.room.c1.f_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsReport.put("reportUrl", new androidx.room.c1.f_2.a("reportUrl", "TEXT", true, 0, null, 1));
        _columnsReport.put("requestBody", new androidx.room.c1.f_2.a("requestBody", "TEXT", false, 0, null, 1));
        _columnsReport.put("createDate", new androidx.room.c1.f_2.a("createDate", "INTEGER", true, 0, null, 1));
        _columnsReport.put("ua", new androidx.room.c1.f_2.a("ua", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.c1.f_2.b_2> _foreignKeysReport = new HashSet<androidx.room.c1.f_2.b_2>(0);
        final HashSet<androidx.room.c1.f_2.d_2> _indicesReport = new HashSet<androidx.room.c1.f_2.d_2>(0);
        final androidx.room.c1.f_2 _infoReport = new androidx.room.c1.f_2("report", _columnsReport, _foreignKeysReport, _indicesReport);
        final androidx.room.c1.f_2 _existingReport = androidx.room.c1.f_2.a(db, "report");
        if (!_infoReport.equals(_existingReport)) {
          return new v0.b_2(false, "report(com.lorvirel.appstore.report.point.model.ReportTask).\n"
                  + " Expected:\n" + _infoReport + "\n"
                  + " Found:\n" + _existingReport);
        }
        final HashMap<String, androidx.room.c1.f_2.a> _columnsApiCache = new HashMap<String, androidx.room.c1.f_2.a>(3);
        // apiKey is the single key column, in position 1.
        _columnsApiCache.put("apiKey", new androidx.room.c1.f_2.a("apiKey", "TEXT", true, 1, null, 1));
        _columnsApiCache.put("value", new androidx.room.c1.f_2.a("value", "TEXT", true, 0, null, 1));
        _columnsApiCache.put("requestTime", new androidx.room.c1.f_2.a("requestTime", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.c1.f_2.b_2> _foreignKeysApiCache = new HashSet<androidx.room.c1.f_2.b_2>(0);
        final HashSet<androidx.room.c1.f_2.d_2> _indicesApiCache = new HashSet<androidx.room.c1.f_2.d_2>(0);
        final androidx.room.c1.f_2 _infoApiCache = new androidx.room.c1.f_2("api_cache", _columnsApiCache, _foreignKeysApiCache, _indicesApiCache);
        final androidx.room.c1.f_2 _existingApiCache = androidx.room.c1.f_2.a(db, "api_cache");
        if (!_infoApiCache.equals(_existingApiCache)) {
          return new v0.b_2(false, "api_cache(com.lorvirel.appstore.architecture.db.entity.ApiCache).\n"
                  + " Expected:\n" + _infoApiCache + "\n"
                  + " Found:\n" + _existingApiCache);
        }
        final HashMap<String, androidx.room.c1.f_2.a> _columnsOnlineApp = new HashMap<String, androidx.room.c1.f_2.a>(2);
        _columnsOnlineApp.put("apkpkgname", new androidx.room.c1.f_2.a("apkpkgname", "TEXT", true, 1, null, 1));
        // This apkvercode is an INTEGER column. Changing it to TEXT to match other tables means
        // changing the CREATE in a(db) too.
        _columnsOnlineApp.put("apkvercode", new androidx.room.c1.f_2.a("apkvercode", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.c1.f_2.b_2> _foreignKeysOnlineApp = new HashSet<androidx.room.c1.f_2.b_2>(0);
        final HashSet<androidx.room.c1.f_2.d_2> _indicesOnlineApp = new HashSet<androidx.room.c1.f_2.d_2>(0);
        final androidx.room.c1.f_2 _infoOnlineApp = new androidx.room.c1.f_2("onlineApp", _columnsOnlineApp, _foreignKeysOnlineApp, _indicesOnlineApp);
        final androidx.room.c1.f_2 _existingOnlineApp = androidx.room.c1.f_2.a(db, "onlineApp");
        if (!_infoOnlineApp.equals(_existingOnlineApp)) {
          return new v0.b_2(false, "onlineApp(com.lorvirel.appstore.architecture.db.entity.OnlineApp).\n"
                  + " Expected:\n" + _infoOnlineApp + "\n"
                  + " Found:\n" + _existingOnlineApp);
        }
        final HashMap<String, androidx.room.c1.f_2.a> _columnsSilenceCache = new HashMap<String, androidx.room.c1.f_2.a>(2);
        _columnsSilenceCache.put("apkpkgname", new androidx.room.c1.f_2.a("apkpkgname", "TEXT", true, 1, null, 1));
        // apkvercode takes key position 2 here, whereas onlineApp gives it 0.
        _columnsSilenceCache.put("apkvercode", new androidx.room.c1.f_2.a("apkvercode", "TEXT", true, 2, null, 1));
        final HashSet<androidx.room.c1.f_2.b_2> _foreignKeysSilenceCache = new HashSet<androidx.room.c1.f_2.b_2>(0);
        final HashSet<androidx.room.c1.f_2.d_2> _indicesSilenceCache = new HashSet<androidx.room.c1.f_2.d_2>(0);
        final androidx.room.c1.f_2 _infoSilenceCache = new androidx.room.c1.f_2("silenceCache", _columnsSilenceCache, _foreignKeysSilenceCache, _indicesSilenceCache);
        final androidx.room.c1.f_2 _existingSilenceCache = androidx.room.c1.f_2.a(db, "silenceCache");
        if (!_infoSilenceCache.equals(_existingSilenceCache)) {
          return new v0.b_2(false, "silenceCache(com.lorvirel.appstore.architecture.db.entity.SilenceCache).\n"
                  + " Expected:\n" + _infoSilenceCache + "\n"
                  + " Found:\n" + _existingSilenceCache);
        }
        final HashMap<String, androidx.room.c1.f_2.a> _columnsAppOrder = new HashMap<String, androidx.room.c1.f_2.a>(2);
        _columnsAppOrder.put("time", new androidx.room.c1.f_2.a("time", "INTEGER", true, 0, null, 1));
        // packageName is the key even though it is declared after time, so the positions do not
        // follow declaration order.
        _columnsAppOrder.put("packageName", new androidx.room.c1.f_2.a("packageName", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.c1.f_2.b_2> _foreignKeysAppOrder = new HashSet<androidx.room.c1.f_2.b_2>(0);
        final HashSet<androidx.room.c1.f_2.d_2> _indicesAppOrder = new HashSet<androidx.room.c1.f_2.d_2>(0);
        final androidx.room.c1.f_2 _infoAppOrder = new androidx.room.c1.f_2("appOrder", _columnsAppOrder, _foreignKeysAppOrder, _indicesAppOrder);
        final androidx.room.c1.f_2 _existingAppOrder = androidx.room.c1.f_2.a(db, "appOrder");
        if (!_infoAppOrder.equals(_existingAppOrder)) {
          return new v0.b_2(false, "appOrder(com.lorvirel.appstore.architecture.db.entity.AppOrder).\n"
                  + " Expected:\n" + _infoAppOrder + "\n"
                  + " Found:\n" + _existingAppOrder);
        }
        final HashMap<String, androidx.room.c1.f_2.a> _columnsAPPINFO = new HashMap<String, androidx.room.c1.f_2.a>(32);
        // notNull is false here because the CREATE for _id has no NOT NULL. Adding NOT NULL on one
        // side only breaks the match.
        _columnsAPPINFO.put("_id", new androidx.room.c1.f_2.a("_id", "INTEGER", false, 1, null, 1));
        _columnsAPPINFO.put("packageName", new androidx.room.c1.f_2.a("packageName", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("appStatus", new androidx.room.c1.f_2.a("appStatus", "INTEGER", true, 0, null, 1));
        _columnsAPPINFO.put("versionName", new androidx.room.c1.f_2.a("versionName", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("versionCode", new androidx.room.c1.f_2.a("versionCode", "INTEGER", true, 0, null, 1));
        _columnsAPPINFO.put("isSystemApp", new androidx.room.c1.f_2.a("isSystemApp", "INTEGER", true, 0, null, 1));
        _columnsAPPINFO.put("installTime", new androidx.room.c1.f_2.a("installTime", "INTEGER", true, 0, null, 1));
        _columnsAPPINFO.put("hasUpdate", new androidx.room.c1.f_2.a("hasUpdate", "INTEGER", true, 0, null, 1));
        _columnsAPPINFO.put("updateVersionName", new androidx.room.c1.f_2.a("updateVersionName", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("updateVersionCode", new androidx.room.c1.f_2.a("updateVersionCode", "INTEGER", true, 0, null, 1));
        _columnsAPPINFO.put("runTimes", new androidx.room.c1.f_2.a("runTimes", "INTEGER", true, 0, null, 1));
        _columnsAPPINFO.put("fileUrl", new androidx.room.c1.f_2.a("fileUrl", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("fileName", new androidx.room.c1.f_2.a("fileName", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("totalSize", new androidx.room.c1.f_2.a("totalSize", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("alreadyDownloadSize", new androidx.room.c1.f_2.a("alreadyDownloadSize", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("isCompulsion", new androidx.room.c1.f_2.a("isCompulsion", "INTEGER", true, 0, null, 1));
        _columnsAPPINFO.put("isSilence", new androidx.room.c1.f_2.a("isSilence", "INTEGER", true, 0, null, 1));
        _columnsAPPINFO.put("downLoadParentPage", new androidx.room.c1.f_2.a("downLoadParentPage", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("picUrl", new androidx.room.c1.f_2.a("picUrl", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("appName", new androidx.room.c1.f_2.a("appName", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("isSilenceInstall", new androidx.room.c1.f_2.a("isSilenceInstall", "INTEGER", true, 0, null, 1));
        _columnsAPPINFO.put("tipStatus", new androidx.room.c1.f_2.a("tipStatus", "INTEGER", true, 0, null, 1));
        _columnsAPPINFO.put("md5", new androidx.room.c1.f_2.a("md5", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("certificatemd5", new androidx.room.c1.f_2.a("certificatemd5", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("updateDescirbe", new androidx.room.c1.f_2.a("updateDescirbe", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("backUpApkUrl", new androidx.room.c1.f_2.a("backUpApkUrl", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("isGrade", new androidx.room.c1.f_2.a("isGrade", "INTEGER", true, 0, null, 1));
        _columnsAPPINFO.put("downloadBeginTime", new androidx.room.c1.f_2.a("downloadBeginTime", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("sarftRecordNumber", new androidx.room.c1.f_2.a("sarftRecordNumber", "TEXT", false, 0, null, 1));
        _columnsAPPINFO.put("miitRecordNumber", new androidx.room.c1.f_2.a("miitRecordNumber", "TEXT", false, 0, null, 1));
        // The default is recorded as the bare text "0", the same as DEFAULT 0 in a(db).
        _columnsAPPINFO.put("appClassification", new androidx.room.c1.f_2.a("appClassification", "INTEGER", true, 0, "0", 1));
        _columnsAPPINFO.put("paid", new androidx.room.c1.f_2.a("paid", "INTEGER", true, 0, "0", 1));
        final HashSet<androidx.room.c1.f_2.b_2> _foreignKeysAPPINFO = new HashSet<androidx.room.c1.f_2.b_2>(0);
        // APP_INFO is the only table with an expected index, which is why this set is sized 1.
        final HashSet<androidx.room.c1.f_2.d_2> _indicesAPPINFO = new HashSet<androidx.room.c1.f_2.d_2>(1);
        // false matches the plain CREATE INDEX (not UNIQUE) in a(db). The column list and "ASC"
        // order must also stay as declared there.
        _indicesAPPINFO.add(new androidx.room.c1.f_2.d_2("index_APP_INFO__id", false, Arrays.asList("_id"), Arrays.asList("ASC")));
        final androidx.room.c1.f_2 _infoAPPINFO = new androidx.room.c1.f_2("APP_INFO", _columnsAPPINFO, _foreignKeysAPPINFO, _indicesAPPINFO);
        final androidx.room.c1.f_2 _existingAPPINFO = androidx.room.c1.f_2.a(db, "APP_INFO");
        if (!_infoAPPINFO.equals(_existingAPPINFO)) {
          return new v0.b_2(false, "APP_INFO(com.syvovio.appstore.thirdParty.install.ThirdAppInfo).\n"
                  + " Expected:\n" + _infoAPPINFO + "\n"
                  + " Found:\n" + _existingAPPINFO);
        }
        final HashMap<String, androidx.room.c1.f_2.a> _columnsCreditApp = new HashMap<String, androidx.room.c1.f_2.a>(9);
        // userToken is key position 1 and packageName position 2, in the order of PRIMARY
        // KEY(`userToken`, `packageName`).
        _columnsCreditApp.put("userToken", new androidx.room.c1.f_2.a("userToken", "TEXT", true, 1, null, 1));
        _columnsCreditApp.put("packageName", new androidx.room.c1.f_2.a("packageName", "TEXT", true, 2, null, 1));
        _columnsCreditApp.put("appState", new androidx.room.c1.f_2.a("appState", "INTEGER", true, 0, null, 1));
        _columnsCreditApp.put("hasCredit", new androidx.room.c1.f_2.a("hasCredit", "INTEGER", true, 0, null, 1));
        _columnsCreditApp.put("code", new androidx.room.c1.f_2.a("code", "TEXT", false, 0, null, 1));
        _columnsCreditApp.put("score", new androidx.room.c1.f_2.a("score", "TEXT", false, 0, null, 1));
        _columnsCreditApp.put("versionName", new androidx.room.c1.f_2.a("versionName", "TEXT", true, 0, null, 1));
        _columnsCreditApp.put("versionCode", new androidx.room.c1.f_2.a("versionCode", "INTEGER", true, 0, null, 1));
        _columnsCreditApp.put("creditActiveId", new androidx.room.c1.f_2.a("creditActiveId", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.c1.f_2.b_2> _foreignKeysCreditApp = new HashSet<androidx.room.c1.f_2.b_2>(0);
        final HashSet<androidx.room.c1.f_2.d_2> _indicesCreditApp = new HashSet<androidx.room.c1.f_2.d_2>(0);
        final androidx.room.c1.f_2 _infoCreditApp = new androidx.room.c1.f_2("creditApp", _columnsCreditApp, _foreignKeysCreditApp, _indicesCreditApp);
        final androidx.room.c1.f_2 _existingCreditApp = androidx.room.c1.f_2.a(db, "creditApp");
        if (!_infoCreditApp.equals(_existingCreditApp)) {
          return new v0.b_2(false, "creditApp(com.lorvirel.appstore.architecture.db.entity.CreditApp).\n"
                  + " Expected:\n" + _infoCreditApp + "\n"
                  + " Found:\n" + _existingCreditApp);
        }
        final HashMap<String, androidx.room.c1.f_2.a> _columnsCredit = new HashMap<String, androidx.room.c1.f_2.a>(3);
        // userToken is the only key column, so credit holds one row per token.
        _columnsCredit.put("userToken", new androidx.room.c1.f_2.a("userToken", "TEXT", true, 1, null, 1));
        _columnsCredit.put("firstLoginTime", new androidx.room.c1.f_2.a("firstLoginTime", "INTEGER", true, 0, null, 1));
        _columnsCredit.put("launchTime", new androidx.room.c1.f_2.a("launchTime", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.c1.f_2.b_2> _foreignKeysCredit = new HashSet<androidx.room.c1.f_2.b_2>(0);
        final HashSet<androidx.room.c1.f_2.d_2> _indicesCredit = new HashSet<androidx.room.c1.f_2.d_2>(0);
        final androidx.room.c1.f_2 _infoCredit = new androidx.room.c1.f_2("credit", _columnsCredit, _foreignKeysCredit, _indicesCredit);
        final androidx.room.c1.f_2 _existingCredit = androidx.room.c1.f_2.a(db, "credit");
        if (!_infoCredit.equals(_existingCredit)) {
          return new v0.b_2(false, "credit(com.lorvirel.appstore.architecture.db.entity.Credit).\n"
                  + " Expected:\n" + _infoCredit + "\n"
                  + " Found:\n" + _existingCredit);
        }
        final HashMap<String, androidx.room.c1.f_2.a> _columnsMultiDown = new HashMap<String, androidx.room.c1.f_2.a>(7);
        // The positions 1, 2, 3 must follow the column order in PRIMARY KEY(...) in a(db).
        // Reordering the key in SQL requires renumbering here.
        _columnsMultiDown.put("packageName", new androidx.room.c1.f_2.a("packageName", "TEXT", true, 1, null, 1));
        _columnsMultiDown.put("versionCode", new androidx.room.c1.f_2.a("versionCode", "INTEGER", true, 2, null, 1));
        _columnsMultiDown.put("threadId", new androidx.room.c1.f_2.a("threadId", "INTEGER", true, 3, null, 1));
        _columnsMultiDown.put("url", new androidx.room.c1.f_2.a("url", "TEXT", true, 0, null, 1));
        _columnsMultiDown.put("startLocation", new androidx.room.c1.f_2.a("startLocation", "INTEGER", true, 0, null, 1));
        _columnsMultiDown.put("endLocation", new androidx.room.c1.f_2.a("endLocation", "INTEGER", true, 0, null, 1));
        _columnsMultiDown.put("current", new androidx.room.c1.f_2.a("current", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.c1.f_2.b_2> _foreignKeysMultiDown = new HashSet<androidx.room.c1.f_2.b_2>(0);
        final HashSet<androidx.room.c1.f_2.d_2> _indicesMultiDown = new HashSet<androidx.room.c1.f_2.d_2>(0);
        final androidx.room.c1.f_2 _infoMultiDown = new androidx.room.c1.f_2("multiDown", _columnsMultiDown, _foreignKeysMultiDown, _indicesMultiDown);
        final androidx.room.c1.f_2 _existingMultiDown = androidx.room.c1.f_2.a(db, "multiDown");
        if (!_infoMultiDown.equals(_existingMultiDown)) {
          return new v0.b_2(false, "multiDown(com.lorvirel.appstore.architecture.db.entity.MultiDownModel).\n"
                  + " Expected:\n" + _infoMultiDown + "\n"
                  + " Found:\n" + _existingMultiDown);
        }
        final HashMap<String, androidx.room.c1.f_2.a> _columnsMessage = new HashMap<String, androidx.room.c1.f_2.a>(2);
        // messageId is the key in position 1, and messageInfo below uses the same column.
        _columnsMessage.put("messageId", new androidx.room.c1.f_2.a("messageId", "INTEGER", true, 1, null, 1));
        _columnsMessage.put("date", new androidx.room.c1.f_2.a("date", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.c1.f_2.b_2> _foreignKeysMessage = new HashSet<androidx.room.c1.f_2.b_2>(0);
        final HashSet<androidx.room.c1.f_2.d_2> _indicesMessage = new HashSet<androidx.room.c1.f_2.d_2>(0);
        final androidx.room.c1.f_2 _infoMessage = new androidx.room.c1.f_2("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final androidx.room.c1.f_2 _existingMessage = androidx.room.c1.f_2.a(db, "message");
        if (!_infoMessage.equals(_existingMessage)) {
          return new v0.b_2(false, "message(com.lorvirel.appstore.architecture.db.entity.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        final HashMap<String, androidx.room.c1.f_2.a> _columnsMessageInfo = new HashMap<String, androidx.room.c1.f_2.a>(18);
        // poster, appName and date are the required columns besides the key. The other 14 accept
        // null.
        _columnsMessageInfo.put("messageId", new androidx.room.c1.f_2.a("messageId", "INTEGER", true, 1, null, 1));
        _columnsMessageInfo.put("poster", new androidx.room.c1.f_2.a("poster", "TEXT", true, 0, null, 1));
        _columnsMessageInfo.put("title", new androidx.room.c1.f_2.a("title", "TEXT", false, 0, null, 1));
        _columnsMessageInfo.put("desc", new androidx.room.c1.f_2.a("desc", "TEXT", false, 0, null, 1));
        _columnsMessageInfo.put("appName", new androidx.room.c1.f_2.a("appName", "TEXT", true, 0, null, 1));
        _columnsMessageInfo.put("clickMonitorReports", new androidx.room.c1.f_2.a("clickMonitorReports", "TEXT", false, 0, null, 1));
        _columnsMessageInfo.put("showMonitorReports", new androidx.room.c1.f_2.a("showMonitorReports", "TEXT", false, 0, null, 1));
        _columnsMessageInfo.put("openType", new androidx.room.c1.f_2.a("openType", "TEXT", false, 0, null, 1));
        _columnsMessageInfo.put("packageName", new androidx.room.c1.f_2.a("packageName", "TEXT", false, 0, null, 1));
        _columnsMessageInfo.put("activity", new androidx.room.c1.f_2.a("activity", "TEXT", false, 0, null, 1));
        _columnsMessageInfo.put("parameter", new androidx.room.c1.f_2.a("parameter", "TEXT", false, 0, null, 1));
        _columnsMessageInfo.put("urlScheme", new androidx.room.c1.f_2.a("urlScheme", "TEXT", false, 0, null, 1));
        _columnsMessageInfo.put("action", new androidx.room.c1.f_2.a("action", "TEXT", false, 0, null, 1));
        _columnsMessageInfo.put("contentType", new androidx.room.c1.f_2.a("contentType", "INTEGER", false, 0, null, 1));
        _columnsMessageInfo.put("minimumVersion", new androidx.room.c1.f_2.a("minimumVersion", "INTEGER", false, 0, null, 1));
        _columnsMessageInfo.put("directInstall", new androidx.room.c1.f_2.a("directInstall", "INTEGER", false, 0, null, 1));
        _columnsMessageInfo.put("isReadable", new androidx.room.c1.f_2.a("isReadable", "INTEGER", false, 0, null, 1));
        _columnsMessageInfo.put("date", new androidx.room.c1.f_2.a("date", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.c1.f_2.b_2> _foreignKeysMessageInfo = new HashSet<androidx.room.c1.f_2.b_2>(0);
        final HashSet<androidx.room.c1.f_2.d_2> _indicesMessageInfo = new HashSet<androidx.room.c1.f_2.d_2>(0);
        final androidx.room.c1.f_2 _infoMessageInfo = new androidx.room.c1.f_2("messageInfo", _columnsMessageInfo, _foreignKeysMessageInfo, _indicesMessageInfo);
        final androidx.room.c1.f_2 _existingMessageInfo = androidx.room.c1.f_2.a(db, "messageInfo");
        if (!_infoMessageInfo.equals(_existingMessageInfo)) {
          return new v0.b_2(false, "messageInfo(com.lorvirel.appstore.architecture.db.entity.MessageInfo).\n"
                  + " Expected:\n" + _infoMessageInfo + "\n"
                  + " Found:\n" + _existingMessageInfo);
        }
        final HashMap<String, androidx.room.c1.f_2.a> _columnsUserHistory = new HashMap<String, androidx.room.c1.f_2.a>(46);
        _columnsUserHistory.put("time", new androidx.room.c1.f_2.a("time", "INTEGER", true, 0, null, 1));
        _columnsUserHistory.put("userId", new androidx.room.c1.f_2.a("userId", "INTEGER", true, 0, null, 1));
        _columnsUserHistory.put("appId", new androidx.room.c1.f_2.a("appId", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("baiduId", new androidx.room.c1.f_2.a("baiduId", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("umengId", new androidx.room.c1.f_2.a("umengId", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("province", new androidx.room.c1.f_2.a("province", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("city", new androidx.room.c1.f_2.a("city", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("latitude", new androidx.room.c1.f_2.a("latitude", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("longitude", new androidx.room.c1.f_2.a("longitude", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("ip", new androidx.room.c1.f_2.a("ip", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("openId", new androidx.room.c1.f_2.a("openId", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("nickname", new androidx.room.c1.f_2.a("nickname", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("headImage", new androidx.room.c1.f_2.a("headImage", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("phone", new androidx.room.c1.f_2.a("phone", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("sex", new androidx.room.c1.f_2.a("sex", "INTEGER", false, 0, null, 1));
        _columnsUserHistory.put("status", new androidx.room.c1.f_2.a("status", "INTEGER", false, 0, null, 1));
        _columnsUserHistory.put("lastLoginDate", new androidx.room.c1.f_2.a("lastLoginDate", "INTEGER", true, 0, null, 1));
        _columnsUserHistory.put("lastLoginIp", new androidx.room.c1.f_2.a("lastLoginIp", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("lastLoginMac", new androidx.room.c1.f_2.a("lastLoginMac", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("createDate", new androidx.room.c1.f_2.a("createDate", "INTEGER", true, 0, null, 1));
        _columnsUserHistory.put("channelcode", new androidx.room.c1.f_2.a("channelcode", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("model", new androidx.room.c1.f_2.a("model", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("manufacturer", new androidx.room.c1.f_2.a("manufacturer", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("brand", new androidx.room.c1.f_2.a("brand", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("exp", new androidx.room.c1.f_2.a("exp", "INTEGER", true, 0, null, 1));
        _columnsUserHistory.put("explevel", new androidx.room.c1.f_2.a("explevel", "INTEGER", true, 0, null, 1));
        _columnsUserHistory.put("currLevelExp", new androidx.room.c1.f_2.a("currLevelExp", "INTEGER", true, 0, null, 1));
        _columnsUserHistory.put("nextLevelExp", new androidx.room.c1.f_2.a("nextLevelExp", "INTEGER", true, 0, null, 1));
        _columnsUserHistory.put("isNewUser", new androidx.room.c1.f_2.a("isNewUser", "INTEGER", true, 0, null, 1));
        // The default is kept with its single quotes, "'isLogin'", exactly as written after
        // DEFAULT in a(db). The same applies to "'userToken'" on the next line.
        _columnsUserHistory.put("isLogin", new androidx.room.c1.f_2.a("isLogin", "TEXT", true, 1, "'isLogin'", 1));
        _columnsUserHistory.put("userToken", new androidx.room.c1.f_2.a("userToken", "TEXT", true, 2, "'userToken'", 1));
        _columnsUserHistory.put("code", new androidx.room.c1.f_2.a("code", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("accessToken", new androidx.room.c1.f_2.a("accessToken", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("account_name", new androidx.room.c1.f_2.a("account_name", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("avatarurl", new androidx.room.c1.f_2.a("avatarurl", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("birthday", new androidx.room.c1.f_2.a("birthday", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("email", new androidx.room.c1.f_2.a("email", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("homeaddr", new androidx.room.c1.f_2.a("homeaddr", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("huanid", new androidx.room.c1.f_2.a("huanid", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("mobile", new androidx.room.c1.f_2.a("mobile", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("tid", new androidx.room.c1.f_2.a("tid", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("token", new androidx.room.c1.f_2.a("token", "TEXT", false, 0, null, 1));
        // id is NOT NULL but not part of the key. The key is only (isLogin, userToken).
        _columnsUserHistory.put("id", new androidx.room.c1.f_2.a("id", "INTEGER", true, 0, null, 1));
        _columnsUserHistory.put("delFlag", new androidx.room.c1.f_2.a("delFlag", "TEXT", false, 0, null, 1));
        _columnsUserHistory.put("virCoin", new androidx.room.c1.f_2.a("virCoin", "INTEGER", true, 0, null, 1));
        _columnsUserHistory.put("sourcePackageName", new androidx.room.c1.f_2.a("sourcePackageName", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.c1.f_2.b_2> _foreignKeysUserHistory = new HashSet<androidx.room.c1.f_2.b_2>(0);
        final HashSet<androidx.room.c1.f_2.d_2> _indicesUserHistory = new HashSet<androidx.room.c1.f_2.d_2>(0);
        final androidx.room.c1.f_2 _infoUserHistory = new androidx.room.c1.f_2("userHistory", _columnsUserHistory, _foreignKeysUserHistory, _indicesUserHistory);
        final androidx.room.c1.f_2 _existingUserHistory = androidx.room.c1.f_2.a(db, "userHistory");
        if (!_infoUserHistory.equals(_existingUserHistory)) {
          return new v0.b_2(false, "userHistory(com.lorvirel.appstore.login.model.response.ResponseUser).\n"
                  + " Expected:\n" + _infoUserHistory + "\n"
                  + " Found:\n" + _existingUserHistory);
        }
        final HashMap<String, androidx.room.c1.f_2.a> _columnsDevInfo = new HashMap<String, androidx.room.c1.f_2.a>(9);
        // dnum is the single key column. All eight other devInfo columns accept null.
        _columnsDevInfo.put("dnum", new androidx.room.c1.f_2.a("dnum", "TEXT", true, 1, null, 1));
        _columnsDevInfo.put("deviceModel", new androidx.room.c1.f_2.a("deviceModel", "TEXT", false, 0, null, 1));
        _columnsDevInfo.put("deviceId", new androidx.room.c1.f_2.a("deviceId", "TEXT", false, 0, null, 1));
        _columnsDevInfo.put("didToken", new androidx.room.c1.f_2.a("didToken", "TEXT", false, 0, null, 1));
        _columnsDevInfo.put("huanId", new androidx.room.c1.f_2.a("huanId", "TEXT", false, 0, null, 1));
        _columnsDevInfo.put("token", new androidx.room.c1.f_2.a("token", "TEXT", false, 0, null, 1));
        _columnsDevInfo.put("activeKey", new androidx.room.c1.f_2.a("activeKey", "TEXT", false, 0, null, 1));
        _columnsDevInfo.put("ethM", new androidx.room.c1.f_2.a("ethM", "TEXT", false, 0, null, 1));
        _columnsDevInfo.put("wifiM", new androidx.room.c1.f_2.a("wifiM", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.c1.f_2.b_2> _foreignKeysDevInfo = new HashSet<androidx.room.c1.f_2.b_2>(0);
        final HashSet<androidx.room.c1.f_2.d_2> _indicesDevInfo = new HashSet<androidx.room.c1.f_2.d_2>(0);
        final androidx.room.c1.f_2 _infoDevInfo = new androidx.room.c1.f_2("devInfo", _columnsDevInfo, _foreignKeysDevInfo, _indicesDevInfo);
        final androidx.room.c1.f_2 _existingDevInfo = androidx.room.c1.f_2.a(db, "devInfo");
        if (!_infoDevInfo.equals(_existingDevInfo)) {
          return new v0.b_2(false, "devInfo(com.lorvirel.appstore.architecture.db.entity.DevInfo).\n"
                  + " Expected:\n" + _infoDevInfo + "\n"
                  + " Found:\n" + _existingDevInfo);
        }
        // Reached only when all 17 tables matched their expected descriptions.
        return new v0.b_2(true, null);
      }

      @Override
      public void e(e.r.a.f_2 db) {
      }
    }, "6d26b229afd05b71ef87c283331a7ad9", "0e847549b4271aca623a39f25a8d26ef");
    // _openCallback enters the config here. This is the only link between the create, drop and
    // check code above and the helper returned below.
    final e.r.a.g_2.b_2 _sqliteConfig = e.r.a.g_2.b_2.a(configuration.b).c(configuration.c).b(_openCallback).a();
    final e.r.a.g_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<androidx.room.b1.b_2> i(
      @NonNull Map<Class<? extends androidx.room.b1.a>, androidx.room.b1.a> autoMigrationSpecs) {
    // Arrays.asList() with no arguments returns a fixed-size empty list. Callers cannot add
    // entries to it.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends androidx.room.b1.a>> m() {
    // A new empty set is built on every call, so callers never share one instance.
    final HashSet<Class<? extends androidx.room.b1.a>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.b1.a>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Each DAO interface key must be paired with the implementation its getter constructs. For
   * example, AppBlackDao pairs with BlackAppDaoImpl, ReportTaskDao with ReportDaoImpl,
   * ThirdAppInfoDao with AppInfoDaoImpl, and ResponseUserDao with UserHistoryDaoImpl.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> n() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppDownloadDao.class, AppDownloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppInstallDao.class, AppInstallDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RelationAppDao.class, RelationAppDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppBlackDao.class, BlackAppDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReportTaskDao.class, ReportDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ApiCacheDao.class, ApiCacheDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(OnlineAppDao.class, OnlineAppDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SilenceCacheDao.class, SilenceCacheDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppOrderDao.class, AppOrderDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CreditDao.class, CreditDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CreditAppDao.class, CreditAppDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MultiDownModelDao.class, MultiDownModelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ThirdAppInfoDao.class, AppInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MessageInfoDao.class, MessageInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ResponseUserDao.class, UserHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MarkerDao.class, MarkerDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked creation: the unlocked read returns quickly once the DAO exists. Only the first
   * calls take the lock on this database object. Every getter below follows the same pattern.
   */
  @Override
  public ApiCacheDao getApiCacheDao() {
    if (apiCacheDao != null) {
      return apiCacheDao;
    } else {
      synchronized(this) {
        // The check is repeated under the lock. Without it, two threads that both saw null above
        // would each build an instance, and one caller would keep a different DAO from everyone
        // else.
        if(apiCacheDao == null) {
          apiCacheDao = new ApiCacheDaoImpl(this);
        }
        // The return sits inside the lock so the value read is the one this block just set or
        // found.
        return apiCacheDao;
      }
    }
  }

  @Override
  public AppOrderDao getAppOrderDao() {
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
   * The field is typed AppBlackDao but built as BlackAppDaoImpl, the same class n() uses for its
   * converters.
   */
  @Override
  public AppBlackDao getAppBlackDao() {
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

  @Override
  public CreditAppDao getCreditAppDao() {
    if (creditAppDao != null) {
      return creditAppDao;
    } else {
      synchronized(this) {
        if(creditAppDao == null) {
          creditAppDao = new CreditAppDao_Impl(this);
        }
        return creditAppDao;
      }
    }
  }

  @Override
  public CreditDao getCreditDao() {
    if (creditDao != null) {
      return creditDao;
    } else {
      synchronized(this) {
        if(creditDao == null) {
          creditDao = new CreditDao_Impl(this);
        }
        return creditDao;
      }
    }
  }

  @Override
  public AppDownloadDao getAppDownloadDao() {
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

  @Override
  public AppInstallDao getAppInstallDao() {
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

  @Override
  public MessageDao getMessageDao() {
    if (messageDao != null) {
      return messageDao;
    } else {
      synchronized(this) {
        if(messageDao == null) {
          messageDao = new MessageDao_Impl(this);
        }
        return messageDao;
      }
    }
  }

  @Override
  public MessageInfoDao getMessageInfoDao() {
    if (messageInfoDao != null) {
      return messageInfoDao;
    } else {
      synchronized(this) {
        if(messageInfoDao == null) {
          messageInfoDao = new MessageInfoDao_Impl(this);
        }
        return messageInfoDao;
      }
    }
  }

  @Override
  public MultiDownModelDao getMultiDownModelDao() {
    if (multiDownModelDao != null) {
      return multiDownModelDao;
    } else {
      synchronized(this) {
        if(multiDownModelDao == null) {
          multiDownModelDao = new MultiDownModelDao_Impl(this);
        }
        return multiDownModelDao;
      }
    }
  }

  @Override
  public OnlineAppDao getOnlineAppDao() {
    if (onlineAppDao != null) {
      return onlineAppDao;
    } else {
      synchronized(this) {
        if(onlineAppDao == null) {
          onlineAppDao = new OnlineAppDao_Impl(this);
        }
        return onlineAppDao;
      }
    }
  }

  @Override
  public RelationAppDao getRelationAppDao() {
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
   * ReportTaskDao is served by ReportDaoImpl, matching its entry in n().
   */
  @Override
  public ReportTaskDao getReportTaskDao() {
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

  @Override
  public SilenceCacheDao getSilenceCacheDao() {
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
   * ThirdAppInfoDao is served by AppInfoDaoImpl, matching its entry in n().
   */
  @Override
  public ThirdAppInfoDao getThirdAppInfoDao() {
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
   * matches its entry in n().
   */
  @Override
  public ResponseUserDao getResponseUserDao() {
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
