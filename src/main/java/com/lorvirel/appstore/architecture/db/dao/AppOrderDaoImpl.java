/*
 * Stores and reads AppOrder rows in the appOrder table of the RoomDatabase passed in. The
 * constructor builds the insert adapter and the delete statement once. insert and deleteByOrderId
 * run them inside a transaction. getAll and findByOrderId acquire a pooled query, walk its cursor
 * and turn each row into an AppOrder through read. Every path releases its cursor and statement in
 * a finally block, so a failing query still returns them to their pools.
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

import com.lorvirel.appstore.architecture.db.entity.AppOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO of the appOrder table (one row per reserved package). The order id of the interface is the
 * package name, the table's key.
 */
public final class AppOrderDaoImpl implements AppOrderDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AppOrder> __insertionAdapterOfAppOrder;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByOrderId;

    public AppOrderDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAppOrder = new EntityInsertionAdapter<AppOrder>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means that inserting an order whose key already exists overwrites
                // that row, so reserving the same package again only updates its time instead of
                // throwing.
                return "INSERT OR REPLACE INTO `appOrder` (`time`,`packageName`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppOrder value) {
                stmt.bindLong(1, value.getTime());
                // Placeholder order follows the column list: time is 1 and packageName is 2.
                // Binding a null package name throws here, before anything is written.
                stmt.bindString(2, value.getPackageName());
            }
        };
        this.__preparedStmtOfDeleteByOrderId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM appOrder WHERE packageName = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(AppOrder appInstall) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the write back.
            __insertionAdapterOfAppOrder.insert(appInstall);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByOrderId(String orderId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOrderId.acquire();
        _stmt.bindString(1, orderId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released after the transaction ends, so it goes back for reuse even
            // when the delete fails.
            __preparedStmtOfDeleteByOrderId.release(_stmt);
        }
    }

    @Override
    public List<AppOrder> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM appOrder", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Capacity is the row count, and an empty table gives an empty list, not null.
            final List<AppOrder> _result = new ArrayList<AppOrder>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(read(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public AppOrder findByOrderId(String orderId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM appOrder WHERE packageName = ?", 1);
        _statement.bindString(1, orderId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Only the first row is read, and no match returns null.
            return _cursor.moveToFirst() ? read(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    private static AppOrder read(Cursor cursor) {
        final AppOrder item = new AppOrder();
        // Columns are found by name, so their order in the table does not matter, and a missing
        // column throws.
        item.setTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "time")));
        item.setPackageName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "packageName")));
        return item;
    }
}
