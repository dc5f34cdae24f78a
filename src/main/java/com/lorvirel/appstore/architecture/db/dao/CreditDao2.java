/*
 * Maps Credit objects to the credit table, whose rows hold a userToken and two long values,
 * firstLoginTime and launchTime. The constructor prepares an insert-or-replace adapter and an
 * update adapter that bind the three fields in column order. insert runs the first adapter inside
 * a transaction, and findByUserId reads at most one row back into a new Credit. The lookup
 * releases its cursor and pooled query in a finally block, so a failed read still frees them.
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

import com.lorvirel.appstore.architecture.db.entity.Credit;

import java.util.Collections;
import java.util.List;

public final class CreditDao2 implements CreditDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<Credit> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<Credit> updateAdapter;

    public CreditDao2(RoomDatabase database) {
        this.database = database;
        // The three positions follow the column list in createQuery, and a null userToken goes
        // through bindNull since bindString does not accept null.
        this.insertionAdapter = new EntityInsertionAdapter<Credit>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Credit value) {
                if (value.getUserToken() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserToken());
                }
                stmt.bindLong(2, value.getFirstLoginTime());
                stmt.bindLong(3, value.getLaunchTime());
            }

            @Override
            public String createQuery() {
                // On a clash with an existing row's unique or primary key, SQLite deletes that row
                // and stores this one, so insert can overwrite instead of failing.
                return "INSERT OR REPLACE INTO `credit` (`userToken`,`firstLoginTime`,`launchTime`) VALUES (?,?,?)";
            }
        };
        // Binds the three SET values, then the same userToken again at position 4 for the WHERE
        // clause, so it only reaches a row that already has that token; a null token matches
        // nothing.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Credit>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Credit value) {
                if (value.getUserToken() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserToken());
                }
                stmt.bindLong(2, value.getFirstLoginTime());
                stmt.bindLong(3, value.getLaunchTime());
                if (value.getUserToken() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUserToken());
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `credit` SET `userToken` = ?,`firstLoginTime` = ?,`launchTime` = ? WHERE `userToken` = ?";
            }
        };
    }

    @Override
    public Credit findByUserId(final String userToken) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM credit WHERE userToken = ?", 1);
        int _argIndex = 1;
        // A null userToken is bound as NULL, which "userToken = ?" never matches, so the method
        // then returns null.
        if (userToken == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userToken);
        }
        this.database.assertNotSuspendingTransaction();
        final Credit result;
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
            final int _cursorIndexOfFirstLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLoginTime");
            final int _cursorIndexOfLaunchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "launchTime");
            // Only the first matching row is read; no match gives null.
            if (_cursor.moveToFirst()) {
                result = new Credit();
                final String _tmpUserToken;
                if (_cursor.isNull(_cursorIndexOfUserToken)) {
                    _tmpUserToken = null;
                } else {
                    _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
                }
                result.setUserToken(_tmpUserToken);
                final long _tmpFirstLoginTime;
                // Both times are read with getLong, matching the bindLong used when writing them.
                _tmpFirstLoginTime = _cursor.getLong(_cursorIndexOfFirstLoginTime);
                result.setFirstLoginTime(_tmpFirstLoginTime);
                final long _tmpLaunchTime;
                _tmpLaunchTime = _cursor.getLong(_cursorIndexOfLaunchTime);
                result.setLaunchTime(_tmpLaunchTime);
            } else {
                result = null;
            }
        } finally {
            // The cursor is closed first, then the pooled query is released, even if reading
            // throws.
            _cursor.close();
            _statement.release();
        }
        return result;
    }

    @Override
    public void insert(final Credit credit) {
        // A failure inside the adapter skips setTransactionSuccessful, so endTransaction rolls the
        // write back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(credit);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * No type converters are needed, since each column is a string or a long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
