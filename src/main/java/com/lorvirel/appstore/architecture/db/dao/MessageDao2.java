/*
 * Keeps rows of an int messageId and a long date in the message table. The constructor builds an
 * insert-or-replace adapter and a shared delete statement once, and later calls reuse them. Writes
 * run inside a transaction so that a failure rolls back. getAll copies every row into a new
 * Message, then closes its cursor and releases its pooled query.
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

import com.lorvirel.appstore.architecture.db.entity.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the message table. It offers insert, read-all and delete-all.
 */
public final class MessageDao2 implements MessageDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<Message> insertionAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public MessageDao2(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Message>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Message value) {
                // Both columns are primitives, so no null checks are needed; the position order
                // must match createQuery.
                stmt.bindLong(1, value.getMessageId());
                stmt.bindLong(2, value.getDate());
            }

            @Override
            public String createQuery() {
                // A row that clashes on a unique or primary key is replaced, so inserting a
                // message whose key already exists overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `message` (`messageId`,`date`) VALUES (?,?)";
            }
        };
        // Compiles its SQL once and hands out the same statement to each deleteAll call while no
        // other call holds it.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM message";
            }
        };
    }

    @Override
    public List<Message> getAll() {
        // The query has no arguments, but the pooled query still has to be released, which the
        // finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM message", 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            // Presized from the row count; an empty table gives an empty list, not null.
            final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Message _item;
                _item = new Message();
                final int _tmpMessageId;
                _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
                _item.setMessageId(_tmpMessageId);
                final long _tmpDate;
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                _item.setDate(_tmpDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(final Message message) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(message);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is taken before the transaction and given back in finally after
        // endTransaction, so the next deleteAll can reuse it even if this one throws.
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // Removes every row in the table; the count it returns is not used.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    /**
     * No type converters are needed, since both columns are plain numbers.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
