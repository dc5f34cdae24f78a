/*
 * Maps CreditApp objects to and from rows of the creditApp table through Room. The constructor
 * builds two reusable statement adapters, one for insert-or-replace and one for update, and both
 * bind the nine entity fields in the same column order. insert and update wrap those adapters in a
 * transaction, so a failed write is rolled back. The two finders bind their arguments into a
 * pooled query and copy the cursor column by column into new CreditApp objects. They close the
 * cursor and return the query to its pool before returning.
 */
package com.lorvirel.appstore.architecture.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorvirel.appstore.architecture.db.entity.CreditApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CreditAppDao2 implements CreditAppDao {
    /**
     * The database that every adapter and query in this class runs against; it also owns the
     * transactions opened by insert and update.
     */
    private final RoomDatabase database;

    /**
     * Built once in the constructor and reused for each insert; as a shared statement it compiles
     * its SQL once and hands the same statement out again on later calls.
     */
    private final EntityInsertionAdapter<CreditApp> insertionAdapter;

    /**
     * Reused by update; its SQL sets all nine columns and picks the row by userToken and
     * packageName.
     */
    private final EntityDeletionOrUpdateAdapter<CreditApp> updateAdapter;

    public CreditAppDao2(RoomDatabase database) {
        this.database = database;
        // Positions 1 to 9 must follow the column list in createQuery; moving a column in one
        // place but not the other would store values in the wrong columns.
        this.insertionAdapter = new EntityInsertionAdapter<CreditApp>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, CreditApp value) {
                // Nullable strings go through bindNull, since bindString does not accept a null
                // value.
                if (value.getUserToken() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserToken());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPackageName());
                }
                stmt.bindLong(3, value.getAppState());
                final int _tmp;
                // SQLite has no boolean type, so hasCredit is stored as 1 for true and 0 for
                // false; the finders read any nonzero value back as true.
                _tmp = value.getHasCredit() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                if (value.getCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCode());
                }
                if (value.getScore() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getScore());
                }
                if (value.getVersionName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getVersionName());
                }
                stmt.bindLong(8, value.getVersionCode());
                stmt.bindLong(9, value.getCreditActiveId());
            }

            @Override
            public String createQuery() {
                // With REPLACE, a new row that clashes with an existing row on a unique or primary
                // key makes SQLite delete the old row and store this one, so insert can overwrite
                // instead of failing.
                return "INSERT OR REPLACE INTO `creditApp` (`userToken`,`packageName`,`appState`,`hasCredit`,`code`,`score`,`versionName`,`versionCode`,`creditActiveId`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds the nine SET values first, then the two WHERE values at positions 10 and 11.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CreditApp>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, CreditApp value) {
                if (value.getUserToken() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserToken());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPackageName());
                }
                stmt.bindLong(3, value.getAppState());
                final int _tmp;
                _tmp = value.getHasCredit() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                if (value.getCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCode());
                }
                if (value.getScore() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getScore());
                }
                if (value.getVersionName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getVersionName());
                }
                stmt.bindLong(8, value.getVersionCode());
                stmt.bindLong(9, value.getCreditActiveId());
                // The WHERE key comes from the same object as the SET values, so the update only
                // reaches a row that already holds this userToken and packageName; for userToken
                // "u1" and packageName "p1", positions 1 and 10 both get "u1" and positions 2 and
                // 11 both get "p1".
                if (value.getUserToken() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getUserToken());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPackageName());
                }
            }

            @Override
            public String createQuery() {
                // ABORT makes a constraint clash undo this statement's changes and throw. If no
                // row matches, or a key part is null (NULL = NULL is never true in SQL), nothing
                // is written and no error is raised.
                return "UPDATE OR ABORT `creditApp` SET `userToken` = ?,`packageName` = ?,`appState` = ?,`hasCredit` = ?,`code` = ?,`score` = ?,`versionName` = ?,`versionCode` = ?,`creditActiveId` = ? WHERE `userToken` = ? AND `packageName` = ?";
            }
        };
    }

    @Override
    public void insert(final CreditApp app) {
        // Room's check that this blocking call is not made from the context of a suspending
        // transaction, done before any transaction is opened.
        this.database.assertNotSuspendingTransaction();
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back; inside an outer transaction this one nests and commits only with the outer
        // one.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(app);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public CreditApp findByPackageAndUser(final String userToken, final String packageName) {
        // Takes a pooled query sized for two arguments; it must go back to the pool once the
        // cursor is finished, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM creditApp WHERE userToken = ? AND packageName =?", 2);
        int _argIndex = 1;
        // A null argument is bound as SQL NULL, and "userToken = NULL" matches no row, so a null
        // token or package name makes this method return null.
        if (userToken == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userToken);
        }
        _argIndex = 2;
        if (packageName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, packageName);
        }
        this.database.assertNotSuspendingTransaction();
        final CreditApp result;
        // false means the cursor is used directly rather than copied, and null means the query has
        // no cancellation signal.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Columns are looked up by name, so the order that SELECT * returns does not matter; a
            // missing column throws here before any row is read.
            final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfAppState = CursorUtil.getColumnIndexOrThrow(_cursor, "appState");
            final int _cursorIndexOfHasCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCredit");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
            final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
            final int _cursorIndexOfCreditActiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "creditActiveId");
            // Only the first matching row is used; with no match the result is null, and if
            // several rows match the rest are ignored, in no fixed order since the query has no
            // ORDER BY.
            if (_cursor.moveToFirst()) {
                result = new CreditApp();
                final String _tmpUserToken;
                if (_cursor.isNull(_cursorIndexOfUserToken)) {
                    _tmpUserToken = null;
                } else {
                    _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
                }
                result.setUserToken(_tmpUserToken);
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                result.setPackageName(_tmpPackageName);
                final int _tmpAppState;
                _tmpAppState = _cursor.getInt(_cursorIndexOfAppState);
                result.setAppState(_tmpAppState);
                // Reverses the 1/0 encoding from the adapters: 0 gives false, any other integer,
                // such as 2, gives true.
                final boolean _tmpHasCredit;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHasCredit);
                _tmpHasCredit = _tmp != 0;
                result.setHasCredit(_tmpHasCredit);
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                result.setCode(_tmpCode);
                final String _tmpScore;
                if (_cursor.isNull(_cursorIndexOfScore)) {
                    _tmpScore = null;
                } else {
                    _tmpScore = _cursor.getString(_cursorIndexOfScore);
                }
                result.setScore(_tmpScore);
                final String _tmpVersionName;
                if (_cursor.isNull(_cursorIndexOfVersionName)) {
                    _tmpVersionName = null;
                } else {
                    _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
                }
                result.setVersionName(_tmpVersionName);
                final int _tmpVersionCode;
                _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
                result.setVersionCode(_tmpVersionCode);
                final int _tmpCreditActiveId;
                _tmpCreditActiveId = _cursor.getInt(_cursorIndexOfCreditActiveId);
                result.setCreditActiveId(_tmpCreditActiveId);
            } else {
                result = null;
            }
        } finally {
            // The cursor is closed before the query goes back to the pool, and both happen even
            // when reading a row throws.
            _cursor.close();
            _statement.release();
        }
        return result;
    }

    @Override
    public void update(final CreditApp app) {
        // Same transaction pattern as insert; handle returns the number of changed rows, which is
        // not kept here, so the caller cannot tell a missed row from a written one.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(app);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<CreditApp> findByUserId(final String userToken) {
        // One-argument pooled query; a null userToken is bound as NULL and so matches nothing,
        // giving an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM creditApp WHERE userToken = ?", 1);
        int _argIndex = 1;
        if (userToken == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userToken);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfAppState = CursorUtil.getColumnIndexOrThrow(_cursor, "appState");
            final int _cursorIndexOfHasCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCredit");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
            final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
            final int _cursorIndexOfCreditActiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "creditActiveId");
            // Presized from the row count; the list is returned even when empty, never null.
            final List<CreditApp> _result = new ArrayList<CreditApp>(_cursor.getCount());
            // The cursor starts before the first row, so the loop visits each row once, in
            // whatever order SQLite returns them.
            while (_cursor.moveToNext()) {
                final CreditApp _item;
                _item = new CreditApp();
                final String _tmpUserToken;
                if (_cursor.isNull(_cursorIndexOfUserToken)) {
                    _tmpUserToken = null;
                } else {
                    _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
                }
                _item.setUserToken(_tmpUserToken);
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                _item.setPackageName(_tmpPackageName);
                final int _tmpAppState;
                _tmpAppState = _cursor.getInt(_cursorIndexOfAppState);
                _item.setAppState(_tmpAppState);
                final boolean _tmpHasCredit;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHasCredit);
                _tmpHasCredit = _tmp != 0;
                _item.setHasCredit(_tmpHasCredit);
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                _item.setCode(_tmpCode);
                final String _tmpScore;
                if (_cursor.isNull(_cursorIndexOfScore)) {
                    _tmpScore = null;
                } else {
                    _tmpScore = _cursor.getString(_cursorIndexOfScore);
                }
                _item.setScore(_tmpScore);
                final String _tmpVersionName;
                if (_cursor.isNull(_cursorIndexOfVersionName)) {
                    _tmpVersionName = null;
                } else {
                    _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
                }
                _item.setVersionName(_tmpVersionName);
                final int _tmpVersionCode;
                _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
                _item.setVersionCode(_tmpVersionCode);
                final int _tmpCreditActiveId;
                _tmpCreditActiveId = _cursor.getInt(_cursorIndexOfCreditActiveId);
                _item.setCreditActiveId(_tmpCreditActiveId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reports that this DAO needs no type converters, since every column maps to a string, integer
     * or boolean handled directly in the bind and read code above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
