package com.lorvirel.appstore.architecture.db.dao;

import androidx.room.f0;
import androidx.room.g0;
import androidx.room.t0;
import androidx.room.z0;

import com.lorvirel.appstore.report.point.model.ReportTask;

import java.util.Collections;
import java.util.List;

import e.r.a.j_2;

/**
 * Room DAO for the report table of queued report requests.
 */
public final class ReportDaoImpl implements ReportTaskDao {
  private final t0 __db;

  private final g0<ReportTask> __insertionAdapterOfReportTask;

  private final f0<ReportTask> __deletionAdapterOfReportTask;

  private final z0 __preparedStmtOfClearOld;

  public ReportDaoImpl(t0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportTask = new g0<ReportTask>(__db) {
      @Override
      public String d() {
        // nullif(?, 0) stores an id of 0 as NULL, so a task without an id yet is inserted without
        // one. Any other id is written as given.
        return "INSERT OR ABORT INTO `report` (`id`,`reportUrl`,`requestBody`,`createDate`,`ua`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void g(j_2 stmt, ReportTask value) {
        stmt.D(1, value.getId());
        if (value.getReportUrl() == null) {
          stmt.Z(2);
        } else {
          stmt.d(2, value.getReportUrl());
        }
        if (value.getRequestBody() == null) {
          stmt.Z(3);
        } else {
          stmt.d(3, value.getRequestBody());
        }
        stmt.D(4, value.getCreateDate());
        if (value.getUa() == null) {
          stmt.Z(5);
        } else {
          stmt.d(5, value.getUa());
        }
      }
    };
    this.__deletionAdapterOfReportTask = new f0<ReportTask>(__db) {
      @Override
      public String d() {
        // Matches on id alone, and the other fields of the task are not consulted.
        return "DELETE FROM `report` WHERE `id` = ?";
      }

      @Override
      public void g(j_2 stmt, ReportTask value) {
        stmt.D(1, value.getId());
      }
    };
    this.__preparedStmtOfClearOld = new z0(__db) {
      @Override
      public String d() {
        // Deletes every row whose createDate is less than or equal to the bound value, so a row
        // exactly at the cutoff is removed too.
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
    __db.b();
    __db.c();
    try {
      __deletionAdapterOfReportTask.h(task);
      __db.B();
    } finally {
      __db.h();
    }
  }
}
