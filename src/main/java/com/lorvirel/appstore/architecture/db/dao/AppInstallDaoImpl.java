/*
 * Keeps AppInstall objects in the appInfo table and reads them back. The constructor builds three
 * statements once from __db and keeps them in fields: an insert-or-replace over all 25 columns, an
 * update that writes 24 of them by packagename, and a delete by packagename; findByPackageName
 * makes a fresh select on each call. insert, update and deleteByPackageName each wrap their
 * statement in a transaction that is marked successful only after the statement ran, and read
 * turns one cursor row into an AppInstall column by column.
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

import com.lorvirel.appstore.architecture.db.entity.AppInstall;

import java.util.Collections;
import java.util.List;

/**
 * DAO of the appInfo table (apps the store installed). Rows are found, updated and deleted by
 * package name; an id of 0 on insert lets the table number the row.
 */
public final class AppInstallDaoImpl implements AppInstallDao {
    /**
     * The database that all statements belong to; its transactions wrap every write below, and its
     * thread check runs before each call.
     */
    private final RoomDatabase __db;

    /**
     * Used only by insert; binds the id and all 24 other columns of one AppInstall into the INSERT
     * OR REPLACE statement.
     */
    private final EntityInsertionAdapter<AppInstall> __insertionAdapterOfAppInstall;

    /**
     * Used only by update; binds 24 columns as new values and packagename once more as the key of
     * the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<AppInstall> __updateByPackageOfAppInstall;

    /**
     * One compiled DELETE shared across calls: acquire hands it out and release gives it back for
     * the next deleteByPackageName.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByPackageName;

    public AppInstallDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAppInstall = new EntityInsertionAdapter<AppInstall>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite picks the row id itself, while
                // any other id is stored as given. OR REPLACE removes any row that clashes with
                // the new one on the primary key or a unique index before writing, so a clash
                // overwrites instead of failing.
                return "INSERT OR REPLACE INTO `appInfo` (`id`,`appid`,`name`,`packagename`,`apkvername`,`apkvercode`,`classname`,`icon`,`remarkLevel`,`installFileSize`,`hasUpdate`,`installTime`,`version`,`classid`,`iconname`,`description`,`favorited`,`iconurl`,`sysapp`,`comapp`,`iswidget`,`versionid`,`memo`,`upgradetype`,`created`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppInstall value) {
                // Placeholder 1 is the nullif argument; id is bound as a plain long, and 0 becomes
                // NULL only inside the SQL.
                stmt.bindLong(1, value.getId());
                // Every nullable field follows this pattern: NULL when the getter returns null,
                // otherwise its value, so a null in the object becomes NULL in the column rather
                // than an empty string or 0.
                if (value.getAppid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAppid());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                // packagename alone has no null branch; bindString throws on null, so an object
                // must carry a package name before it is inserted.
                stmt.bindString(4, value.getPackagename());
                if (value.getApkvername() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getApkvername());
                }
                if (value.getApkvercode() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getApkvercode());
                }
                if (value.getClassname() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getClassname());
                }
                if (value.getIcon() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getIcon());
                }
                // remarkLevel, installFileSize and hasUpdate are the numeric fields and go in with
                // bindLong; every other optional field is bound as text.
                if (value.getRemarkLevel() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getRemarkLevel());
                }
                if (value.getInstallFileSize() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getInstallFileSize());
                }
                if (value.getHasUpdate() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getHasUpdate());
                }
                if (value.getInstallTime() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getInstallTime());
                }
                if (value.getVersion() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getVersion());
                }
                if (value.getClassid() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getClassid());
                }
                if (value.getIconname() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getIconname());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getDescription());
                }
                if (value.getFavorited() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getFavorited());
                }
                if (value.getIconurl() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getIconurl());
                }
                if (value.getSysapp() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getSysapp());
                }
                if (value.getComapp() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getComapp());
                }
                if (value.getIswidget() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getIswidget());
                }
                if (value.getVersionid() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getVersionid());
                }
                if (value.getMemo() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getMemo());
                }
                if (value.getUpgradetype() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getUpgradetype());
                }
                // created is the 25th value, matching the last placeholder of the VALUES list.
                if (value.getCreated() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getCreated());
                }
            }
        };
        // handle binds and runs the update for one object and returns how many rows changed;
        // update drops that count.
        this.__updateByPackageOfAppInstall = new EntityDeletionOrUpdateAdapter<AppInstall>(__db) {
            @Override
            public String createQuery() {
                // The row is picked by packagename, not by id, so the id in the passed object
                // plays no part and the stored id stays. No matching row means nothing changes and
                // no error is raised; every row with that name gets the new values.
                return "UPDATE `appInfo` SET `appid` = ?, `name` = ?, `packagename` = ?, `apkvername` = ?, `apkvercode` = ?, `classname` = ?, `icon` = ?, `remarkLevel` = ?, `installFileSize` = ?, `hasUpdate` = ?, `installTime` = ?, `version` = ?, `classid` = ?, `iconname` = ?, `description` = ?, `favorited` = ?, `iconurl` = ?, `sysapp` = ?, `comapp` = ?, `iswidget` = ?, `versionid` = ?, `memo` = ?, `upgradetype` = ?, `created` = ? WHERE `packagename` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppInstall value) {
                // Indexes here run one lower than in the insert because id has no placeholder:
                // appid is 1 here and 2 there, and created is 24 here and 25 there.
                if (value.getAppid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAppid());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                // The same non-null rule for packagename as in the insert applies, both here and
                // for the key at 25.
                stmt.bindString(3, value.getPackagename());
                if (value.getApkvername() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getApkvername());
                }
                if (value.getApkvercode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getApkvercode());
                }
                if (value.getClassname() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getClassname());
                }
                if (value.getIcon() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getIcon());
                }
                if (value.getRemarkLevel() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getRemarkLevel());
                }
                if (value.getInstallFileSize() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getInstallFileSize());
                }
                if (value.getHasUpdate() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getHasUpdate());
                }
                if (value.getInstallTime() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getInstallTime());
                }
                if (value.getVersion() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getVersion());
                }
                if (value.getClassid() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getClassid());
                }
                if (value.getIconname() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getIconname());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getDescription());
                }
                if (value.getFavorited() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getFavorited());
                }
                if (value.getIconurl() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getIconurl());
                }
                if (value.getSysapp() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getSysapp());
                }
                if (value.getComapp() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getComapp());
                }
                if (value.getIswidget() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getIswidget());
                }
                if (value.getVersionid() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getVersionid());
                }
                if (value.getMemo() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getMemo());
                }
                if (value.getUpgradetype() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getUpgradetype());
                }
                if (value.getCreated() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getCreated());
                }
                // Placeholder 25 is the WHERE key; the new value at 3 is the same name, so the row
                // keeps its package name.
                stmt.bindString(25, value.getPackagename());
            }
        };
        this.__preparedStmtOfDeleteByPackageName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A name that has no row deletes nothing and is not an error.
                return "DELETE FROM appInfo WHERE packagename = ?";
            }
        };
    }

    /**
     * Empty, because every column maps straight to a string or an integer, so no type converter is
     * involved.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(AppInstall appInstall) {
        // Room rejects blocking DAO calls made inside a suspending transaction; this throws at
        // once in that case, before any work is done.
        __db.assertNotSuspendingTransaction();
        // If the caller already opened a transaction, for example through runTransaction, this one
        // nests inside it, and the insert then commits or rolls back with the outer one.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAppInstall.insert(appInstall);
            // Reached only when the insert did not throw; without this mark, endTransaction rolls
            // the write back.
            __db.setTransactionSuccessful();
        } finally {
            // In finally so the transaction is closed on this thread even when binding or the
            // insert throws.
            __db.endTransaction();
        }
    }

    @Override
    public void update(AppInstall appNews) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A package name with no row leaves the table as it was, and the transaction still
            // commits.
            __updateByPackageOfAppInstall.handle(appNews);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByPackageName(String packageName) {
        __db.assertNotSuspendingTransaction();
        // Gives the shared statement, or a separate one when another call holds it at that moment;
        // it goes back through release in the finally block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPackageName.acquire();
        // Bound before the transaction opens, so a null name makes bindString throw here.
        _stmt.bindString(1, packageName);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Runs after endTransaction, so the statement is handed back whether the delete
            // committed or threw.
            __preparedStmtOfDeleteByPackageName.release(_stmt);
        }
    }

    @Override
    public AppInstall findByPackageName(String packageName) {
        // Taken from Room's query pool sized for one argument and returned by release below; LIMIT
        // 1 stops SQLite after the first match.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM appInfo WHERE packagename = ? LIMIT 1", 1);
        _statement.bindString(1, packageName);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is used as SQLite returns it, not copied first; null means the
        // query has no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // No row gives null. If several rows share one package name, this query does not fix
            // which one comes first.
            return _cursor.moveToFirst() ? read(_cursor) : null;
        } finally {
            // The cursor is closed before the query object goes back to the pool, on every path,
            // including a throw from read.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Each column is looked up by name, so the column order of SELECT * does not matter; a missing
     * column makes getColumnIndexOrThrow throw IllegalArgumentException.
     */
    private static AppInstall read(Cursor cursor) {
        final AppInstall item = new AppInstall();
        item.setId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
        // A NULL text column gives null from getString, so nullable string fields come back as
        // they were stored.
        item.setAppid(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "appid")));
        item.setName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")));
        item.setPackagename(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "packagename")));
        item.setApkvername(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "apkvername")));
        item.setApkvercode(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "apkvercode")));
        item.setClassname(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "classname")));
        item.setIcon(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "icon")));
        final int _cRemarkLevel = CursorUtil.getColumnIndexOrThrow(cursor, "remarkLevel");
        // Only the three Integer fields test isNull first, because getInt reads NULL as 0 and the
        // field could then not tell unset from 0.
        item.setRemarkLevel(cursor.isNull(_cRemarkLevel) ? null : cursor.getInt(_cRemarkLevel));
        final int _cInstallFileSize = CursorUtil.getColumnIndexOrThrow(cursor, "installFileSize");
        item.setInstallFileSize(cursor.isNull(_cInstallFileSize) ? null : cursor.getInt(_cInstallFileSize));
        final int _cHasUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "hasUpdate");
        item.setHasUpdate(cursor.isNull(_cHasUpdate) ? null : cursor.getInt(_cHasUpdate));
        item.setInstallTime(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "installTime")));
        item.setVersion(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "version")));
        item.setClassid(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "classid")));
        item.setIconname(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "iconname")));
        item.setDescription(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "description")));
        item.setFavorited(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "favorited")));
        item.setIconurl(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "iconurl")));
        item.setSysapp(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "sysapp")));
        item.setComapp(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "comapp")));
        item.setIswidget(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "iswidget")));
        item.setVersionid(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "versionid")));
        item.setMemo(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "memo")));
        item.setUpgradetype(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "upgradetype")));
        item.setCreated(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "created")));
        return item;
    }
}
