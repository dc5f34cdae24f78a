/*
 * Stores, deletes and reads RelationApp rows of the relation table for the RoomDatabase passed in.
 * The constructor compiles one insert adapter and two delete statements. insert wraps the adapter
 * in a transaction, and both delete methods share one private helper that binds a single string
 * and runs its statement in a transaction. The two finders bind their arguments and hand the query
 * to a shared reader, which walks the cursor, maps each row through read and releases the cursor
 * and the statement. Apart from the database, the compiled statements are the only state, and each
 * is acquired and released around one use.
 */
package com.lorvirel.appstore.architecture.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorvirel.appstore.architecture.db.entity.RelationApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO of the relation table (apps downloaded along with a parent app). An id of 0 on insert lets
 * the table number the row; booleans are stored as 0 and 1.
 */
public final class RelationAppDao_Impl implements RelationAppDao {
    private final RoomDatabase __db;

    /**
     * Built once in the constructor; its bind method maps the thirty fields of a RelationApp onto
     * the placeholders of the insert.
     */
    private final EntityInsertionAdapter<RelationApp> __insertionAdapterOfRelationApp;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByPackageName;

    /**
     * A second delete statement, keyed on the parent package instead of the row's own package
     * name.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByParentPackage;

    public RelationAppDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRelationApp = new EntityInsertionAdapter<RelationApp>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a row that breaks a table constraint fail the insert with an
                // exception instead of replacing the old row, unlike the appOrder table. The
                // thirty columns and thirty placeholders line up one to one with the binding
                // indexes below.
                return "INSERT OR ABORT INTO `relation` (`id`,`appid`,`title`,`apkpkgname`,`apkvername`,`apkvercode`,`category`,`icon`,`level`,`fileurl`,`size`,`servertime`,`downloadsize`,`state`,`type`,`md5`,`progress`,`relationType`,`relationParent`,`active`,`unDecode`,`profUrl`,`profMd5`,`isMultiThreadTask`,`multiThreadCount`,`sarftRecordNumber`,`miitRecordNumber`,`appClassification`,`installPromptEnabled`,`paid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RelationApp value) {
                stmt.bindLong(1, value.getId());
                // Nullable fields are checked first: a null value is bound as SQL NULL, and
                // anything else is bound by its own type.
                if (value.getAppid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAppid());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                // The package name here and the version code below are bound without a null check,
                // so both must be non-null or the insert throws before it reaches the table.
                stmt.bindString(4, value.getApkpkgname());
                if (value.getApkvername() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getApkvername());
                }
                stmt.bindString(6, value.getApkvercode());
                if (value.getCategory() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCategory());
                }
                if (value.getIcon() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getIcon());
                }
                if (value.getLevel() == null) {
                    stmt.bindNull(9);
                } else {
                    // Integer fields are unboxed and widened to long for binding, and read turns
                    // them back into Integer values.
                    stmt.bindLong(9, value.getLevel());
                }
                if (value.getFileurl() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getFileurl());
                }
                // size, type and the last three columns are primitives and are always bound, with
                // no NULL case.
                stmt.bindLong(11, value.getSize());
                if (value.getServertime() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getServertime());
                }
                if (value.getDownloadsize() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getDownloadsize());
                }
                if (value.getState() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getState());
                }
                stmt.bindLong(15, value.getType());
                if (value.getMd5() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getMd5());
                }
                if (value.getProgress() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getProgress());
                }
                if (value.getRelationType() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.getRelationType());
                }
                if (value.getRelationParent() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getRelationParent());
                }
                if (value.getActive() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, value.getActive());
                }
                if (value.getUnDecode() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, value.getUnDecode() ? 1 : 0);
                }
                if (value.getProfUrl() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getProfUrl());
                }
                if (value.getProfMd5() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getProfMd5());
                }
                if (value.isMultiThreadTask() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindLong(24, value.isMultiThreadTask() ? 1 : 0);
                }
                if (value.getMultiThreadCount() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindLong(25, value.getMultiThreadCount());
                }
                if (value.getSarftRecordNumber() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getSarftRecordNumber());
                }
                if (value.getMiitRecordNumber() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getMiitRecordNumber());
                }
                stmt.bindLong(28, value.getAppClassification());
                stmt.bindLong(29, value.getInstallPromptEnabled());
                // Index 30 is the last placeholder, so adding a column means extending both the
                // column list and this numbering.
                stmt.bindLong(30, value.getPaid());
            }
        };
        // acquire hands out the compiled statement, and a release must follow every acquire, which
        // the delete helper does in its finally block.
        this.__preparedStmtOfDeleteByPackageName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM relation WHERE apkpkgname = ?";
            }
        };
        this.__preparedStmtOfDeleteByParentPackage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM relation WHERE relationParent = ?";
            }
        };
    }

    /**
     * No type converters are needed, since every bound field maps to a plain SQLite string or
     * integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(RelationApp appInstall) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A constraint failure under OR ABORT throws out of here. setTransactionSuccessful is
            // then skipped and endTransaction rolls back, so the exception reaches the caller with
            // nothing written.
            __insertionAdapterOfRelationApp.insert(appInstall);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByPackageName(String packageName) {
        // Removes every row with this apkpkgname, whatever its relationType or parent.
        delete(__preparedStmtOfDeleteByPackageName, packageName);
    }

    @Override
    public void deleteByParentPackage(String parentPackage) {
        // Removes all rows that name this package as their parent, for example every app
        // downloaded along with it.
        delete(__preparedStmtOfDeleteByParentPackage, parentPackage);
    }

    /**
     * Shared body of both deletes. The value fills the statement's single placeholder, so it must
     * be non-null, and the statement is released after the transaction ends, even on failure.
     */
    private void delete(SharedSQLiteStatement statement, String value) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = statement.acquire();
        _stmt.bindString(1, value);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            statement.release(_stmt);
        }
    }

    @Override
    public RelationApp findByPackageAndVersion(String packageName, int relationType) {
        // Callers (AppDbRepository.getRelationApp) pass the relation type: 110 a main app, 111 a related one.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM relation WHERE apkpkgname = ? AND relationType = ? LIMIT 1", 2);
        // The package fills the first placeholder and the relation type the second, so a row
        // matches only when both are equal.
        _statement.bindString(1, packageName);
        _statement.bindLong(2, relationType);
        final List<RelationApp> _result = query(_statement);
        // LIMIT 1 keeps the list to one row at most, so the first element is the answer and an
        // empty list gives null. For example, a package stored only under one relation type but
        // asked for under another returns null.
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override
    public List<RelationApp> findAllByParentPackage(String parentPackage) {
        // Rows whose relationParent is NULL never match the equality test, so a parent query never
        // returns apps with no parent, and no match gives an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM relation WHERE relationParent = ?", 1);
        _statement.bindString(1, parentPackage);
        return query(_statement);
    }

    /**
     * Takes ownership of the statement: it is released here in finally, so callers must not use it
     * after this returns. Each row becomes a RelationApp through read, in cursor order.
     */
    private List<RelationApp> query(RoomSQLiteQuery statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
            final List<RelationApp> _result = new ArrayList<RelationApp>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(read(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    /**
     * Every column index is looked up by name on each row, so a column missing from the result
     * throws instead of reading the wrong field.
     */
    private static RelationApp read(Cursor cursor) {
        final RelationApp item = new RelationApp();
        // id carries the number the table assigned, not the 0 that may have been inserted.
        item.setId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
        item.setAppid(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "appid")));
        item.setTitle(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "title")));
        item.setApkpkgname(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "apkpkgname")));
        item.setApkvername(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "apkvername")));
        item.setApkvercode(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "apkvercode")));
        item.setCategory(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "category")));
        item.setIcon(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "icon")));
        final int _cLevel = CursorUtil.getColumnIndexOrThrow(cursor, "level");
        // Nullable numeric columns test isNull first, so a stored NULL comes back as null rather
        // than 0.
        item.setLevel(cursor.isNull(_cLevel) ? null : cursor.getInt(_cLevel));
        item.setFileurl(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "fileurl")));
        // Non-null numeric columns such as size are read directly with getInt.
        item.setSize(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "size")));
        item.setServertime(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "servertime")));
        final int _cDownloadsize = CursorUtil.getColumnIndexOrThrow(cursor, "downloadsize");
        item.setDownloadsize(cursor.isNull(_cDownloadsize) ? null : cursor.getInt(_cDownloadsize));
        final int _cState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
        item.setState(cursor.isNull(_cState) ? null : cursor.getInt(_cState));
        item.setType(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "type")));
        item.setMd5(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "md5")));
        final int _cProgress = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
        item.setProgress(cursor.isNull(_cProgress) ? null : cursor.getInt(_cProgress));
        final int _cRelationType = CursorUtil.getColumnIndexOrThrow(cursor, "relationType");
        item.setRelationType(cursor.isNull(_cRelationType) ? null : cursor.getInt(_cRelationType));
        item.setRelationParent(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "relationParent")));
        final int _cActive = CursorUtil.getColumnIndexOrThrow(cursor, "active");
        item.setActive(cursor.isNull(_cActive) ? null : cursor.getInt(_cActive));
        final int _cUnDecode = CursorUtil.getColumnIndexOrThrow(cursor, "unDecode");
        // Any nonzero value reads as true and zero as false, while NULL stays null.
        item.setUnDecode(cursor.isNull(_cUnDecode) ? null : cursor.getInt(_cUnDecode) != 0);
        item.setProfUrl(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "profUrl")));
        item.setProfMd5(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "profMd5")));
        final int _cMultiThreadTask = CursorUtil.getColumnIndexOrThrow(cursor, "isMultiThreadTask");
        item.setMultiThreadTask(cursor.isNull(_cMultiThreadTask) ? null : cursor.getInt(_cMultiThreadTask) != 0);
        final int _cMultiThreadCount = CursorUtil.getColumnIndexOrThrow(cursor, "multiThreadCount");
        item.setMultiThreadCount(cursor.isNull(_cMultiThreadCount) ? null : cursor.getInt(_cMultiThreadCount));
        item.setSarftRecordNumber(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "sarftRecordNumber")));
        item.setMiitRecordNumber(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "miitRecordNumber")));
        item.setAppClassification(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "appClassification")));
        item.setInstallPromptEnabled(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "installPromptEnabled")));
        item.setPaid(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "paid")));
        return item;
    }
}
