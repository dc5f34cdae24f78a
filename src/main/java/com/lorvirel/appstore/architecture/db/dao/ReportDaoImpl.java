/*
 * Writes ReportTask records to the report table. The constructor prepares an insert with an
 * optional id, a delete by id, and a delete of rows created at or before a given time. insert runs
 * inside a transaction that commits only if the insert succeeds.
 */
package com.lorvirel.appstore.architecture.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;


import com.lorvirel.appstore.report.point.model.ReportTask;

import java.util.Collections;
import java.util.List;


public final class ReportDaoImpl implements ReportTaskDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReportTask> __insertionAdapterOfReportTask;

  private final EntityDeletionOrUpdateAdapter<ReportTask> __deletionAdapterOfReportTask;

  private final SharedSQLiteStatement __preparedStmtOfClearOld;

  public ReportDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportTask = new EntityInsertionAdapter<ReportTask>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an unset id of 0 as NULL, so an integer primary key assigns a fresh
        // id. An id of 42 is inserted as 42.
        return "INSERT OR ABORT INTO `report` (`id`,`reportUrl`,`requestBody`,`createDate`,`ua`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportTask value) {
        stmt.bindLong(1, value.getId());
        if (value.getReportUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReportUrl());
        }
        if (value.getRequestBody() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRequestBody());
        }
        // createDate is bound as a plain long.
        stmt.bindLong(4, value.getCreateDate());
        if (value.getUa() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUa());
        }
      }
    };
    this.__deletionAdapterOfReportTask = new EntityDeletionOrUpdateAdapter<ReportTask>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `report` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportTask value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfClearOld = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Inclusive cutoff: with a bound value of 1000, rows whose createDate is 1000 or earlier
        // are deleted.
        final String _query = "DELETE FROM  report WHERE createDate <= ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final ReportTask task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
      __insertionAdapterOfReportTask.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
