package com.lorvirel.appstore.architecture.db.dao;

import android.database.Cursor;

import androidx.room.c1.b_2;
import androidx.room.c1.c_2;
import androidx.room.f0;
import androidx.room.g0;
import androidx.room.t0;
import androidx.room.w0;
import androidx.room.z0;

import com.lorvirel.appstore.architecture.db.entity.AppBlack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import e.r.a.j_2;

/**
 * Room DAO for black_app rows, each a package name and an activity name, looked up by package.
 */
public final class BlackAppDaoImpl implements AppBlackDao {
  private final t0 __db;

  private final g0<AppBlack> __insertionAdapterOfAppBlack;

  private final f0<AppBlack> __deletionAdapterOfAppBlack;

  private final f0<AppBlack> __updateAdapterOfAppBlack;

  private final z0 __preparedStmtOfDeleteByPkg;

  private final z0 __preparedStmtOfDeleteAll;

  public BlackAppDaoImpl(t0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppBlack = new g0<AppBlack>(__db) {
      @Override
      public String d() {
        // With OR ABORT, a row rejected by a table constraint fails the statement and nothing is
        // written.
        return "INSERT OR ABORT INTO `black_app` (`apkpkgname`,`activity_name`) VALUES (?,?)";
      }

      @Override
      public void g(j_2 stmt, AppBlack value) {
        if (value.getApkpkgname() == null) {
          stmt.Z(1);
        } else {
          stmt.d(1, value.getApkpkgname());
        }
        if (value.getActivity_name() == null) {
          stmt.Z(2);
        } else {
          stmt.d(2, value.getActivity_name());
        }
      }
    };
    this.__deletionAdapterOfAppBlack = new f0<AppBlack>(__db) {
      @Override
      public String d() {
        // Deletes by package name only, and the activity name is not consulted. A null package
        // name deletes nothing.
        return "DELETE FROM `black_app` WHERE `apkpkgname` = ?";
      }

      @Override
      public void g(j_2 stmt, AppBlack value) {
        if (value.getApkpkgname() == null) {
          stmt.Z(1);
        } else {
          stmt.d(1, value.getApkpkgname());
        }
      }
    };
    this.__updateAdapterOfAppBlack = new f0<AppBlack>(__db) {
      @Override
      public String d() {
        // apkpkgname is bound both as the new value and as the match. Only the activity name of an
        // existing package changes, and the package itself is never renamed.
        return "UPDATE OR ABORT `black_app` SET `apkpkgname` = ?,`activity_name` = ? WHERE `apkpkgname` = ?";
      }

      @Override
      public void g(j_2 stmt, AppBlack value) {
        if (value.getApkpkgname() == null) {
          stmt.Z(1);
        } else {
          stmt.d(1, value.getApkpkgname());
        }
        if (value.getActivity_name() == null) {
          stmt.Z(2);
        } else {
          stmt.d(2, value.getActivity_name());
        }
        if (value.getApkpkgname() == null) {
          stmt.Z(3);
        } else {
          stmt.d(3, value.getApkpkgname());
        }
      }
    };
    this.__preparedStmtOfDeleteByPkg = new z0(__db) {
      @Override
      public String d() {
        // A null package name binds NULL and matches no row.
        final String _query = "DELETE FROM black_app WHERE apkpkgname =? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new z0(__db) {
      @Override
      public String d() {
        // Empties the whole table with no filter.
        final String _query = "DELETE FROM black_app";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final AppBlack appBlack) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfAppBlack.i(appBlack);
      __db.B();
    } finally {
      __db.h();
    }
  }

  @Override
  public AppBlack findByPackageName(final String packageName) {
    // When a package has several rows, only the first is returned. When it has none, the result is
    // null.
    final String _sql = "SELECT * FROM black_app WHERE apkpkgname = ?";
    final w0 _statement = w0.g(_sql, 1);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.Z(_argIndex);
    } else {
      _statement.d(_argIndex, packageName);
    }
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfApkpkgname = b_2.e(_cursor, "apkpkgname");
      final int _cursorIndexOfActivityName = b_2.e(_cursor, "activity_name");
      final AppBlack _result;
      if (_cursor.moveToFirst()) {
        _result = new AppBlack();
        final String _tmpApkpkgname;
        if (_cursor.isNull(_cursorIndexOfApkpkgname)) {
          _tmpApkpkgname = null;
        } else {
          _tmpApkpkgname = _cursor.getString(_cursorIndexOfApkpkgname);
        }
        _result.setApkpkgname(_tmpApkpkgname);
        final String _tmpActivity_name;
        if (_cursor.isNull(_cursorIndexOfActivityName)) {
          _tmpActivity_name = null;
        } else {
          _tmpActivity_name = _cursor.getString(_cursorIndexOfActivityName);
        }
        _result.setActivity_name(_tmpActivity_name);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.B();
    }
  }

  @Override
  public List<AppBlack> getAll() {
    final String _sql = "SELECT * FROM black_app ";
    final w0 _statement = w0.g(_sql, 0);
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfApkpkgname = b_2.e(_cursor, "apkpkgname");
      final int _cursorIndexOfActivityName = b_2.e(_cursor, "activity_name");
      // Presized from the cursor count. An empty table gives an empty list, never null.
      final List<AppBlack> _result = new ArrayList<AppBlack>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppBlack _item;
        _item = new AppBlack();
        final String _tmpApkpkgname;
        if (_cursor.isNull(_cursorIndexOfApkpkgname)) {
          _tmpApkpkgname = null;
        } else {
          _tmpApkpkgname = _cursor.getString(_cursorIndexOfApkpkgname);
        }
        _item.setApkpkgname(_tmpApkpkgname);
        final String _tmpActivity_name;
        if (_cursor.isNull(_cursorIndexOfActivityName)) {
          _tmpActivity_name = null;
        } else {
          _tmpActivity_name = _cursor.getString(_cursorIndexOfActivityName);
        }
        _item.setActivity_name(_tmpActivity_name);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.B();
    }
  }

  @Override
  public void deleteAll() {
    __db.b();
    j_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    try {
      _stmt.o();
      __db.B();
    } finally {
      __db.h();
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }
}
