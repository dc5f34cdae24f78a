/*
 * Stores and loads AppDownload records in the appdownload table of a Room database, mapping 45
 * columns to entity getters on the way in and to setters on the way out. Writes use three entity
 * adapters and four fixed-SQL shared statements, all built once in the constructor. Each write
 * method asserts, takes its statement, runs it inside its own transaction and releases what it
 * took in a finally block. Reads bind a pooled RoomSQLiteQuery, open a cursor, resolve column
 * indexes by name and copy each row field by field into a new entity. Update, delete and the
 * version lookup all key on the pair apkpkgname and apkvercode.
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


import com.lorvirel.appstore.architecture.db.entity.AppDownload;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements AppDownloadDao over one RoomDatabase. All state sits in final fields set in the
 * constructor, so one instance can serve any number of calls. Any coordination between concurrent
 * calls comes from RoomDatabase and the Room statement objects, not from code in this class.
 */
public final class AppDownloadDao_Impl implements AppDownloadDao {
    /**
     * The one database handle shared by every adapter and query below. Each public method calls
     * assertNotSuspendingTransaction() on it before using a statement.
     */
    private final RoomDatabase database;
    
    /**
     * Runs the INSERT for insert(). Its bind() writes all 45 columns from one entity, so a new
     * column needs a name in the column list, a placeholder and a bind call at the matching
     * position.
     */
    private final EntityInsertionAdapter<AppDownload> insertionAdapter;
    
    /**
     * Deletes by the entity's own apkpkgname and apkvercode. Only those two getters are read, and
     * every other field of the entity plays no part in choosing the row.
     */
    private final EntityDeletionOrUpdateAdapter<AppDownload> deleteAdapter;
    
    /**
     * Rewrites every column of the row whose apkpkgname and apkvercode equal the entity's. It
     * binds 47 values: 45 for the SET list and the two key values again for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<AppDownload> updateAdapter;
    
    /**
     * Fixed-SQL statements reused across calls. Each call takes one with acquire() and hands it
     * back with release() in a finally block.
     */
    private final SharedSQLiteStatement deleteByPackageNameQuery;
    
    /**
     * Keyed DELETE that takes the package name and version code as two string arguments.
     * delete(String, String) binds positions 1 and 2 on each call before running it.
     */
    private final SharedSQLiteStatement deleteByPackageAndVersionQuery;
    
    /**
     * DELETE with its type value written into the SQL text, so it takes no arguments at all;
     * deleteByType() runs it.
     */
    private final SharedSQLiteStatement deleteByTypeQuery;
    
    /**
     * DELETE with no WHERE clause, used by clearCache() to empty the table in one statement.
     */
    private final SharedSQLiteStatement deleteAllQuery;
    
    /**
     * Only builds the adapters and statements, and no SQL runs here. Each object keeps __db and
     * returns its SQL from createQuery(), so renaming a table or column means editing every query
     * string below that uses it, as well as the name strings in the readers.
     */
    public AppDownloadDao_Impl(RoomDatabase __db) {
        this.database = __db;
        // Subclassed inline so the SQL and the bind order sit side by side. createQuery() and
        // bind() must agree on every position.
        this.insertionAdapter = new EntityInsertionAdapter<AppDownload>(__db) {
            // The column order here fixes the meaning of bind positions 1 to 45 in bind() below. OR
            // ABORT means a constraint conflict stops this statement and no row is written. The
            // existing row is neither replaced nor skipped over silently.
            @Override
            public String createQuery() {
                // 45 placeholders, one for each named column. Because id is in the list, the value
                // from getId() is what gets stored, bound through bindLong with no null path.
                return "INSERT OR ABORT INTO `appdownload` (`id`,`versionLog`,`isThirdParty`,`sourceMd5`,`diffUrl`,`diffMd5`,`diffSize`,`diffErrorVerCode`,`pointChannel`,`pointType`,`pointTitle`,`openParam`,`isSpecial`,`appType`,`virtualPackageName`,`esAction`,`appid`,`title`,`apkpkgname`,`apkvername`,`apkvercode`,`category`,`icon`,`level`,`fileurl`,`size`,`servertime`,`downloadsize`,`state`,`type`,`md5`,`progress`,`relationType`,`relationParent`,`active`,`unDecode`,`profUrl`,`profMd5`,`isMultiThreadTask`,`multiThreadCount`,`sarftRecordNumber`,`miitRecordNumber`,`appClassification`,`installPromptEnabled`,`paid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            
            // Binds one entity into the INSERT. Positions are 1-based and follow the column list
            // exactly: id is 1, apkpkgname 19, apkvercode 21, type 30, paid 45. Every nullable
            // getter takes the bindNull() path when it returns null and bindString() or bindLong()
            // otherwise, so no null value is passed to either. Text fields go through bindString()
            // and numeric fields through bindLong().
            @Override
            public void bind(SupportSQLiteStatement stmt, AppDownload entity) {
                // id has no null branch, unlike most fields below, and its value is bound as a
                // long just as it is.
                stmt.bindLong(1, entity.getId());
                if (entity.getVersionLog() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getVersionLog());
                }
                // Booleans are written as integers: true becomes 1 and false becomes 0, while a
                // null Boolean takes the bindNull() path like any other null. The same mapping is used
                // for isSpecial (13), unDecode (36) and isMultiThreadTask (39).
                final Integer _tmp;
                if (entity.isThirdParty() == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.isThirdParty() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
                if (entity.getSourceMd5() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getSourceMd5());
                }
                if (entity.getDiffUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getDiffUrl());
                }
                if (entity.getDiffMd5() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getDiffMd5());
                }
                // Like the other nullable numeric fields, diffSize is unboxed for bindLong() only
                // in the else branch, after the null test. Passing a null Integer straight to
                // bindLong would throw a NullPointerException during unboxing.
                if (entity.getDiffSize() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, entity.getDiffSize());
                }
                if (entity.getDiffErrorVerCode() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, entity.getDiffErrorVerCode());
                }
                if (entity.getPointChannel() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.getPointChannel());
                }
                if (entity.getPointType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, entity.getPointType());
                }
                if (entity.getPointTitle() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.getPointTitle());
                }
                if (entity.getOpenParam() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, entity.getOpenParam());
                }
                final Integer _tmp_1;
                if (entity.isSpecial() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = entity.isSpecial() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, _tmp_1);
                }
                if (entity.getAppType() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, entity.getAppType());
                }
                if (entity.getVirtualPackageName() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, entity.getVirtualPackageName());
                }
                if (entity.getEsAction() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, entity.getEsAction());
                }
                if (entity.getAppid() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, entity.getAppid());
                }
                if (entity.getTitle() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, entity.getTitle());
                }
                // apkpkgname at position 19 may be NULL. Such a row can be stored, but every keyed
                // method matches with =, and NULL equals nothing, so none of them can reach that
                // row later by key.
                if (entity.getApkpkgname() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, entity.getApkpkgname());
                }
                if (entity.getApkvername() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, entity.getApkvername());
                }
                // apkvercode is bound with bindString, as apkpkgname is. The pair at positions 19
                // and 21 is the key that update, both deletes by key and findByPackageAndVersion
                // match on, and callers pass the version code to them as a String.
                if (entity.getApkvercode() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, entity.getApkvercode());
                }
                if (entity.getCategory() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, entity.getCategory());
                }
                if (entity.getIcon() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, entity.getIcon());
                }
                if (entity.getLevel() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindLong(24, entity.getLevel());
                }
                if (entity.getFileurl() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, entity.getFileurl());
                }
                // size has no null path: bind() writes it with bindLong directly. The readers take
                // it back with getInt and no isNull test, which matches this.
                stmt.bindLong(26, entity.getSize());
                if (entity.getServertime() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, entity.getServertime());
                }
                if (entity.getDownloadsize() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindLong(28, entity.getDownloadsize());
                }
                if (entity.getState() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindLong(29, entity.getState());
                }
                // type is bound unconditionally. deleteByType(), findByPackageName(),
                // findByStatus() and getAll() all filter on this column.
                stmt.bindLong(30, entity.getType());
                if (entity.getMd5() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, entity.getMd5());
                }
                if (entity.getProgress() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindLong(32, entity.getProgress());
                }
                if (entity.getRelationType() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindLong(33, entity.getRelationType());
                }
                if (entity.getRelationParent() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, entity.getRelationParent());
                }
                if (entity.getActive() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindLong(35, entity.getActive());
                }
                final Integer _tmp_2;
                if (entity.getUnDecode() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = entity.getUnDecode() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindLong(36, _tmp_2);
                }
                if (entity.getProfUrl() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, entity.getProfUrl());
                }
                if (entity.getProfMd5() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, entity.getProfMd5());
                }
                final Integer _tmp_3;
                if (entity.isMultiThreadTask() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = entity.isMultiThreadTask() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindLong(39, _tmp_3);
                }
                if (entity.getMultiThreadCount() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindLong(40, entity.getMultiThreadCount());
                }
                if (entity.getSarftRecordNumber() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, entity.getSarftRecordNumber());
                }
                if (entity.getMiitRecordNumber() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, entity.getMiitRecordNumber());
                }
                // The last three columns are bound unconditionally, like id, size and type, so
                // positions 43 to 45 get a number on every insert.
                stmt.bindLong(43, entity.getAppClassification());
                stmt.bindLong(44, entity.getInstallPromptEnabled());
                stmt.bindLong(45, entity.getPaid());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<AppDownload>(__db) {
            @Override
            public String createQuery() {
                // Both key columns must match. apkpkgname = NULL is not true in SQL, so an entity
                // whose package name or version code is null deletes nothing, even when a row
                // holds NULL in the same column.
                return "DELETE FROM `appdownload` WHERE `apkpkgname` = ? AND `apkvercode` = ?";
            }
            
            @Override
            public void bind(SupportSQLiteStatement stmt, AppDownload entity) {
                // Position 1 is apkpkgname and position 2 is apkvercode, in the order the WHERE
                // clause names them. Swapping the two binds would compare the package name column
                // with the version code string.
                if (entity.getApkpkgname() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getApkpkgname());
                }
                if (entity.getApkvercode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getApkvercode());
                }
            }
        };
        // Same inline pattern as the insertion adapter, but the statement is an UPDATE whose bind
        // positions run past the column list.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AppDownload>(__db) {
            @Override
            public String createQuery() {
                // There are 47 placeholders: 45 in SET, in the same order as the INSERT column
                // list, then 2 in WHERE. The WHERE values come from the same entity, so the key
                // columns are written back with their current values and update() cannot move a
                // record to a new key. An entity with apkpkgname "a" and apkvercode "2" rewrites
                // only rows keyed ("a", "2"). Under OR ABORT a constraint conflict stops the
                // statement.
                return "UPDATE OR ABORT `appdownload` SET `id` = ?,`versionLog` = ?,`isThirdParty` = ?,`sourceMd5` = ?,`diffUrl` = ?,`diffMd5` = ?,`diffSize` = ?,`diffErrorVerCode` = ?,`pointChannel` = ?,`pointType` = ?,`pointTitle` = ?,`openParam` = ?,`isSpecial` = ?,`appType` = ?,`virtualPackageName` = ?,`esAction` = ?,`appid` = ?,`title` = ?,`apkpkgname` = ?,`apkvername` = ?,`apkvercode` = ?,`category` = ?,`icon` = ?,`level` = ?,`fileurl` = ?,`size` = ?,`servertime` = ?,`downloadsize` = ?,`state` = ?,`type` = ?,`md5` = ?,`progress` = ?,`relationType` = ?,`relationParent` = ?,`active` = ?,`unDecode` = ?,`profUrl` = ?,`profMd5` = ?,`isMultiThreadTask` = ?,`multiThreadCount` = ?,`sarftRecordNumber` = ?,`miitRecordNumber` = ?,`appClassification` = ?,`installPromptEnabled` = ?,`paid` = ? WHERE `apkpkgname` = ? AND `apkvercode` = ?";
            }
            
            @Override
            public void bind(SupportSQLiteStatement stmt, AppDownload entity) {
                // Positions 1 to 45 are filled exactly as in the insertion adapter's bind(), with
                // the same null tests and the same Boolean to 1 or 0 mapping. A change to one list
                // must be repeated in the other, or SET values land in the wrong columns.
                stmt.bindLong(1, entity.getId());
                if (entity.getVersionLog() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getVersionLog());
                }
                final Integer _tmp;
                // Same Boolean mapping as the INSERT: true is bound as 1, false as 0, and null as
                // NULL.
                if (entity.isThirdParty() == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.isThirdParty() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
                if (entity.getSourceMd5() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getSourceMd5());
                }
                if (entity.getDiffUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getDiffUrl());
                }
                if (entity.getDiffMd5() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getDiffMd5());
                }
                if (entity.getDiffSize() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, entity.getDiffSize());
                }
                if (entity.getDiffErrorVerCode() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, entity.getDiffErrorVerCode());
                }
                if (entity.getPointChannel() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.getPointChannel());
                }
                if (entity.getPointType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, entity.getPointType());
                }
                if (entity.getPointTitle() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.getPointTitle());
                }
                if (entity.getOpenParam() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, entity.getOpenParam());
                }
                final Integer _tmp_1;
                if (entity.isSpecial() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = entity.isSpecial() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, _tmp_1);
                }
                if (entity.getAppType() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, entity.getAppType());
                }
                if (entity.getVirtualPackageName() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, entity.getVirtualPackageName());
                }
                if (entity.getEsAction() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, entity.getEsAction());
                }
                if (entity.getAppid() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, entity.getAppid());
                }
                if (entity.getTitle() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, entity.getTitle());
                }
                if (entity.getApkpkgname() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, entity.getApkpkgname());
                }
                if (entity.getApkvername() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, entity.getApkvername());
                }
                if (entity.getApkvercode() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, entity.getApkvercode());
                }
                if (entity.getCategory() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, entity.getCategory());
                }
                if (entity.getIcon() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, entity.getIcon());
                }
                if (entity.getLevel() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindLong(24, entity.getLevel());
                }
                if (entity.getFileurl() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, entity.getFileurl());
                }
                // size, and later type and the last three columns, are set without null tests,
                // matching the INSERT. An UPDATE never turns them into NULL.
                stmt.bindLong(26, entity.getSize());
                if (entity.getServertime() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, entity.getServertime());
                }
                if (entity.getDownloadsize() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindLong(28, entity.getDownloadsize());
                }
                if (entity.getState() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindLong(29, entity.getState());
                }
                stmt.bindLong(30, entity.getType());
                if (entity.getMd5() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, entity.getMd5());
                }
                if (entity.getProgress() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindLong(32, entity.getProgress());
                }
                if (entity.getRelationType() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindLong(33, entity.getRelationType());
                }
                if (entity.getRelationParent() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, entity.getRelationParent());
                }
                if (entity.getActive() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindLong(35, entity.getActive());
                }
                final Integer _tmp_2;
                if (entity.getUnDecode() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = entity.getUnDecode() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindLong(36, _tmp_2);
                }
                if (entity.getProfUrl() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, entity.getProfUrl());
                }
                if (entity.getProfMd5() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, entity.getProfMd5());
                }
                final Integer _tmp_3;
                if (entity.isMultiThreadTask() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = entity.isMultiThreadTask() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindLong(39, _tmp_3);
                }
                if (entity.getMultiThreadCount() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindLong(40, entity.getMultiThreadCount());
                }
                if (entity.getSarftRecordNumber() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, entity.getSarftRecordNumber());
                }
                if (entity.getMiitRecordNumber() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, entity.getMiitRecordNumber());
                }
                stmt.bindLong(43, entity.getAppClassification());
                stmt.bindLong(44, entity.getInstallPromptEnabled());
                stmt.bindLong(45, entity.getPaid());
                // Positions 46 and 47 fill the WHERE clause. They read the same two getters as
                // positions 19 and 21, so the key matched is the entity's current key.
                if (entity.getApkpkgname() == null) {
                    stmt.bindNull(46);
                } else {
                    stmt.bindString(46, entity.getApkpkgname());
                }
                if (entity.getApkvercode() == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, entity.getApkvercode());
                }
            }
        };
        this.deleteByPackageNameQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on package name alone, so it removes the rows for every apkvercode of
                // that package, whatever their type or state.
                return "DELETE FROM appdownload WHERE apkpkgname =? ";
            }
        };
        this.deleteByPackageAndVersionQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same key test as the delete adapter, but the two values arrive as method
                // arguments rather than from an entity.
                return "DELETE FROM appdownload WHERE apkpkgname =? AND apkvercode = ?";
            }
        };
        this.deleteByTypeQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The literal 100 is the same type value that findByPackageName() requires. After
                // deleteByType() runs, that finder returns null for every package until a type-100
                // row is inserted again.
                return "DELETE FROM appdownload WHERE type = 100";
            }
        };
        this.deleteAllQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Every row of every type and state is removed.
                return "DELETE FROM appdownload";
            }
        };
    }
    
    /**
     * Returns an empty list. No TypeConverter class is needed, because the only mapping beyond
     * SQLite's own types, Boolean to 1 or 0 and back, is written out inline in the binders and
     * readers.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
    
    /**
     * Inserts one entity. setTransactionSuccessful() is reached only when insert() returns
     * normally, and endTransaction() runs in the finally block either way.
     */
    @Override
    public void insert(AppDownload appDownload) {
        // Every method that touches the database makes this check first. It throws when the call
        // comes from inside a suspending Room transaction, where this blocking path could not take
        // part in that transaction.
        this.database.assertNotSuspendingTransaction();
        // If the calling thread already holds a transaction, this one nests inside it. A failure
        // here then marks the outer transaction to roll back, and a success commits only when the
        // outer transaction does.
        this.database.beginTransaction();
        try {
            // insert() acquires the adapter's statement, calls bind() with this entity, executes
            // the INSERT and releases the statement. Under OR ABORT a constraint conflict throws,
            // which skips setTransactionSuccessful(), and the finally block then rolls back.
            this.insertionAdapter.insert(appDownload);
            this.database.setTransactionSuccessful();
        } finally {
            // Commits if setTransactionSuccessful() was reached and rolls back otherwise. Because
            // it sits in finally, an exception from insert() still closes the transaction before
            // it propagates to the caller.
            this.database.endTransaction();
        }
    }
    
    /**
     * Updates the row keyed by the entity's apkpkgname and apkvercode. Whatever handle() returns is not
     * used, so the method gives no sign when no row matched.
     */
    @Override
    public void update(AppDownload appDownload) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle() binds all 47 positions from the one entity and runs the UPDATE once. If
            // several rows share the key pair, all of them receive the same values. A conflict
            // under OR ABORT throws here and the transaction rolls back.
            this.updateAdapter.handle(appDownload);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
    
    /**
     * Deletes every row in one transaction, so if the DELETE throws, the table is left as it was
     * before the call.
     */
    @Override
    public void clearCache() {
        this.database.assertNotSuspendingTransaction();
        // The statement is taken before beginTransaction() and released only after
        // endTransaction(). It is held across the whole bracket and still released when
        // executeUpdateDelete() throws.
        final SupportSQLiteStatement _stmt = this.deleteAllQuery.acquire();
        this.database.beginTransaction();
        try {
            // executeUpdateDelete() returns the number of rows removed, and the count is dropped,
            // so the caller cannot tell an empty table from a full one.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllQuery.release(_stmt);
        }
    }

    /**
     * Deletes every row whose apkpkgname equals the argument, across all version codes, types and
     * states.
     */
    @Override
    public void deleteByPackageName(String packageName) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByPackageNameQuery.acquire();
        // The package name is bound before beginTransaction(), so only executeUpdateDelete() and
        // setTransactionSuccessful() run inside the transaction.
        if (packageName == null) {
            // A null name is bound as NULL. apkpkgname = NULL is never true in SQL, so
            // deleteByPackageName(null) removes nothing, not even rows whose package name is NULL.
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, packageName);
        }
        this.database.beginTransaction();
        try {
            // The count of deleted rows is not used, so removing zero rows is not reported as
            // anything different from removing several.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByPackageNameQuery.release(_stmt);
        }
    }

    /**
     * Looks up one row by package name, limited to type 100. It returns a new AppDownload, or null
     * when nothing matches. No transaction is opened, because the single SELECT runs on its own.
     */
    @Override
    public AppDownload findByPackageName(String apkpkgname) {
        // There is no ORDER BY and no LIMIT. If several type-100 rows share this package name, for
        // instance under two version codes, only the first row the cursor yields is returned, and
        // SQL does not fix which row that is.
        final String _sql = "SELECT * FROM appdownload WHERE apkpkgname = ? AND type = 100";
        // RoomSQLiteQuery.acquire() takes a query object from Room's shared pool, sized for one
        // argument. It must go back with release(), which the finally block does. Bind positions
        // are 1-based, so _argIndex starts at 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (apkpkgname == null) {
            // A null argument binds NULL, which matches no row under =, so the method then returns
            // null.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, apkpkgname);
        }
        // The check comes after binding and before DBUtil.query(), which is the first step here
        // that uses the database.
        this.database.assertNotSuspendingTransaction();
        // The cursor is opened before the try block. Once it is open, the finally block closes it
        // and releases the statement, even when a getter or setter throws partway through a
        // row.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indexes are resolved by name once, before any row is read, and reused for
            // every field. getColumnIndexOrThrow() throws if a name is missing from the result, so
            // renaming a column without updating these strings fails here instead of reading the
            // wrong data. Because the query uses SELECT *, the code relies on names and not on
            // column order.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVersionLog = CursorUtil.getColumnIndexOrThrow(_cursor, "versionLog");
            final int _cursorIndexOfIsThirdParty = CursorUtil.getColumnIndexOrThrow(_cursor, "isThirdParty");
            final int _cursorIndexOfSourceMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceMd5");
            final int _cursorIndexOfDiffUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "diffUrl");
            final int _cursorIndexOfDiffMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "diffMd5");
            final int _cursorIndexOfDiffSize = CursorUtil.getColumnIndexOrThrow(_cursor, "diffSize");
            final int _cursorIndexOfDiffErrorVerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "diffErrorVerCode");
            final int _cursorIndexOfPointChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "pointChannel");
            final int _cursorIndexOfPointType = CursorUtil.getColumnIndexOrThrow(_cursor, "pointType");
            final int _cursorIndexOfPointTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "pointTitle");
            final int _cursorIndexOfOpenParam = CursorUtil.getColumnIndexOrThrow(_cursor, "openParam");
            final int _cursorIndexOfIsSpecial = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpecial");
            final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
            final int _cursorIndexOfVirtualPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualPackageName");
            final int _cursorIndexOfEsAction = CursorUtil.getColumnIndexOrThrow(_cursor, "esAction");
            final int _cursorIndexOfAppid = CursorUtil.getColumnIndexOrThrow(_cursor, "appid");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfApkpkgname = CursorUtil.getColumnIndexOrThrow(_cursor, "apkpkgname");
            final int _cursorIndexOfApkvername = CursorUtil.getColumnIndexOrThrow(_cursor, "apkvername");
            final int _cursorIndexOfApkvercode = CursorUtil.getColumnIndexOrThrow(_cursor, "apkvercode");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfFileurl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileurl");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfServertime = CursorUtil.getColumnIndexOrThrow(_cursor, "servertime");
            final int _cursorIndexOfDownloadsize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadsize");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfRelationType = CursorUtil.getColumnIndexOrThrow(_cursor, "relationType");
            final int _cursorIndexOfRelationParent = CursorUtil.getColumnIndexOrThrow(_cursor, "relationParent");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfUnDecode = CursorUtil.getColumnIndexOrThrow(_cursor, "unDecode");
            final int _cursorIndexOfProfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profUrl");
            final int _cursorIndexOfProfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "profMd5");
            // The string is the column name isMultiThreadTask, and it is the string, not the local
            // variable's name, that has to match the table.
            final int _cursorIndexOfMultiThreadTask = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiThreadTask");
            final int _cursorIndexOfMultiThreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "multiThreadCount");
            final int _cursorIndexOfSarftRecordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sarftRecordNumber");
            final int _cursorIndexOfMiitRecordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "miitRecordNumber");
            final int _cursorIndexOfAppClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "appClassification");
            final int _cursorIndexOfInstallPromptEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "installPromptEnabled");
            final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
            final AppDownload _result;
            // moveToFirst() returns false on an empty cursor, which selects the null result.
            // Otherwise only the first row is copied and any further rows are ignored.
            if (_cursor.moveToFirst()) {
                final AppDownload _tmpAppDownload;
                // A fresh AppDownload, made with its no-argument constructor, is filled through
                // one setter per column, in the same order as the column list.
                _tmpAppDownload = new AppDownload();
                final int _tmp;
                // id is read with getInt and no isNull test and goes into setId as a plain int.
                _tmp = _cursor.getInt(_cursorIndexOfId);
                _tmpAppDownload.setId(_tmp);
                final String _tmp_1;
                // isNull is tested before getString, so a NULL column yields a null field by this
                // explicit branch rather than by whatever getString would return for NULL.
                if (_cursor.isNull(_cursorIndexOfVersionLog)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfVersionLog);
                }
                _tmpAppDownload.setVersionLog(_tmp_1);
                // Booleans come back from integers: any nonzero value counts as true. A stored 1
                // or 2 gives true, 0 gives false, and NULL stays null rather than becoming false.
                final Boolean _tmp_2;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsThirdParty)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsThirdParty);
                }
                if (_tmp_3 == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _tmp_3 != 0;
                }
                _tmpAppDownload.setThirdParty(_tmp_2);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfSourceMd5)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfSourceMd5);
                }
                _tmpAppDownload.setSourceMd5(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfDiffUrl)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfDiffUrl);
                }
                _tmpAppDownload.setDiffUrl(_tmp_5);
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfDiffMd5)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfDiffMd5);
                }
                _tmpAppDownload.setDiffMd5(_tmp_6);
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfDiffSize)) {
                    _tmp_7 = null;
                } else {
                    // getInt gives a primitive that is boxed into the Integer local only when the
                    // column is not NULL. The isNull test first is what lets a NULL column stay
                    // null instead of becoming a number.
                    _tmp_7 = _cursor.getInt(_cursorIndexOfDiffSize);
                }
                _tmpAppDownload.setDiffSize(_tmp_7);
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfDiffErrorVerCode)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getInt(_cursorIndexOfDiffErrorVerCode);
                }
                _tmpAppDownload.setDiffErrorVerCode(_tmp_8);
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfPointChannel)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfPointChannel);
                }
                _tmpAppDownload.setPointChannel(_tmp_9);
                final Integer _tmp_10;
                if (_cursor.isNull(_cursorIndexOfPointType)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getInt(_cursorIndexOfPointType);
                }
                _tmpAppDownload.setPointType(_tmp_10);
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfPointTitle)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfPointTitle);
                }
                _tmpAppDownload.setPointTitle(_tmp_11);
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfOpenParam)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfOpenParam);
                }
                _tmpAppDownload.setOpenParam(_tmp_12);
                final Boolean _tmp_13;
                final Integer _tmp_14;
                if (_cursor.isNull(_cursorIndexOfIsSpecial)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getInt(_cursorIndexOfIsSpecial);
                }
                if (_tmp_14 == null) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _tmp_14 != 0;
                }
                _tmpAppDownload.setSpecial(_tmp_13);
                final Integer _tmp_15;
                if (_cursor.isNull(_cursorIndexOfAppType)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getInt(_cursorIndexOfAppType);
                }
                _tmpAppDownload.setAppType(_tmp_15);
                final String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfVirtualPackageName)) {
                    _tmp_16 = null;
                } else {
                    _tmp_16 = _cursor.getString(_cursorIndexOfVirtualPackageName);
                }
                _tmpAppDownload.setVirtualPackageName(_tmp_16);
                final String _tmp_17;
                if (_cursor.isNull(_cursorIndexOfEsAction)) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = _cursor.getString(_cursorIndexOfEsAction);
                }
                _tmpAppDownload.setEsAction(_tmp_17);
                final String _tmp_18;
                if (_cursor.isNull(_cursorIndexOfAppid)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _cursor.getString(_cursorIndexOfAppid);
                }
                _tmpAppDownload.setAppid(_tmp_18);
                final String _tmp_19;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmp_19 = null;
                } else {
                    _tmp_19 = _cursor.getString(_cursorIndexOfTitle);
                }
                _tmpAppDownload.setTitle(_tmp_19);
                final String _tmp_20;
                if (_cursor.isNull(_cursorIndexOfApkpkgname)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _cursor.getString(_cursorIndexOfApkpkgname);
                }
                _tmpAppDownload.setApkpkgname(_tmp_20);
                final String _tmp_21;
                if (_cursor.isNull(_cursorIndexOfApkvername)) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = _cursor.getString(_cursorIndexOfApkvername);
                }
                _tmpAppDownload.setApkvername(_tmp_21);
                final String _tmp_22;
                if (_cursor.isNull(_cursorIndexOfApkvercode)) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = _cursor.getString(_cursorIndexOfApkvercode);
                }
                _tmpAppDownload.setApkvercode(_tmp_22);
                final String _tmp_23;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmp_23 = null;
                } else {
                    _tmp_23 = _cursor.getString(_cursorIndexOfCategory);
                }
                _tmpAppDownload.setCategory(_tmp_23);
                final String _tmp_24;
                if (_cursor.isNull(_cursorIndexOfIcon)) {
                    _tmp_24 = null;
                } else {
                    _tmp_24 = _cursor.getString(_cursorIndexOfIcon);
                }
                _tmpAppDownload.setIcon(_tmp_24);
                final Integer _tmp_25;
                if (_cursor.isNull(_cursorIndexOfLevel)) {
                    _tmp_25 = null;
                } else {
                    _tmp_25 = _cursor.getInt(_cursorIndexOfLevel);
                }
                _tmpAppDownload.setLevel(_tmp_25);
                final String _tmp_26;
                if (_cursor.isNull(_cursorIndexOfFileurl)) {
                    _tmp_26 = null;
                } else {
                    _tmp_26 = _cursor.getString(_cursorIndexOfFileurl);
                }
                _tmpAppDownload.setFileurl(_tmp_26);
                final int _tmp_27;
                // size is read without an isNull test, matching how it is written: neither binder
                // stores NULL in it.
                _tmp_27 = _cursor.getInt(_cursorIndexOfSize);
                _tmpAppDownload.setSize(_tmp_27);
                final String _tmp_28;
                if (_cursor.isNull(_cursorIndexOfServertime)) {
                    _tmp_28 = null;
                } else {
                    _tmp_28 = _cursor.getString(_cursorIndexOfServertime);
                }
                _tmpAppDownload.setServertime(_tmp_28);
                final Integer _tmp_29;
                if (_cursor.isNull(_cursorIndexOfDownloadsize)) {
                    _tmp_29 = null;
                } else {
                    _tmp_29 = _cursor.getInt(_cursorIndexOfDownloadsize);
                }
                _tmpAppDownload.setDownloadsize(_tmp_29);
                final Integer _tmp_30;
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmp_30 = null;
                } else {
                    _tmp_30 = _cursor.getInt(_cursorIndexOfState);
                }
                _tmpAppDownload.setState(_tmp_30);
                final int _tmp_31;
                // type is read without a null test too. For this finder the SQL already fixed it
                // at 100, so every entity returned here has type 100.
                _tmp_31 = _cursor.getInt(_cursorIndexOfType);
                _tmpAppDownload.setType(_tmp_31);
                final String _tmp_32;
                if (_cursor.isNull(_cursorIndexOfMd5)) {
                    _tmp_32 = null;
                } else {
                    _tmp_32 = _cursor.getString(_cursorIndexOfMd5);
                }
                _tmpAppDownload.setMd5(_tmp_32);
                final Integer _tmp_33;
                if (_cursor.isNull(_cursorIndexOfProgress)) {
                    _tmp_33 = null;
                } else {
                    _tmp_33 = _cursor.getInt(_cursorIndexOfProgress);
                }
                _tmpAppDownload.setProgress(_tmp_33);
                final Integer _tmp_34;
                if (_cursor.isNull(_cursorIndexOfRelationType)) {
                    _tmp_34 = null;
                } else {
                    _tmp_34 = _cursor.getInt(_cursorIndexOfRelationType);
                }
                _tmpAppDownload.setRelationType(_tmp_34);
                final String _tmp_35;
                if (_cursor.isNull(_cursorIndexOfRelationParent)) {
                    _tmp_35 = null;
                } else {
                    _tmp_35 = _cursor.getString(_cursorIndexOfRelationParent);
                }
                _tmpAppDownload.setRelationParent(_tmp_35);
                final Integer _tmp_36;
                if (_cursor.isNull(_cursorIndexOfActive)) {
                    _tmp_36 = null;
                } else {
                    _tmp_36 = _cursor.getInt(_cursorIndexOfActive);
                }
                _tmpAppDownload.setActive(_tmp_36);
                final Boolean _tmp_37;
                final Integer _tmp_38;
                if (_cursor.isNull(_cursorIndexOfUnDecode)) {
                    _tmp_38 = null;
                } else {
                    _tmp_38 = _cursor.getInt(_cursorIndexOfUnDecode);
                }
                if (_tmp_38 == null) {
                    _tmp_37 = null;
                } else {
                    _tmp_37 = _tmp_38 != 0;
                }
                _tmpAppDownload.setUnDecode(_tmp_37);
                final String _tmp_39;
                if (_cursor.isNull(_cursorIndexOfProfUrl)) {
                    _tmp_39 = null;
                } else {
                    _tmp_39 = _cursor.getString(_cursorIndexOfProfUrl);
                }
                _tmpAppDownload.setProfUrl(_tmp_39);
                final String _tmp_40;
                if (_cursor.isNull(_cursorIndexOfProfMd5)) {
                    _tmp_40 = null;
                } else {
                    _tmp_40 = _cursor.getString(_cursorIndexOfProfMd5);
                }
                _tmpAppDownload.setProfMd5(_tmp_40);
                final Boolean _tmp_41;
                final Integer _tmp_42;
                if (_cursor.isNull(_cursorIndexOfMultiThreadTask)) {
                    _tmp_42 = null;
                } else {
                    _tmp_42 = _cursor.getInt(_cursorIndexOfMultiThreadTask);
                }
                if (_tmp_42 == null) {
                    _tmp_41 = null;
                } else {
                    _tmp_41 = _tmp_42 != 0;
                }
                _tmpAppDownload.setMultiThreadTask(_tmp_41);
                final Integer _tmp_43;
                if (_cursor.isNull(_cursorIndexOfMultiThreadCount)) {
                    _tmp_43 = null;
                } else {
                    _tmp_43 = _cursor.getInt(_cursorIndexOfMultiThreadCount);
                }
                _tmpAppDownload.setMultiThreadCount(_tmp_43);
                final String _tmp_44;
                if (_cursor.isNull(_cursorIndexOfSarftRecordNumber)) {
                    _tmp_44 = null;
                } else {
                    _tmp_44 = _cursor.getString(_cursorIndexOfSarftRecordNumber);
                }
                _tmpAppDownload.setSarftRecordNumber(_tmp_44);
                final String _tmp_45;
                if (_cursor.isNull(_cursorIndexOfMiitRecordNumber)) {
                    _tmp_45 = null;
                } else {
                    _tmp_45 = _cursor.getString(_cursorIndexOfMiitRecordNumber);
                }
                _tmpAppDownload.setMiitRecordNumber(_tmp_45);
                final int _tmp_46;
                // The last three ints are read without null tests, like size and type, matching
                // the unconditional binds at positions 43 to 45.
                _tmp_46 = _cursor.getInt(_cursorIndexOfAppClassification);
                _tmpAppDownload.setAppClassification(_tmp_46);
                final int _tmp_47;
                _tmp_47 = _cursor.getInt(_cursorIndexOfInstallPromptEnabled);
                _tmpAppDownload.setInstallPromptEnabled(_tmp_47);
                final int _tmp_48;
                _tmp_48 = _cursor.getInt(_cursorIndexOfPaid);
                _tmpAppDownload.setPaid(_tmp_48);
                _result = _tmpAppDownload;
            } else {
                // With no matching row the caller gets null, not an empty entity.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes the rows that match both package name and version code, the same key the update
     * adapter uses. There is no type filter, so rows of any type with this key are removed.
     */
    @Override
    public void delete(String packageName, String versionCode) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByPackageAndVersionQuery.acquire();
        if (packageName == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, packageName);
        }
        // Each argument gets its own null test. delete("a", null) binds "a" and NULL, and because
        // apkvercode = NULL is never true it deletes nothing, rather than every version of "a".
        if (versionCode == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, versionCode);
        }
        this.database.beginTransaction();
        try {
            // Runs the single keyed DELETE under the transaction opened just above, and drops the
            // count of removed rows.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByPackageAndVersionQuery.release(_stmt);
        }
    }

    /**
     * Looks up a row by package name and version code with no type condition. It can return rows
     * that findByPackageName() skips, for example one whose type is 80.
     */
    @Override
    public AppDownload findByPackageAndVersion(String apkpkgname, String apkvercode) {
        // Same key test as delete(String, String), so a row found here is one that delete would
        // remove. If the key pair appears more than once, only the first cursor row is returned.
        final String _sql = "SELECT * FROM appdownload WHERE apkpkgname = ? AND apkvercode =?";
        // Pooled query sized for two arguments. Both positions are set below, each to a string or
        // to NULL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (apkpkgname == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, apkpkgname);
        }
        // _argIndex moves to 2 for the version code. Positions follow the order of ? in the SQL,
        // with the package name first.
        _argIndex = 2;
        if (apkvercode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, apkvercode);
        }
        this.database.assertNotSuspendingTransaction();
        // DBUtil.query() gets false for copying and null for the cancellation signal, so the
        // cursor is read in place and nothing outside can cancel the query.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVersionLog = CursorUtil.getColumnIndexOrThrow(_cursor, "versionLog");
            final int _cursorIndexOfIsThirdParty = CursorUtil.getColumnIndexOrThrow(_cursor, "isThirdParty");
            final int _cursorIndexOfSourceMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceMd5");
            final int _cursorIndexOfDiffUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "diffUrl");
            final int _cursorIndexOfDiffMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "diffMd5");
            final int _cursorIndexOfDiffSize = CursorUtil.getColumnIndexOrThrow(_cursor, "diffSize");
            final int _cursorIndexOfDiffErrorVerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "diffErrorVerCode");
            final int _cursorIndexOfPointChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "pointChannel");
            final int _cursorIndexOfPointType = CursorUtil.getColumnIndexOrThrow(_cursor, "pointType");
            final int _cursorIndexOfPointTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "pointTitle");
            final int _cursorIndexOfOpenParam = CursorUtil.getColumnIndexOrThrow(_cursor, "openParam");
            final int _cursorIndexOfIsSpecial = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpecial");
            final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
            final int _cursorIndexOfVirtualPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualPackageName");
            final int _cursorIndexOfEsAction = CursorUtil.getColumnIndexOrThrow(_cursor, "esAction");
            final int _cursorIndexOfAppid = CursorUtil.getColumnIndexOrThrow(_cursor, "appid");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfApkpkgname = CursorUtil.getColumnIndexOrThrow(_cursor, "apkpkgname");
            final int _cursorIndexOfApkvername = CursorUtil.getColumnIndexOrThrow(_cursor, "apkvername");
            final int _cursorIndexOfApkvercode = CursorUtil.getColumnIndexOrThrow(_cursor, "apkvercode");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfFileurl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileurl");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfServertime = CursorUtil.getColumnIndexOrThrow(_cursor, "servertime");
            final int _cursorIndexOfDownloadsize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadsize");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfRelationType = CursorUtil.getColumnIndexOrThrow(_cursor, "relationType");
            final int _cursorIndexOfRelationParent = CursorUtil.getColumnIndexOrThrow(_cursor, "relationParent");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfUnDecode = CursorUtil.getColumnIndexOrThrow(_cursor, "unDecode");
            final int _cursorIndexOfProfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profUrl");
            final int _cursorIndexOfProfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "profMd5");
            final int _cursorIndexOfMultiThreadTask = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiThreadTask");
            final int _cursorIndexOfMultiThreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "multiThreadCount");
            final int _cursorIndexOfSarftRecordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sarftRecordNumber");
            final int _cursorIndexOfMiitRecordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "miitRecordNumber");
            final int _cursorIndexOfAppClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "appClassification");
            final int _cursorIndexOfInstallPromptEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "installPromptEnabled");
            final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
            final AppDownload _result;
            // As in findByPackageName(), an empty result gives null and only the first row is
            // copied.
            if (_cursor.moveToFirst()) {
                final AppDownload _tmpAppDownload;
                _tmpAppDownload = new AppDownload();
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfId);
                _tmpAppDownload.setId(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfVersionLog)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfVersionLog);
                }
                _tmpAppDownload.setVersionLog(_tmp_1);
                final Boolean _tmp_2;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsThirdParty)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsThirdParty);
                }
                if (_tmp_3 == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _tmp_3 != 0;
                }
                _tmpAppDownload.setThirdParty(_tmp_2);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfSourceMd5)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfSourceMd5);
                }
                _tmpAppDownload.setSourceMd5(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfDiffUrl)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfDiffUrl);
                }
                _tmpAppDownload.setDiffUrl(_tmp_5);
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfDiffMd5)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfDiffMd5);
                }
                _tmpAppDownload.setDiffMd5(_tmp_6);
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfDiffSize)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getInt(_cursorIndexOfDiffSize);
                }
                _tmpAppDownload.setDiffSize(_tmp_7);
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfDiffErrorVerCode)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getInt(_cursorIndexOfDiffErrorVerCode);
                }
                _tmpAppDownload.setDiffErrorVerCode(_tmp_8);
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfPointChannel)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfPointChannel);
                }
                _tmpAppDownload.setPointChannel(_tmp_9);
                final Integer _tmp_10;
                if (_cursor.isNull(_cursorIndexOfPointType)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getInt(_cursorIndexOfPointType);
                }
                _tmpAppDownload.setPointType(_tmp_10);
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfPointTitle)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfPointTitle);
                }
                _tmpAppDownload.setPointTitle(_tmp_11);
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfOpenParam)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfOpenParam);
                }
                _tmpAppDownload.setOpenParam(_tmp_12);
                final Boolean _tmp_13;
                final Integer _tmp_14;
                if (_cursor.isNull(_cursorIndexOfIsSpecial)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getInt(_cursorIndexOfIsSpecial);
                }
                if (_tmp_14 == null) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _tmp_14 != 0;
                }
                _tmpAppDownload.setSpecial(_tmp_13);
                final Integer _tmp_15;
                if (_cursor.isNull(_cursorIndexOfAppType)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getInt(_cursorIndexOfAppType);
                }
                _tmpAppDownload.setAppType(_tmp_15);
                final String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfVirtualPackageName)) {
                    _tmp_16 = null;
                } else {
                    _tmp_16 = _cursor.getString(_cursorIndexOfVirtualPackageName);
                }
                _tmpAppDownload.setVirtualPackageName(_tmp_16);
                final String _tmp_17;
                if (_cursor.isNull(_cursorIndexOfEsAction)) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = _cursor.getString(_cursorIndexOfEsAction);
                }
                _tmpAppDownload.setEsAction(_tmp_17);
                final String _tmp_18;
                if (_cursor.isNull(_cursorIndexOfAppid)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _cursor.getString(_cursorIndexOfAppid);
                }
                _tmpAppDownload.setAppid(_tmp_18);
                final String _tmp_19;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmp_19 = null;
                } else {
                    _tmp_19 = _cursor.getString(_cursorIndexOfTitle);
                }
                _tmpAppDownload.setTitle(_tmp_19);
                final String _tmp_20;
                if (_cursor.isNull(_cursorIndexOfApkpkgname)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _cursor.getString(_cursorIndexOfApkpkgname);
                }
                _tmpAppDownload.setApkpkgname(_tmp_20);
                final String _tmp_21;
                if (_cursor.isNull(_cursorIndexOfApkvername)) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = _cursor.getString(_cursorIndexOfApkvername);
                }
                _tmpAppDownload.setApkvername(_tmp_21);
                final String _tmp_22;
                if (_cursor.isNull(_cursorIndexOfApkvercode)) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = _cursor.getString(_cursorIndexOfApkvercode);
                }
                // apkvercode is read back with getString, the same form the binders wrote, so the
                // entity's key can be passed straight to update() or to the adapters without
                // conversion.
                _tmpAppDownload.setApkvercode(_tmp_22);
                final String _tmp_23;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmp_23 = null;
                } else {
                    _tmp_23 = _cursor.getString(_cursorIndexOfCategory);
                }
                _tmpAppDownload.setCategory(_tmp_23);
                final String _tmp_24;
                if (_cursor.isNull(_cursorIndexOfIcon)) {
                    _tmp_24 = null;
                } else {
                    _tmp_24 = _cursor.getString(_cursorIndexOfIcon);
                }
                _tmpAppDownload.setIcon(_tmp_24);
                final Integer _tmp_25;
                if (_cursor.isNull(_cursorIndexOfLevel)) {
                    _tmp_25 = null;
                } else {
                    _tmp_25 = _cursor.getInt(_cursorIndexOfLevel);
                }
                _tmpAppDownload.setLevel(_tmp_25);
                final String _tmp_26;
                if (_cursor.isNull(_cursorIndexOfFileurl)) {
                    _tmp_26 = null;
                } else {
                    _tmp_26 = _cursor.getString(_cursorIndexOfFileurl);
                }
                _tmpAppDownload.setFileurl(_tmp_26);
                final int _tmp_27;
                _tmp_27 = _cursor.getInt(_cursorIndexOfSize);
                _tmpAppDownload.setSize(_tmp_27);
                final String _tmp_28;
                if (_cursor.isNull(_cursorIndexOfServertime)) {
                    _tmp_28 = null;
                } else {
                    _tmp_28 = _cursor.getString(_cursorIndexOfServertime);
                }
                _tmpAppDownload.setServertime(_tmp_28);
                final Integer _tmp_29;
                if (_cursor.isNull(_cursorIndexOfDownloadsize)) {
                    _tmp_29 = null;
                } else {
                    _tmp_29 = _cursor.getInt(_cursorIndexOfDownloadsize);
                }
                _tmpAppDownload.setDownloadsize(_tmp_29);
                final Integer _tmp_30;
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmp_30 = null;
                } else {
                    _tmp_30 = _cursor.getInt(_cursorIndexOfState);
                }
                _tmpAppDownload.setState(_tmp_30);
                final int _tmp_31;
                _tmp_31 = _cursor.getInt(_cursorIndexOfType);
                // type is set as stored. Unlike findByPackageName(), this finder may hand back any
                // type value, so callers that care must check it.
                _tmpAppDownload.setType(_tmp_31);
                final String _tmp_32;
                if (_cursor.isNull(_cursorIndexOfMd5)) {
                    _tmp_32 = null;
                } else {
                    _tmp_32 = _cursor.getString(_cursorIndexOfMd5);
                }
                _tmpAppDownload.setMd5(_tmp_32);
                final Integer _tmp_33;
                if (_cursor.isNull(_cursorIndexOfProgress)) {
                    _tmp_33 = null;
                } else {
                    _tmp_33 = _cursor.getInt(_cursorIndexOfProgress);
                }
                _tmpAppDownload.setProgress(_tmp_33);
                final Integer _tmp_34;
                if (_cursor.isNull(_cursorIndexOfRelationType)) {
                    _tmp_34 = null;
                } else {
                    _tmp_34 = _cursor.getInt(_cursorIndexOfRelationType);
                }
                _tmpAppDownload.setRelationType(_tmp_34);
                final String _tmp_35;
                if (_cursor.isNull(_cursorIndexOfRelationParent)) {
                    _tmp_35 = null;
                } else {
                    _tmp_35 = _cursor.getString(_cursorIndexOfRelationParent);
                }
                _tmpAppDownload.setRelationParent(_tmp_35);
                final Integer _tmp_36;
                if (_cursor.isNull(_cursorIndexOfActive)) {
                    _tmp_36 = null;
                } else {
                    _tmp_36 = _cursor.getInt(_cursorIndexOfActive);
                }
                _tmpAppDownload.setActive(_tmp_36);
                final Boolean _tmp_37;
                final Integer _tmp_38;
                if (_cursor.isNull(_cursorIndexOfUnDecode)) {
                    _tmp_38 = null;
                } else {
                    _tmp_38 = _cursor.getInt(_cursorIndexOfUnDecode);
                }
                if (_tmp_38 == null) {
                    _tmp_37 = null;
                } else {
                    _tmp_37 = _tmp_38 != 0;
                }
                _tmpAppDownload.setUnDecode(_tmp_37);
                final String _tmp_39;
                if (_cursor.isNull(_cursorIndexOfProfUrl)) {
                    _tmp_39 = null;
                } else {
                    _tmp_39 = _cursor.getString(_cursorIndexOfProfUrl);
                }
                _tmpAppDownload.setProfUrl(_tmp_39);
                final String _tmp_40;
                if (_cursor.isNull(_cursorIndexOfProfMd5)) {
                    _tmp_40 = null;
                } else {
                    _tmp_40 = _cursor.getString(_cursorIndexOfProfMd5);
                }
                _tmpAppDownload.setProfMd5(_tmp_40);
                final Boolean _tmp_41;
                final Integer _tmp_42;
                if (_cursor.isNull(_cursorIndexOfMultiThreadTask)) {
                    _tmp_42 = null;
                } else {
                    _tmp_42 = _cursor.getInt(_cursorIndexOfMultiThreadTask);
                }
                if (_tmp_42 == null) {
                    _tmp_41 = null;
                } else {
                    _tmp_41 = _tmp_42 != 0;
                }
                _tmpAppDownload.setMultiThreadTask(_tmp_41);
                final Integer _tmp_43;
                if (_cursor.isNull(_cursorIndexOfMultiThreadCount)) {
                    _tmp_43 = null;
                } else {
                    _tmp_43 = _cursor.getInt(_cursorIndexOfMultiThreadCount);
                }
                _tmpAppDownload.setMultiThreadCount(_tmp_43);
                final String _tmp_44;
                if (_cursor.isNull(_cursorIndexOfSarftRecordNumber)) {
                    _tmp_44 = null;
                } else {
                    _tmp_44 = _cursor.getString(_cursorIndexOfSarftRecordNumber);
                }
                _tmpAppDownload.setSarftRecordNumber(_tmp_44);
                final String _tmp_45;
                if (_cursor.isNull(_cursorIndexOfMiitRecordNumber)) {
                    _tmp_45 = null;
                } else {
                    _tmp_45 = _cursor.getString(_cursorIndexOfMiitRecordNumber);
                }
                _tmpAppDownload.setMiitRecordNumber(_tmp_45);
                final int _tmp_46;
                _tmp_46 = _cursor.getInt(_cursorIndexOfAppClassification);
                _tmpAppDownload.setAppClassification(_tmp_46);
                final int _tmp_47;
                _tmp_47 = _cursor.getInt(_cursorIndexOfInstallPromptEnabled);
                _tmpAppDownload.setInstallPromptEnabled(_tmp_47);
                final int _tmp_48;
                _tmp_48 = _cursor.getInt(_cursorIndexOfPaid);
                _tmpAppDownload.setPaid(_tmp_48);
                _result = _tmpAppDownload;
            } else {
                // No row with this key pair gives null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row of type 80, plus each type-100 row whose state compares unequal to -1, as
     * a new list in cursor order. It reads only and opens no transaction.
     */
    @Override
    public List<AppDownload> getAll() {
        // AND binds tighter than OR, so this reads as type = 80 OR (type = 100 AND state != -1). A
        // type-80 row with state -1 is returned, and so is a type-80 row with state NULL. A
        // type-100 row with state -1 is left out, and a type-100 row with state NULL is left out
        // too, because NULL != -1 gives NULL, not true.
        final String _sql = "SELECT * FROM appdownload WHERE type = 80 OR type = 100 AND state!=-1";
        // Zero arguments, so nothing is bound, but the pooled query is still released in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVersionLog = CursorUtil.getColumnIndexOrThrow(_cursor, "versionLog");
            final int _cursorIndexOfIsThirdParty = CursorUtil.getColumnIndexOrThrow(_cursor, "isThirdParty");
            final int _cursorIndexOfSourceMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceMd5");
            final int _cursorIndexOfDiffUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "diffUrl");
            final int _cursorIndexOfDiffMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "diffMd5");
            final int _cursorIndexOfDiffSize = CursorUtil.getColumnIndexOrThrow(_cursor, "diffSize");
            final int _cursorIndexOfDiffErrorVerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "diffErrorVerCode");
            final int _cursorIndexOfPointChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "pointChannel");
            final int _cursorIndexOfPointType = CursorUtil.getColumnIndexOrThrow(_cursor, "pointType");
            final int _cursorIndexOfPointTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "pointTitle");
            final int _cursorIndexOfOpenParam = CursorUtil.getColumnIndexOrThrow(_cursor, "openParam");
            final int _cursorIndexOfIsSpecial = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpecial");
            final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
            final int _cursorIndexOfVirtualPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualPackageName");
            final int _cursorIndexOfEsAction = CursorUtil.getColumnIndexOrThrow(_cursor, "esAction");
            final int _cursorIndexOfAppid = CursorUtil.getColumnIndexOrThrow(_cursor, "appid");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfApkpkgname = CursorUtil.getColumnIndexOrThrow(_cursor, "apkpkgname");
            final int _cursorIndexOfApkvername = CursorUtil.getColumnIndexOrThrow(_cursor, "apkvername");
            final int _cursorIndexOfApkvercode = CursorUtil.getColumnIndexOrThrow(_cursor, "apkvercode");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfFileurl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileurl");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfServertime = CursorUtil.getColumnIndexOrThrow(_cursor, "servertime");
            final int _cursorIndexOfDownloadsize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadsize");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfRelationType = CursorUtil.getColumnIndexOrThrow(_cursor, "relationType");
            final int _cursorIndexOfRelationParent = CursorUtil.getColumnIndexOrThrow(_cursor, "relationParent");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfUnDecode = CursorUtil.getColumnIndexOrThrow(_cursor, "unDecode");
            final int _cursorIndexOfProfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profUrl");
            final int _cursorIndexOfProfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "profMd5");
            final int _cursorIndexOfMultiThreadTask = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiThreadTask");
            final int _cursorIndexOfMultiThreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "multiThreadCount");
            final int _cursorIndexOfSarftRecordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sarftRecordNumber");
            final int _cursorIndexOfMiitRecordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "miitRecordNumber");
            final int _cursorIndexOfAppClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "appClassification");
            final int _cursorIndexOfInstallPromptEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "installPromptEnabled");
            final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
            // The list is sized from getCount() up front, giving one slot per matching row. With
            // no rows the method returns an empty list, not null.
            final List<AppDownload> _result = new ArrayList<AppDownload>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext() visits every row once,
            // including the first, and stops when it returns false.
            while (_cursor.moveToNext()) {
                final AppDownload _item;
                // Each row gets its own new AppDownload, so no entity object is shared between
                // list items.
                _item = new AppDownload();
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfVersionLog)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfVersionLog);
                }
                _item.setVersionLog(_tmp_1);
                final Boolean _tmp_2;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsThirdParty)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsThirdParty);
                }
                if (_tmp_3 == null) {
                    _tmp_2 = null;
                } else {
                    // Same decoding as in the finders: 0 becomes false, any other number true, and
                    // NULL stays null.
                    _tmp_2 = _tmp_3 != 0;
                }
                _item.setThirdParty(_tmp_2);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfSourceMd5)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfSourceMd5);
                }
                _item.setSourceMd5(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfDiffUrl)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfDiffUrl);
                }
                _item.setDiffUrl(_tmp_5);
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfDiffMd5)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfDiffMd5);
                }
                _item.setDiffMd5(_tmp_6);
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfDiffSize)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getInt(_cursorIndexOfDiffSize);
                }
                _item.setDiffSize(_tmp_7);
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfDiffErrorVerCode)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getInt(_cursorIndexOfDiffErrorVerCode);
                }
                _item.setDiffErrorVerCode(_tmp_8);
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfPointChannel)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfPointChannel);
                }
                _item.setPointChannel(_tmp_9);
                final Integer _tmp_10;
                if (_cursor.isNull(_cursorIndexOfPointType)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getInt(_cursorIndexOfPointType);
                }
                _item.setPointType(_tmp_10);
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfPointTitle)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfPointTitle);
                }
                _item.setPointTitle(_tmp_11);
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfOpenParam)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfOpenParam);
                }
                _item.setOpenParam(_tmp_12);
                final Boolean _tmp_13;
                final Integer _tmp_14;
                if (_cursor.isNull(_cursorIndexOfIsSpecial)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getInt(_cursorIndexOfIsSpecial);
                }
                if (_tmp_14 == null) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _tmp_14 != 0;
                }
                _item.setSpecial(_tmp_13);
                final Integer _tmp_15;
                if (_cursor.isNull(_cursorIndexOfAppType)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getInt(_cursorIndexOfAppType);
                }
                _item.setAppType(_tmp_15);
                final String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfVirtualPackageName)) {
                    _tmp_16 = null;
                } else {
                    _tmp_16 = _cursor.getString(_cursorIndexOfVirtualPackageName);
                }
                _item.setVirtualPackageName(_tmp_16);
                final String _tmp_17;
                if (_cursor.isNull(_cursorIndexOfEsAction)) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = _cursor.getString(_cursorIndexOfEsAction);
                }
                _item.setEsAction(_tmp_17);
                final String _tmp_18;
                if (_cursor.isNull(_cursorIndexOfAppid)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _cursor.getString(_cursorIndexOfAppid);
                }
                _item.setAppid(_tmp_18);
                final String _tmp_19;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmp_19 = null;
                } else {
                    _tmp_19 = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmp_19);
                final String _tmp_20;
                if (_cursor.isNull(_cursorIndexOfApkpkgname)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _cursor.getString(_cursorIndexOfApkpkgname);
                }
                _item.setApkpkgname(_tmp_20);
                final String _tmp_21;
                if (_cursor.isNull(_cursorIndexOfApkvername)) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = _cursor.getString(_cursorIndexOfApkvername);
                }
                _item.setApkvername(_tmp_21);
                final String _tmp_22;
                if (_cursor.isNull(_cursorIndexOfApkvercode)) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = _cursor.getString(_cursorIndexOfApkvercode);
                }
                _item.setApkvercode(_tmp_22);
                final String _tmp_23;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmp_23 = null;
                } else {
                    _tmp_23 = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.setCategory(_tmp_23);
                final String _tmp_24;
                if (_cursor.isNull(_cursorIndexOfIcon)) {
                    _tmp_24 = null;
                } else {
                    _tmp_24 = _cursor.getString(_cursorIndexOfIcon);
                }
                _item.setIcon(_tmp_24);
                final Integer _tmp_25;
                if (_cursor.isNull(_cursorIndexOfLevel)) {
                    _tmp_25 = null;
                } else {
                    _tmp_25 = _cursor.getInt(_cursorIndexOfLevel);
                }
                _item.setLevel(_tmp_25);
                final String _tmp_26;
                if (_cursor.isNull(_cursorIndexOfFileurl)) {
                    _tmp_26 = null;
                } else {
                    _tmp_26 = _cursor.getString(_cursorIndexOfFileurl);
                }
                _item.setFileurl(_tmp_26);
                final int _tmp_27;
                _tmp_27 = _cursor.getInt(_cursorIndexOfSize);
                _item.setSize(_tmp_27);
                final String _tmp_28;
                if (_cursor.isNull(_cursorIndexOfServertime)) {
                    _tmp_28 = null;
                } else {
                    _tmp_28 = _cursor.getString(_cursorIndexOfServertime);
                }
                _item.setServertime(_tmp_28);
                final Integer _tmp_29;
                if (_cursor.isNull(_cursorIndexOfDownloadsize)) {
                    _tmp_29 = null;
                } else {
                    _tmp_29 = _cursor.getInt(_cursorIndexOfDownloadsize);
                }
                _item.setDownloadsize(_tmp_29);
                final Integer _tmp_30;
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmp_30 = null;
                } else {
                    _tmp_30 = _cursor.getInt(_cursorIndexOfState);
                }
                _item.setState(_tmp_30);
                final int _tmp_31;
                _tmp_31 = _cursor.getInt(_cursorIndexOfType);
                // The stored type is kept on each item, so callers can tell the type-80 rows from
                // the type-100 rows in the returned list.
                _item.setType(_tmp_31);
                final String _tmp_32;
                if (_cursor.isNull(_cursorIndexOfMd5)) {
                    _tmp_32 = null;
                } else {
                    _tmp_32 = _cursor.getString(_cursorIndexOfMd5);
                }
                _item.setMd5(_tmp_32);
                final Integer _tmp_33;
                if (_cursor.isNull(_cursorIndexOfProgress)) {
                    _tmp_33 = null;
                } else {
                    _tmp_33 = _cursor.getInt(_cursorIndexOfProgress);
                }
                _item.setProgress(_tmp_33);
                final Integer _tmp_34;
                if (_cursor.isNull(_cursorIndexOfRelationType)) {
                    _tmp_34 = null;
                } else {
                    _tmp_34 = _cursor.getInt(_cursorIndexOfRelationType);
                }
                _item.setRelationType(_tmp_34);
                final String _tmp_35;
                if (_cursor.isNull(_cursorIndexOfRelationParent)) {
                    _tmp_35 = null;
                } else {
                    _tmp_35 = _cursor.getString(_cursorIndexOfRelationParent);
                }
                _item.setRelationParent(_tmp_35);
                final Integer _tmp_36;
                if (_cursor.isNull(_cursorIndexOfActive)) {
                    _tmp_36 = null;
                } else {
                    _tmp_36 = _cursor.getInt(_cursorIndexOfActive);
                }
                _item.setActive(_tmp_36);
                final Boolean _tmp_37;
                final Integer _tmp_38;
                if (_cursor.isNull(_cursorIndexOfUnDecode)) {
                    _tmp_38 = null;
                } else {
                    _tmp_38 = _cursor.getInt(_cursorIndexOfUnDecode);
                }
                if (_tmp_38 == null) {
                    _tmp_37 = null;
                } else {
                    _tmp_37 = _tmp_38 != 0;
                }
                _item.setUnDecode(_tmp_37);
                final String _tmp_39;
                if (_cursor.isNull(_cursorIndexOfProfUrl)) {
                    _tmp_39 = null;
                } else {
                    _tmp_39 = _cursor.getString(_cursorIndexOfProfUrl);
                }
                _item.setProfUrl(_tmp_39);
                final String _tmp_40;
                if (_cursor.isNull(_cursorIndexOfProfMd5)) {
                    _tmp_40 = null;
                } else {
                    _tmp_40 = _cursor.getString(_cursorIndexOfProfMd5);
                }
                _item.setProfMd5(_tmp_40);
                final Boolean _tmp_41;
                final Integer _tmp_42;
                if (_cursor.isNull(_cursorIndexOfMultiThreadTask)) {
                    _tmp_42 = null;
                } else {
                    _tmp_42 = _cursor.getInt(_cursorIndexOfMultiThreadTask);
                }
                if (_tmp_42 == null) {
                    _tmp_41 = null;
                } else {
                    _tmp_41 = _tmp_42 != 0;
                }
                _item.setMultiThreadTask(_tmp_41);
                final Integer _tmp_43;
                if (_cursor.isNull(_cursorIndexOfMultiThreadCount)) {
                    _tmp_43 = null;
                } else {
                    _tmp_43 = _cursor.getInt(_cursorIndexOfMultiThreadCount);
                }
                _item.setMultiThreadCount(_tmp_43);
                final String _tmp_44;
                if (_cursor.isNull(_cursorIndexOfSarftRecordNumber)) {
                    _tmp_44 = null;
                } else {
                    _tmp_44 = _cursor.getString(_cursorIndexOfSarftRecordNumber);
                }
                _item.setSarftRecordNumber(_tmp_44);
                final String _tmp_45;
                if (_cursor.isNull(_cursorIndexOfMiitRecordNumber)) {
                    _tmp_45 = null;
                } else {
                    _tmp_45 = _cursor.getString(_cursorIndexOfMiitRecordNumber);
                }
                _item.setMiitRecordNumber(_tmp_45);
                final int _tmp_46;
                _tmp_46 = _cursor.getInt(_cursorIndexOfAppClassification);
                _item.setAppClassification(_tmp_46);
                final int _tmp_47;
                _tmp_47 = _cursor.getInt(_cursorIndexOfInstallPromptEnabled);
                _item.setInstallPromptEnabled(_tmp_47);
                final int _tmp_48;
                _tmp_48 = _cursor.getInt(_cursorIndexOfPaid);
                _item.setPaid(_tmp_48);
                // An item is added only after all its fields are set. A throw partway through a
                // row propagates and the whole list is discarded.
                _result.add(_item);
            }
            // Rows appear in the order the cursor returned them, and no ORDER BY fixes that order.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose type column equals the argument, whatever its state. The argument is
     * compared with the type column, not with state.
     */
    @Override
    public List<AppDownload> findByStatus(int status) {
        // The single bound value is the whole filter. findByStatus(100) returns type-100 rows
        // including those with state -1 that getAll() leaves out, while findByStatus(80) returns
        // the same rows getAll() gives for type 80.
        final String _sql = "SELECT * FROM appdownload WHERE type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound with bindLong() directly; a primitive int has no null branch.
        _statement.bindLong(_argIndex, status);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVersionLog = CursorUtil.getColumnIndexOrThrow(_cursor, "versionLog");
            final int _cursorIndexOfIsThirdParty = CursorUtil.getColumnIndexOrThrow(_cursor, "isThirdParty");
            final int _cursorIndexOfSourceMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceMd5");
            final int _cursorIndexOfDiffUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "diffUrl");
            final int _cursorIndexOfDiffMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "diffMd5");
            final int _cursorIndexOfDiffSize = CursorUtil.getColumnIndexOrThrow(_cursor, "diffSize");
            final int _cursorIndexOfDiffErrorVerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "diffErrorVerCode");
            final int _cursorIndexOfPointChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "pointChannel");
            final int _cursorIndexOfPointType = CursorUtil.getColumnIndexOrThrow(_cursor, "pointType");
            final int _cursorIndexOfPointTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "pointTitle");
            final int _cursorIndexOfOpenParam = CursorUtil.getColumnIndexOrThrow(_cursor, "openParam");
            final int _cursorIndexOfIsSpecial = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpecial");
            final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
            final int _cursorIndexOfVirtualPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualPackageName");
            final int _cursorIndexOfEsAction = CursorUtil.getColumnIndexOrThrow(_cursor, "esAction");
            final int _cursorIndexOfAppid = CursorUtil.getColumnIndexOrThrow(_cursor, "appid");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfApkpkgname = CursorUtil.getColumnIndexOrThrow(_cursor, "apkpkgname");
            final int _cursorIndexOfApkvername = CursorUtil.getColumnIndexOrThrow(_cursor, "apkvername");
            final int _cursorIndexOfApkvercode = CursorUtil.getColumnIndexOrThrow(_cursor, "apkvercode");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfFileurl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileurl");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfServertime = CursorUtil.getColumnIndexOrThrow(_cursor, "servertime");
            final int _cursorIndexOfDownloadsize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadsize");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfRelationType = CursorUtil.getColumnIndexOrThrow(_cursor, "relationType");
            final int _cursorIndexOfRelationParent = CursorUtil.getColumnIndexOrThrow(_cursor, "relationParent");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfUnDecode = CursorUtil.getColumnIndexOrThrow(_cursor, "unDecode");
            final int _cursorIndexOfProfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profUrl");
            final int _cursorIndexOfProfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "profMd5");
            final int _cursorIndexOfMultiThreadTask = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultiThreadTask");
            final int _cursorIndexOfMultiThreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "multiThreadCount");
            final int _cursorIndexOfSarftRecordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sarftRecordNumber");
            final int _cursorIndexOfMiitRecordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "miitRecordNumber");
            final int _cursorIndexOfAppClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "appClassification");
            final int _cursorIndexOfInstallPromptEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "installPromptEnabled");
            final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
            // Pre-sized from getCount(). A type value that no row holds yields an empty list.
            final List<AppDownload> _result = new ArrayList<AppDownload>(_cursor.getCount());
            // Each row passes through the same field-by-field copy as in getAll(), with the same
            // null tests and Boolean decoding.
            while (_cursor.moveToNext()) {
                final AppDownload _item;
                _item = new AppDownload();
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfVersionLog)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfVersionLog);
                }
                _item.setVersionLog(_tmp_1);
                final Boolean _tmp_2;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsThirdParty)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsThirdParty);
                }
                if (_tmp_3 == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _tmp_3 != 0;
                }
                _item.setThirdParty(_tmp_2);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfSourceMd5)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfSourceMd5);
                }
                _item.setSourceMd5(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfDiffUrl)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfDiffUrl);
                }
                _item.setDiffUrl(_tmp_5);
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfDiffMd5)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfDiffMd5);
                }
                _item.setDiffMd5(_tmp_6);
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfDiffSize)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getInt(_cursorIndexOfDiffSize);
                }
                _item.setDiffSize(_tmp_7);
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfDiffErrorVerCode)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getInt(_cursorIndexOfDiffErrorVerCode);
                }
                _item.setDiffErrorVerCode(_tmp_8);
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfPointChannel)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfPointChannel);
                }
                _item.setPointChannel(_tmp_9);
                final Integer _tmp_10;
                if (_cursor.isNull(_cursorIndexOfPointType)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getInt(_cursorIndexOfPointType);
                }
                _item.setPointType(_tmp_10);
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfPointTitle)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfPointTitle);
                }
                _item.setPointTitle(_tmp_11);
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfOpenParam)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfOpenParam);
                }
                _item.setOpenParam(_tmp_12);
                final Boolean _tmp_13;
                final Integer _tmp_14;
                if (_cursor.isNull(_cursorIndexOfIsSpecial)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getInt(_cursorIndexOfIsSpecial);
                }
                if (_tmp_14 == null) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _tmp_14 != 0;
                }
                _item.setSpecial(_tmp_13);
                final Integer _tmp_15;
                if (_cursor.isNull(_cursorIndexOfAppType)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getInt(_cursorIndexOfAppType);
                }
                _item.setAppType(_tmp_15);
                final String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfVirtualPackageName)) {
                    _tmp_16 = null;
                } else {
                    _tmp_16 = _cursor.getString(_cursorIndexOfVirtualPackageName);
                }
                _item.setVirtualPackageName(_tmp_16);
                final String _tmp_17;
                if (_cursor.isNull(_cursorIndexOfEsAction)) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = _cursor.getString(_cursorIndexOfEsAction);
                }
                _item.setEsAction(_tmp_17);
                final String _tmp_18;
                if (_cursor.isNull(_cursorIndexOfAppid)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _cursor.getString(_cursorIndexOfAppid);
                }
                _item.setAppid(_tmp_18);
                final String _tmp_19;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmp_19 = null;
                } else {
                    _tmp_19 = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmp_19);
                final String _tmp_20;
                if (_cursor.isNull(_cursorIndexOfApkpkgname)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _cursor.getString(_cursorIndexOfApkpkgname);
                }
                _item.setApkpkgname(_tmp_20);
                final String _tmp_21;
                if (_cursor.isNull(_cursorIndexOfApkvername)) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = _cursor.getString(_cursorIndexOfApkvername);
                }
                _item.setApkvername(_tmp_21);
                final String _tmp_22;
                if (_cursor.isNull(_cursorIndexOfApkvercode)) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = _cursor.getString(_cursorIndexOfApkvercode);
                }
                _item.setApkvercode(_tmp_22);
                final String _tmp_23;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmp_23 = null;
                } else {
                    _tmp_23 = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.setCategory(_tmp_23);
                final String _tmp_24;
                if (_cursor.isNull(_cursorIndexOfIcon)) {
                    _tmp_24 = null;
                } else {
                    _tmp_24 = _cursor.getString(_cursorIndexOfIcon);
                }
                _item.setIcon(_tmp_24);
                final Integer _tmp_25;
                if (_cursor.isNull(_cursorIndexOfLevel)) {
                    _tmp_25 = null;
                } else {
                    _tmp_25 = _cursor.getInt(_cursorIndexOfLevel);
                }
                _item.setLevel(_tmp_25);
                final String _tmp_26;
                if (_cursor.isNull(_cursorIndexOfFileurl)) {
                    _tmp_26 = null;
                } else {
                    _tmp_26 = _cursor.getString(_cursorIndexOfFileurl);
                }
                _item.setFileurl(_tmp_26);
                final int _tmp_27;
                _tmp_27 = _cursor.getInt(_cursorIndexOfSize);
                _item.setSize(_tmp_27);
                final String _tmp_28;
                if (_cursor.isNull(_cursorIndexOfServertime)) {
                    _tmp_28 = null;
                } else {
                    _tmp_28 = _cursor.getString(_cursorIndexOfServertime);
                }
                _item.setServertime(_tmp_28);
                final Integer _tmp_29;
                if (_cursor.isNull(_cursorIndexOfDownloadsize)) {
                    _tmp_29 = null;
                } else {
                    _tmp_29 = _cursor.getInt(_cursorIndexOfDownloadsize);
                }
                _item.setDownloadsize(_tmp_29);
                final Integer _tmp_30;
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmp_30 = null;
                } else {
                    _tmp_30 = _cursor.getInt(_cursorIndexOfState);
                }
                _item.setState(_tmp_30);
                final int _tmp_31;
                _tmp_31 = _cursor.getInt(_cursorIndexOfType);
                // The value set here always equals the status argument, since the WHERE clause
                // matched on this column.
                _item.setType(_tmp_31);
                final String _tmp_32;
                if (_cursor.isNull(_cursorIndexOfMd5)) {
                    _tmp_32 = null;
                } else {
                    _tmp_32 = _cursor.getString(_cursorIndexOfMd5);
                }
                _item.setMd5(_tmp_32);
                final Integer _tmp_33;
                if (_cursor.isNull(_cursorIndexOfProgress)) {
                    _tmp_33 = null;
                } else {
                    _tmp_33 = _cursor.getInt(_cursorIndexOfProgress);
                }
                _item.setProgress(_tmp_33);
                final Integer _tmp_34;
                if (_cursor.isNull(_cursorIndexOfRelationType)) {
                    _tmp_34 = null;
                } else {
                    _tmp_34 = _cursor.getInt(_cursorIndexOfRelationType);
                }
                _item.setRelationType(_tmp_34);
                final String _tmp_35;
                if (_cursor.isNull(_cursorIndexOfRelationParent)) {
                    _tmp_35 = null;
                } else {
                    _tmp_35 = _cursor.getString(_cursorIndexOfRelationParent);
                }
                _item.setRelationParent(_tmp_35);
                final Integer _tmp_36;
                if (_cursor.isNull(_cursorIndexOfActive)) {
                    _tmp_36 = null;
                } else {
                    _tmp_36 = _cursor.getInt(_cursorIndexOfActive);
                }
                _item.setActive(_tmp_36);
                final Boolean _tmp_37;
                final Integer _tmp_38;
                if (_cursor.isNull(_cursorIndexOfUnDecode)) {
                    _tmp_38 = null;
                } else {
                    _tmp_38 = _cursor.getInt(_cursorIndexOfUnDecode);
                }
                if (_tmp_38 == null) {
                    _tmp_37 = null;
                } else {
                    _tmp_37 = _tmp_38 != 0;
                }
                _item.setUnDecode(_tmp_37);
                final String _tmp_39;
                if (_cursor.isNull(_cursorIndexOfProfUrl)) {
                    _tmp_39 = null;
                } else {
                    _tmp_39 = _cursor.getString(_cursorIndexOfProfUrl);
                }
                _item.setProfUrl(_tmp_39);
                final String _tmp_40;
                if (_cursor.isNull(_cursorIndexOfProfMd5)) {
                    _tmp_40 = null;
                } else {
                    _tmp_40 = _cursor.getString(_cursorIndexOfProfMd5);
                }
                _item.setProfMd5(_tmp_40);
                final Boolean _tmp_41;
                final Integer _tmp_42;
                if (_cursor.isNull(_cursorIndexOfMultiThreadTask)) {
                    _tmp_42 = null;
                } else {
                    _tmp_42 = _cursor.getInt(_cursorIndexOfMultiThreadTask);
                }
                if (_tmp_42 == null) {
                    _tmp_41 = null;
                } else {
                    _tmp_41 = _tmp_42 != 0;
                }
                _item.setMultiThreadTask(_tmp_41);
                final Integer _tmp_43;
                if (_cursor.isNull(_cursorIndexOfMultiThreadCount)) {
                    _tmp_43 = null;
                } else {
                    _tmp_43 = _cursor.getInt(_cursorIndexOfMultiThreadCount);
                }
                _item.setMultiThreadCount(_tmp_43);
                final String _tmp_44;
                if (_cursor.isNull(_cursorIndexOfSarftRecordNumber)) {
                    _tmp_44 = null;
                } else {
                    _tmp_44 = _cursor.getString(_cursorIndexOfSarftRecordNumber);
                }
                _item.setSarftRecordNumber(_tmp_44);
                final String _tmp_45;
                if (_cursor.isNull(_cursorIndexOfMiitRecordNumber)) {
                    _tmp_45 = null;
                } else {
                    _tmp_45 = _cursor.getString(_cursorIndexOfMiitRecordNumber);
                }
                _item.setMiitRecordNumber(_tmp_45);
                final int _tmp_46;
                _tmp_46 = _cursor.getInt(_cursorIndexOfAppClassification);
                _item.setAppClassification(_tmp_46);
                final int _tmp_47;
                _tmp_47 = _cursor.getInt(_cursorIndexOfInstallPromptEnabled);
                _item.setInstallPromptEnabled(_tmp_47);
                final int _tmp_48;
                _tmp_48 = _cursor.getInt(_cursorIndexOfPaid);
                _item.setPaid(_tmp_48);
                // Appended in cursor order. A row that throws during copying ends the call with no
                // list returned.
                _result.add(_item);
            }
            // The returned list belongs to the caller. Later writes through this DAO do not change
            // its entities.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Removes every row whose type is 100.
    @Override
    public void deleteByType() {
        // The check runs before the shared statement is acquired, as in the other write methods,
        // so a failed check leaves no statement to release.
        this.database.assertNotSuspendingTransaction();
        // The type value is written into the SQL, so nothing is bound. The statement is still
        // taken from deleteByTypeQuery and released after endTransaction().
        final SupportSQLiteStatement _stmt = this.deleteByTypeQuery.acquire();
        this.database.beginTransaction();
        try {
            // Removes only type-100 rows, while rows of type 80 or any other type stay. The count
            // of removed rows is dropped, so the caller cannot tell whether anything was deleted.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByTypeQuery.release(_stmt);
        }
    }
}
