/*
 * Defines the app store's Room database, schema version 17, stored in appinfo.db, along with the
 * hand-written SQL that carries an existing file from version 8 up to 17. getDatabase lazily
 * builds one shared instance using double-checked locking. initInstanceForWidget instead closes
 * whatever instance is held and swaps in a fresh one that permits main-thread queries. Both
 * builders register the same chain of Migration objects, and Room runs them in sequence, so a
 * version 12 file passes through 12→13, 13→14, 14→15, 15→16 and 16→17. When no chain reaches 17,
 * the destructive fallback drops every table and recreates it empty.
 */
package com.lorvirel.appstore.architecture.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.syvovio.appstore.AppStoreApplication
import com.lorvirel.appstore.architecture.db.dao.ApiCacheDao
import com.lorvirel.appstore.architecture.db.dao.AppBlackDao
import com.lorvirel.appstore.architecture.db.dao.AppDownloadDao
import com.lorvirel.appstore.architecture.db.dao.AppInstallDao
import com.lorvirel.appstore.architecture.db.dao.AppOrderDao
import com.lorvirel.appstore.architecture.db.dao.CreditAppDao
import com.lorvirel.appstore.architecture.db.dao.CreditDao
import com.lorvirel.appstore.architecture.db.dao.MessageDao
import com.lorvirel.appstore.architecture.db.dao.MessageInfoDao
import com.lorvirel.appstore.architecture.db.dao.MultiDownModelDao
import com.lorvirel.appstore.architecture.db.dao.OnlineAppDao
import com.lorvirel.appstore.architecture.db.dao.RelationAppDao
import com.lorvirel.appstore.architecture.db.dao.ReportTaskDao
import com.lorvirel.appstore.architecture.db.dao.ResponseUserDao
import com.lorvirel.appstore.architecture.db.dao.SilenceCacheDao
import com.lorvirel.appstore.architecture.db.dao.ThirdAppInfoDao
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.architecture.db.entity.ApiCache
import com.lorvirel.appstore.architecture.db.entity.AppBlack
import com.lorvirel.appstore.architecture.db.entity.AppDownload
import com.lorvirel.appstore.architecture.db.entity.AppInstall
import com.lorvirel.appstore.architecture.db.entity.AppOrder
import com.lorvirel.appstore.architecture.db.entity.Credit
import com.lorvirel.appstore.architecture.db.entity.CreditApp
import com.lorvirel.appstore.architecture.db.entity.DevInfo
import com.lorvirel.appstore.architecture.db.entity.Message
import com.lorvirel.appstore.architecture.db.entity.MessageInfo
import com.lorvirel.appstore.architecture.db.entity.MultiDownModel
import com.lorvirel.appstore.architecture.db.entity.OnlineApp
import com.lorvirel.appstore.architecture.db.entity.RelationApp
import com.lorvirel.appstore.architecture.db.entity.SilenceCache
import com.lorvirel.appstore.login.model.response.ResponseUser
import com.lorvirel.appstore.report.point.model.ReportTask
import com.syvovio.appstore.thirdParty.install.ThirdAppInfo

/**
 *  描述: AppStoreDb数据库
 *  1、Room 数据库
 *  2、数据库版本更新
 */
@Database(
        /** entities 对应的表集合 */
        entities = [
            AppDownload::class,
            AppInstall::class,
            RelationApp::class,
            AppBlack::class,
            ReportTask::class,
            ApiCache::class,
            OnlineApp::class,
            SilenceCache::class,
            AppOrder::class,
            ThirdAppInfo::class,
            CreditApp::class,
            Credit::class,
            MultiDownModel::class,
            Message::class,
            MessageInfo::class,
            ResponseUser::class,
            DevInfo::class],
        /** version 用于升级 */
        version = 17)
/**
 * Room generates the concrete subclass. The entity list and version above define the schema Room
 * expects, and after migrating Room checks the opened tables against that schema. So the SQL in
 * each migration must leave columns, types, nullability and keys matching the entity classes, or
 * opening the database fails.
 */
abstract class DataBaseHelper : RoomDatabase() {
    companion object {
        /** 采用单例模式确保数据库在全局只有一个实例 */
        @Volatile
        private var instance: DataBaseHelper? = null

        /**
         * The first read of the volatile field skips locking once an instance exists. The second
         * check inside synchronized stops two threads that both saw null from building two
         * databases on the same file. The new instance is assigned inside the lock through also,
         * before it is returned.
         */
        fun getDatabase(): DataBaseHelper {
            return instance ?: synchronized(this) {
                instance ?: buildDatabase().also { instance = it }
            }
        }

        /**
         * Takes its context from AppStoreApplication.getInstance() rather than
         * applicationContext(). After this call getDatabase returns the new instance, while any
         * caller that kept the previous reference still holds the closed one.
         */
        fun initInstanceForWidget() {
            val appStoreApplication = AppStoreApplication.getInstance()
            // Closes and replaces any instance already held. It registers the same migrations as
            // buildDatabase, so only a version with no path is rebuilt empty. allowMainThreadQueries
            // lets DAO calls run on the main thread without Room's check throwing.
            synchronized(this) {
                // Closing first releases the old instance's hold on appinfo.db before a second
                // instance is opened on the same file under the same lock.
                instance?.close()
                instance = Room.databaseBuilder(appStoreApplication, DataBaseHelper::class.java, databaseName)
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .addMigrations(migration8To9, migration9To10)
                        .addMigrations(migration10To11, migration11To12)
                        .addMigrations(migration12To13, migration13To14)
                        .addMigrations(migration14To15, migration15To16)
                        .addMigrations(migration16To17)
                        .build()
            }
        }

        /**
         * Called only from getDatabase while its lock is held. Versions 4 to 7 are named
         * explicitly as destructive starting points. The general fallback covers any other version
         * with no registered path, such as one below 4. From 8 upward, existing rows are carried
         * forward by the migrations.
         */
        private fun buildDatabase(): DataBaseHelper {
            return Room.databaseBuilder(applicationContext(), DataBaseHelper::class.java,
                    databaseName)
                    //数据表结构发生变化时重建数据库
                    .fallbackToDestructiveMigrationFrom(4, 5, 6, 7)
                    .fallbackToDestructiveMigration()
                    .addMigrations(migration8To9, migration9To10)
                    .addMigrations(migration10To11, migration11To12)
                    .addMigrations(migration12To13, migration13To14)
                    .addMigrations(migration14To15,migration15To16)
                    .addMigrations(migration16To17)
                    .build()

        }

        /**
         * Adds five columns to appdownload and relation but only four to APP_INFO, which gets no
         * installPromptEnabled. SQLite accepts an added NOT NULL column only when it has a
         * non-null default. So existing rows read 0 for the integer flags and NULL for the two
         * TEXT columns.
         */
        private val migration16To17 = object: Migration(16,17){
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE appdownload ADD `sarftRecordNumber` TEXT")
                database.execSQL("ALTER TABLE appdownload ADD `miitRecordNumber` TEXT")
                database.execSQL("ALTER TABLE appdownload ADD `appClassification` INTEGER  NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE appdownload ADD `installPromptEnabled` INTEGER  NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE appdownload ADD `paid` INTEGER  NOT NULL DEFAULT 0")

                database.execSQL("ALTER TABLE APP_INFO ADD `sarftRecordNumber` TEXT")
                database.execSQL("ALTER TABLE APP_INFO ADD `miitRecordNumber` TEXT")
                database.execSQL("ALTER TABLE APP_INFO ADD `appClassification` INTEGER  NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE APP_INFO ADD `paid` INTEGER  NOT NULL DEFAULT 0")

                database.execSQL("ALTER TABLE relation ADD `sarftRecordNumber` TEXT")
                database.execSQL("ALTER TABLE relation ADD `miitRecordNumber` TEXT")
                database.execSQL("ALTER TABLE relation ADD `appClassification` INTEGER  NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE relation ADD `installPromptEnabled` INTEGER  NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE relation ADD `paid` INTEGER  NOT NULL DEFAULT 0")
            }
        }

        /**
         * Creates the userHistory and devInfo tables from the two SQL builders below and adds a
         * nullable ua column to report, so older report rows read NULL there. CREATE TABLE IF NOT
         * EXISTS leaves an already present table untouched.
         */
        private val migration15To16 = object: Migration(15,16){
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(getUserHistorySql())
                database.execSQL(buildDevInfoSql())
                database.execSQL("ALTER TABLE report ADD `ua` TEXT")
            }
        }

        /**
         * The composite primary key on isLogin and userToken allows one row per pair. Both columns
         * default to fixed strings, so an insert that omits them gets the pair ('isLogin',
         * 'userToken'), and a second such insert collides with the first. The NOT NULL integer
         * columns have no default, so every insert must supply them.
         */
        private fun getUserHistorySql(): String =
                "CREATE TABLE IF NOT EXISTS `userHistory` " +
                        "(`time` INTEGER NOT NULL, " +
                        "`userId` INTEGER NOT NULL, " +
                        "`appId` TEXT, " +
                        "`baiduId` TEXT, " +
                        "`umengId` TEXT, " +
                        "`province` TEXT, " +
                        "`city` TEXT, " +
                        "`latitude` TEXT, " +
                        "`longitude` TEXT, " +
                        "`ip` TEXT, " +
                        "`openId` TEXT, " +
                        "`nickname` TEXT, " +
                        "`headImage` TEXT, " +
                        "`phone` TEXT, " +
                        "`sex` INTEGER, " +
                        "`status` INTEGER, " +
                        "`lastLoginDate` INTEGER NOT NULL, " +
                        "`lastLoginIp` TEXT, " +
                        "`lastLoginMac` TEXT, " +
                        "`createDate` INTEGER NOT NULL, " +
                        "`channelcode` TEXT, " +
                        "`model` TEXT, " +
                        "`manufacturer` TEXT, " +
                        "`brand` TEXT, " +
                        "`exp` INTEGER NOT NULL, " +
                        "`explevel` INTEGER NOT NULL, " +
                        "`currLevelExp` INTEGER NOT NULL, " +
                        "`nextLevelExp` INTEGER NOT NULL, " +
                        "`isNewUser` INTEGER NOT NULL, " +
                        "`isLogin` TEXT NOT NULL DEFAULT 'isLogin', " +
                        "`userToken` TEXT NOT NULL DEFAULT 'userToken', " +
                        "`code` TEXT, " +
                        "`accessToken` TEXT, " +
                        "`account_name` TEXT, " +
                        "`avatarurl` TEXT, " +
                        "`birthday` TEXT, " +
                        "`email` TEXT, " +
                        "`homeaddr` TEXT, " +
                        "`huanid` TEXT, " +
                        "`mobile` TEXT, " +
                        "`tid` TEXT, " +
                        "`token` TEXT, " +
                        "`id` INTEGER NOT NULL, " +
                        "`delFlag` TEXT, " +
                        "`virCoin` INTEGER NOT NULL, " +
                        "`sourcePackageName` TEXT, " +
                        "PRIMARY KEY(`isLogin`, `userToken`))"


        /**
         * Unlike the other SQL builders, this one is not private. dnum is the only required column
         * and also the key, so the table keeps at most one row per dnum.
         */
        fun buildDevInfoSql(): String =
                "CREATE TABLE IF NOT EXISTS `devInfo`" +
                        "(`dnum` TEXT NOT NULL, " +
                        "`deviceModel` TEXT , " +
                        "`deviceId` TEXT, " +
                        "`didToken` TEXT, " +
                        "`huanId` TEXT, " +
                        "`token` TEXT, " +
                        "`activeKey` TEXT, " +
                        "`ethM` TEXT, " +
                        "`wifiM` TEXT, " +
                        "PRIMARY KEY(`dnum`))"

        /**
         * Adds three nullable columns to appdownload, so existing download rows read NULL for
         * appType, virtualPackageName and esAction.
         */
        private val migration14To15 = object: Migration(14,15){
            override fun migrate(database: SupportSQLiteDatabase) {
                database?.apply {
                    execSQL("ALTER TABLE appdownload ADD `appType` INTEGER")
                    execSQL("ALTER TABLE appdownload ADD `virtualPackageName` TEXT")
                    execSQL("ALTER TABLE appdownload ADD `esAction` TEXT")
                }
            }
        }

        /**
         * Creates messageInfo keyed by messageId, the same key as the message table built in the
         * 12 to 13 step. poster, appName and date are NOT NULL with no default, so each insert
         * must supply them.
         */
        private val migration13To14 = object: Migration(13,14){
            override fun migrate(database: SupportSQLiteDatabase) {
                database?.apply {
                    execSQL("CREATE TABLE IF NOT EXISTS `messageInfo` (" +
                            "`messageId` INTEGER NOT NULL, " +
                            "`poster` TEXT NOT NULL, " +
                            "`title` TEXT, " +
                            "`desc` TEXT, " +
                            "`appName` TEXT NOT NULL, " +
                            "`clickMonitorReports` TEXT, " +                //点击
                            "`showMonitorReports` TEXT, " +                 //展示
                            "`openType` TEXT, " +                           //类型
                            "`packageName` TEXT, " +                        //包名
                            "`activity` TEXT, " +                           //启动的activity
                            "`parameter` TEXT, " +
                            "`urlScheme` TEXT, " +
                            "`action` TEXT, " +
                            "`contentType` INTEGER, " +                     //内容的类型
                            "`minimumVersion` INTEGER, " +                  //最低版本号
                            "`directInstall` INTEGER, " +
                            "`isReadable` INTEGER, " +
                            "`date` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`messageId`))")
                }
            }
        }


        /**
         * Runs in a fixed order: new creditApp and appdownload columns first, then the multiDown,
         * message and APP_INFO tables, then the multi-thread columns on relation. Every added
         * column is nullable, so existing rows read NULL in them.
         */
        private val migration12To13 = object: Migration(12,13){
            override fun migrate(database: SupportSQLiteDatabase) {
                database?.also {
                    it.execSQL("ALTER TABLE creditApp ADD `code` TEXT")
                    it.execSQL("ALTER TABLE creditApp ADD `score` TEXT")

                    it.execSQL("ALTER TABLE appdownload ADD `isThirdParty` INTEGER")
                    it.execSQL("ALTER TABLE appdownload ADD `openParam` TEXT")
                    it.execSQL("ALTER TABLE appdownload ADD `isSpecial` INTEGER")

                    it.execSQL("ALTER TABLE appdownload ADD `isMultiThreadTask` INTEGER")
                    it.execSQL("ALTER TABLE appdownload ADD `multiThreadCount` INTEGER")
                    it.execSQL("ALTER TABLE appdownload ADD `profUrl` TEXT")
                    it.execSQL("ALTER TABLE appdownload ADD `profMd5` TEXT")

                    //建 multiDown 表
                    it.execSQL(getMultiDownSql())
                    //建 message 表
                    it.execSQL(getMessageSql())

                    //建 APP_INFO 表
                    it.execSQL(getAppInfoSql())
                    it.execSQL("CREATE INDEX index_APP_INFO__id on APP_INFO (_id);")

                    //relation 表 补齐多线程相关字段
                    it.execSQL("ALTER TABLE relation ADD `isMultiThreadTask` INTEGER")
                    it.execSQL("ALTER TABLE relation ADD `multiThreadCount` INTEGER")
                    it.execSQL("ALTER TABLE relation ADD `profUrl` TEXT")
                    it.execSQL("ALTER TABLE relation ADD `profMd5` TEXT")
                }
            }
        }

        /** 降级时删除积分相关的表 */
        private val migration12To11 = object : Migration(12, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    execSQL("DROP TABLE credit")
                    execSQL("DROP TABLE creditApp")
                }
            }
        }

        /**
         * 积分
         */
        private val migration11To12 = object : Migration(11, 12) {
            // credit keeps one row per userToken, and creditApp keeps one row per userToken and
            // packageName pair. Every creditApp column is NOT NULL without a default. The four
            // appdownload columns added here are nullable, so old download rows read NULL in them.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    //修改appdownload
                    // #pointChannel，pointType，pointTitle
                    execSQL("ALTER TABLE appdownload ADD `pointChannel` TEXT")
                    execSQL("ALTER TABLE appdownload ADD `pointType` INTEGER")
                    execSQL("ALTER TABLE appdownload ADD `pointTitle` TEXT")
                    // 添加 积分表
                    execSQL("CREATE TABLE IF NOT EXISTS `credit` (`userToken` TEXT NOT NULL, `firstLoginTime` INTEGER NOT NULL, `launchTime` INTEGER NOT NULL, PRIMARY KEY(`userToken`))")
                    // 添加 积分app表
                    execSQL("CREATE TABLE IF NOT EXISTS `creditApp` (`userToken` TEXT NOT NULL, `packageName` TEXT NOT NULL, `appState` INTEGER NOT NULL, `hasCredit` INTEGER NOT NULL, `versionName` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `creditActiveId` INTEGER NOT NULL, PRIMARY KEY(`userToken`, `packageName`))")
                    execSQL("ALTER TABLE appdownload ADD `diffErrorVerCode` INTEGER")
                }
            }
        }

        /**
         * Only creates the appOrder table; no existing table is altered in this step.
         */
        private val migration10To11 = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    execSQL(getAppOrderSql())
                }
            }
        }

        /**
         * Adds four nullable diff columns to appdownload, so rows coming from version 9 read NULL
         * in all four.
         */
        private val migration9To10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    execSQL("ALTER TABLE appdownload ADD `sourceMd5` TEXT")
                    execSQL("ALTER TABLE appdownload ADD `diffUrl` TEXT")
                    execSQL("ALTER TABLE appdownload ADD `diffMd5` TEXT")
                    execSQL("ALTER TABLE appdownload ADD `diffSize` INTEGER")
                }
            }
        }

        /**
         * This is the one step that rebuilds tables rather than only adding columns; all of its
         * work is delegated to recreateTables.
         */
        private val migration8To9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.apply {
                    recreateTables(this)
                }
            }
        }

        /**
         * The plain DROP TABLE statements have no IF EXISTS clause. So the file being migrated
         * must contain menus, templet, tmpdatas, online and blacklist, plus upgradeapps dropped
         * later, or execSQL throws and the migration stops.
         */
        fun recreateTables(db: SupportSQLiteDatabase) {
            // 删除弃用的表格
            db.execSQL("DROP TABLE menus")
            db.execSQL("DROP TABLE templet")
            db.execSQL("DROP TABLE tmpdatas")
            db.execSQL("DROP TABLE online")
            // 删除旧的黑名单表
            db.execSQL("DROP TABLE blacklist")
            // 增加关联应用表
            db.execSQL(buildRelationSql())
            // 建立上报数据 表
            db.execSQL(buildReportSql())
            // 建立 api缓存表
            db.execSQL(buildApiCacheSql())
            // 在线app表重建
            db.execSQL(buildOnlineAppSql())
            // 创建静默安装不安装列表
            db.execSQL(buildSilenceCacheSql())

            // 重建下载信息和appinfo
            rebuildAppDownloadTable(db)
            // The two rebuild helpers touch different tables. black_app is created last, after the
            // old blacklist table has already been dropped above.
            rebuildAppInfoTable(db)

            createBlackAppTable(db)
        }

        /**
         * black_app keeps one row per apkpkgname, and activity_name is required for each row.
         */
        private fun createBlackAppTable(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `black_app` (`apkpkgname` TEXT NOT NULL, `activity_name` TEXT NOT NULL, PRIMARY KEY(`apkpkgname`))")
        }

        // 旧表改名后按新结构建表，迁移数据后删除旧表
        private fun rebuildAppDownloadTable(db: SupportSQLiteDatabase) {
            // Renaming first keeps the old rows readable while a table with the original name, new
            // columns and a composite key is created.
            db.execSQL("ALTER TABLE appdownload RENAME TO appdownloadold")
            db.execSQL("CREATE TABLE IF NOT EXISTS `appdownload` (`id` INTEGER NOT NULL, `versionLog` TEXT, `appid` TEXT, `title` TEXT, `apkpkgname` TEXT NOT NULL, `apkvername` TEXT, `apkvercode` TEXT NOT NULL, `category` TEXT, `icon` TEXT, `level` INTEGER, `fileurl` TEXT, `size` INTEGER NOT NULL, `servertime` TEXT, `downloadsize` INTEGER, `state` INTEGER, `type` INTEGER NOT NULL, `md5` TEXT, `progress` INTEGER, `relationType` INTEGER, `relationParent` TEXT, `active` INTEGER, `unDecode` INTEGER, PRIMARY KEY(`apkpkgname`, `apkvercode`))")
            // The new apkvercode and size columns are NOT NULL, so nulls in the old rows are
            // filled before copying. Without these updates, the INSERT below would fail on such
            // rows.
            db.execSQL("UPDATE appdownloadold set apkvercode ='0' WHERE apkvercode is null")
            db.execSQL("UPDATE appdownloadold set size =0 WHERE size is null")
            // With the key now (apkpkgname, apkvercode), old rows sharing a package and version
            // collapse into one, and OR REPLACE keeps the row copied last. For example, two old
            // rows for one package with a null version both become '0' and end up as a single row.
            // The old _id fills id, and unlisted columns such as versionLog, progress and
            // relationParent start as NULL.
            db.execSQL("INSERT OR REPLACE INTO appdownload (id,appid,title,apkpkgname,apkvername,apkvercode,category,icon,level,fileurl,size,downloadsize,state,type,md5) select _id,appid,title,apkpkgname,apkvername,apkvercode,category,icon,level,fileurl,size,downloadsize,state,type,md5 from appdownloadold")
            db.execSQL("DROP TABLE appdownloadold")
            // upgradeapps is dropped here as well, and none of its data is copied.
            db.execSQL("DROP TABLE upgradeapps")
        }

        // 旧表改名后按新结构建表，复制数据后删除旧表
        private fun rebuildAppInfoTable(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE appInfo RENAME TO appInfoold")
            db.execSQL("CREATE TABLE IF NOT EXISTS `appInfo` (`id` INTEGER PRIMARY KEY NOT NULL, `appid` TEXT, `name` TEXT, `packagename` TEXT NOT NULL, `apkvername` TEXT, `apkvercode` TEXT, `classname` TEXT, `icon` TEXT, `remarkLevel` INTEGER, `installFileSize` INTEGER, `hasUpdate` INTEGER, `installTime` TEXT, `version` TEXT, `classid` TEXT, `iconname` TEXT, `description` TEXT, `favorited` TEXT, `iconurl` TEXT, `sysapp` TEXT, `comapp` TEXT, `iswidget` TEXT, `versionid` TEXT, `memo` TEXT, `upgradetype` TEXT, `created` TEXT)")
            // SELECT * copies by position, so the old appInfo must have exactly these 25 columns
            // in this order. packagename is NOT NULL and, unlike in appdownload, no fill step runs
            // first, so an old row with a null packagename makes this insert fail.
            db.execSQL("INSERT INTO appInfo select * from appInfoold")
            db.execSQL("DROP TABLE appInfoold")
        }

        /**
         * packageName is the key, so each package has a single order row, and time must be
         * supplied.
         */
        private fun getAppOrderSql(): String =
                "CREATE TABLE IF NOT EXISTS `appOrder` (`time` INTEGER NOT NULL, `packageName` TEXT PRIMARY KEY NOT NULL) "

        /**
         * Stores one cached value per apiKey, with requestTime kept beside it; all three columns
         * are required.
         */
        private fun buildApiCacheSql(): String =
                "CREATE TABLE IF NOT EXISTS `api_cache` (`apiKey` TEXT NOT NULL, `value` TEXT NOT NULL, `requestTime` INTEGER NOT NULL, PRIMARY KEY(`apiKey`))"

        /**
         * Holds only an id and a date per message. messageInfo, created in the 13 to 14 step, uses
         * the same messageId key and has more columns.
         */
        private fun getMessageSql(): String =
                "CREATE TABLE IF NOT EXISTS `message` (`messageId` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`messageId`))"

        /**
         * The key (packageName, versionCode, threadId) gives one row per thread of one download
         * version. Each row has its own url plus start, end and current values, and all of them
         * are required.
         */
        private fun getMultiDownSql(): String =
                "CREATE TABLE IF NOT EXISTS `multiDown` (`packageName` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `threadId` INTEGER NOT NULL, `url` TEXT NOT NULL, `startLocation` INTEGER NOT NULL, `endLocation` INTEGER NOT NULL, `current` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `versionCode`, `threadId`))"

        /**
         * Keyed on apkpkgname alone, so only one version code is stored per package. apkvercode is
         * INTEGER here, while appdownload, relation and silenceCache store it as TEXT.
         */
        private fun buildOnlineAppSql(): String =
                "CREATE TABLE IF NOT EXISTS `onlineApp` (`apkpkgname` TEXT NOT NULL, `apkvercode` INTEGER NOT NULL, PRIMARY KEY(`apkpkgname`))"

        /**
         * Has the same columns as the rebuilt appdownload except versionLog. Its key is an
         * autoincrement id rather than (apkpkgname, apkvercode), so the same package and version
         * may appear in several rows.
         */
        private fun buildRelationSql(): String =
                "CREATE TABLE IF NOT EXISTS `relation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appid` TEXT, `title` TEXT, `apkpkgname` TEXT NOT NULL, `apkvername` TEXT, `apkvercode` TEXT NOT NULL, `category` TEXT, `icon` TEXT, `level` INTEGER , `fileurl` TEXT, `size` INTEGER NOT NULL, `servertime` TEXT, `downloadsize` INTEGER, `state` INTEGER , `type` INTEGER NOT NULL, `md5` TEXT, `progress` INTEGER, `relationType` INTEGER, `relationParent` TEXT, `active` INTEGER, `unDecode` INTEGER)"

        /**
         * Keyed by an autoincrement id. reportUrl and createDate are required, while requestBody
         * may be null; the ua column is appended later in the 15 to 16 step.
         */
        private fun buildReportSql(): String =
                "CREATE TABLE IF NOT EXISTS `report` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reportUrl` TEXT NOT NULL, `requestBody` TEXT, `createDate` INTEGER NOT NULL)"

        /**
         * Keeps one row per package and version pair, and both parts of the pair are required.
         */
        private fun buildSilenceCacheSql(): String =
                "CREATE TABLE IF NOT EXISTS `silenceCache` (`apkpkgname` TEXT NOT NULL, `apkvercode` TEXT NOT NULL, PRIMARY KEY(`apkpkgname`, `apkvercode`))"

        /**
         * _id is the autoincrement key. The 12 to 13 step creates this table and then an index on
         * _id, and the 16 to 17 step later appends four more columns.
         */
        private fun getAppInfoSql(): String =
                "CREATE TABLE IF NOT EXISTS `APP_INFO` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `packageName` TEXT, `appStatus` INTEGER NOT NULL, `versionName` TEXT, `versionCode` INTEGER NOT NULL, `isSystemApp` INTEGER NOT NULL, `installTime` INTEGER NOT NULL, `hasUpdate` INTEGER NOT NULL, `updateVersionName` TEXT, `updateVersionCode` INTEGER NOT NULL, `runTimes` INTEGER NOT NULL, `fileUrl` TEXT, `fileName` TEXT, `totalSize` TEXT, `alreadyDownloadSize` TEXT, `isCompulsion` INTEGER NOT NULL, `isSilence` INTEGER NOT NULL, `downLoadParentPage` TEXT, `picUrl` TEXT, `appName` TEXT, `isSilenceInstall` INTEGER NOT NULL, `tipStatus` INTEGER NOT NULL, `md5` TEXT, `certificatemd5` TEXT, `updateDescirbe` TEXT, `backUpApkUrl` TEXT, `isGrade` INTEGER NOT NULL, `downloadBeginTime` TEXT) "

        /**
         * Both builders open this same file, so the instance from getDatabase and the one from
         * initInstanceForWidget read and write the same tables.
         */
        private val databaseName: String = "appinfo.db"

    }


    /**
     * Room generates each accessor. Callers reach them through the instance returned by
     * getDatabase or the one set by initInstanceForWidget.
     */
    abstract fun apiCacheDao(): ApiCacheDao
    abstract fun appOrderDao(): AppOrderDao
    abstract fun appBlackDao(): AppBlackDao
    abstract fun creditAppDao(): CreditAppDao
    abstract fun creditDao(): CreditDao
    abstract fun appDownloadDao(): AppDownloadDao
    abstract fun appInstallDao(): AppInstallDao
    abstract fun messageDao(): MessageDao
    abstract fun messageInfoDao(): MessageInfoDao
    abstract fun multiDownModelDao(): MultiDownModelDao
    abstract fun onlineAppDao(): OnlineAppDao
    abstract fun relationAppDao(): RelationAppDao
    abstract fun reportTaskDao(): ReportTaskDao
    abstract fun silenceCacheDao(): SilenceCacheDao
    abstract fun thirdAppInfoDao(): ThirdAppInfoDao
    abstract fun responseUserDao(): ResponseUserDao


}
