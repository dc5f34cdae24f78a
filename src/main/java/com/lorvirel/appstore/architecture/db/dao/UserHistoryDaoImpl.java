/*
 * Maps ResponseUser objects to rows of the userHistory table through Room's statement helpers, and
 * maps rows back through cursor reads. The constructor builds four statement holders on the shared
 * __db: an INSERT OR ABORT adapter, an UPDATE adapter that picks rows by isLogin and userToken, a
 * delete-by-userToken statement and a delete-everything statement. insert() runs the UPDATE
 * adapter and returns how many rows it changed, while update() runs the INSERT adapter.
 * findByUserId() and getAll() run SELECT * queries and copy all 46 columns into new ResponseUser
 * objects, turning SQL NULL into null for reference-typed fields. Every public data method first
 * calls assertNotSuspendingTransaction() on __db.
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


import com.lorvirel.appstore.login.model.response.ResponseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


/**
 * Reads and writes the userHistory table for ResponseUser, 46 columns per row. Every write method
 * keeps its statement work between beginTransaction() and endTransaction() on __db.
 */
public final class UserHistoryDaoImpl implements ResponseUserDao {
    /**
     * Database handle given to the constructor. Each statement holder below is built on it, and
     * every method opens its transactions and cursors through it, so all of them act on one
     * database.
     */
    private final RoomDatabase __db;

    /**
     * Holds the INSERT OR ABORT SQL and its 46-value binding. Only update() uses it.
     */
    private final EntityInsertionAdapter<ResponseUser> __insertionAdapterOfResponseUser;

    /**
     * Holds the UPDATE SQL and its 48-value binding: 46 SET values plus the two WHERE keys. Only
     * insert() uses it, through handle().
     */
    private final EntityDeletionOrUpdateAdapter<ResponseUser> __updateAdapterOfResponseUser;

    /**
     * One compiled DELETE with a single userToken placeholder, reused by each deleteByUserId()
     * call through acquire() and release().
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

    /**
     * One compiled DELETE with no placeholders, reused by each deleteAll() call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only builds the statement holders, and no SQL runs here. Each holder's createQuery() text is
     * compiled later, when that holder is first used.
     */
    public UserHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The SQL in createQuery() and the bindings in bind() must agree in count and order: 46
        // columns, 46 placeholders.
        this.__insertionAdapterOfResponseUser = new EntityInsertionAdapter<ResponseUser>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT makes a row that breaks a table constraint end the statement
                // with an error, rather than replacing or skipping the existing row. The column
                // list fixes the placeholder numbers used in bind(): time is 1, userId 2, and so on
                // to sourcePackageName at 46. Adding or reordering a column shifts every later
                // index here and in the update binding.
                return "INSERT OR ABORT INTO `userHistory` (`time`,`userId`,`appId`,`baiduId`,`umengId`,`province`,`city`,`latitude`,`longitude`,`ip`,`openId`,`nickname`,`headImage`,`phone`,`sex`,`status`,`lastLoginDate`,`lastLoginIp`,`lastLoginMac`,`createDate`,`channelcode`,`model`,`manufacturer`,`brand`,`exp`,`explevel`,`currLevelExp`,`nextLevelExp`,`isNewUser`,`isLogin`,`userToken`,`code`,`accessToken`,`account_name`,`avatarurl`,`birthday`,`email`,`homeaddr`,`huanid`,`mobile`,`tid`,`token`,`id`,`delFlag`,`virCoin`,`sourcePackageName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Reference-typed getters go through a null check, so a null field becomes SQL NULL.
            // The primitive getters (time, userId, lastLoginDate, createDate, the experience
            // fields, isNewUser, id, virCoin) are bound directly and can never write NULL.
            @Override
            public void bind(SupportSQLiteStatement statement, ResponseUser value) {
                // Placeholder indexes start at 1 and follow the column list in createQuery() in order.
                statement.bindLong(1, value.getTime());
                statement.bindLong(2, value.getUserId());
                // bindString expects a non-null value, so every String column needs this null
                // branch. Without it, a ResponseUser with a null appId would fail to bind instead
                // of storing NULL.
                if (value.getAppId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getAppId());
                }
                if (value.getBaiduId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getBaiduId());
                }
                if (value.getUmengId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getUmengId());
                }
                if (value.getProvince() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getProvince());
                }
                if (value.getCity() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getCity());
                }
                if (value.getLatitude() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getLongitude());
                }
                if (value.getIp() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getIp());
                }
                if (value.getOpenId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getOpenId());
                }
                if (value.getNickname() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getNickname());
                }
                if (value.getHeadImage() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getHeadImage());
                }
                if (value.getPhone() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getPhone());
                }
                // sex is a boxed number, since it is compared with null. Unboxing it for bindLong
                // without this check would throw NullPointerException for a user with no sex
                // value.
                if (value.getSex() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, value.getSex());
                }
                if (value.getStatus() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, value.getStatus());
                }
                // lastLoginDate is bound with no null check. The read side matches this by calling
                // getLong without isNull.
                statement.bindLong(17, value.getLastLoginDate());
                if (value.getLastLoginIp() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getLastLoginIp());
                }
                if (value.getLastLoginMac() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getLastLoginMac());
                }
                statement.bindLong(20, value.getCreateDate());
                if (value.getChannelcode() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getChannelcode());
                }
                if (value.getModel() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getModel());
                }
                if (value.getManufacturer() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getManufacturer());
                }
                if (value.getBrand() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getBrand());
                }
                // These five values (exp, explevel, currLevelExp, nextLevelExp, isNewUser) go
                // through bindLong with no null branch, so they are stored as plain integers.
                // Their index order, 25 to 29, follows the column list in createQuery().
                statement.bindLong(25, value.getExp());
                statement.bindLong(26, value.getExplevel());
                statement.bindLong(27, value.getCurrLevelExp());
                statement.bindLong(28, value.getNextLevelExp());
                statement.bindLong(29, value.getIsNewUser());
                if (value.getIsLogin() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, value.getIsLogin());
                }
                if (value.getUserToken() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, value.getUserToken());
                }
                if (value.getCode() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, value.getCode());
                }
                if (value.getAccessToken() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, value.getAccessToken());
                }
                if (value.getAccount_name() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, value.getAccount_name());
                }
                if (value.getAvatarurl() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, value.getAvatarurl());
                }
                if (value.getBirthday() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, value.getBirthday());
                }
                if (value.getEmail() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, value.getEmail());
                }
                if (value.getHomeaddr() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, value.getHomeaddr());
                }
                if (value.getHuanid() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, value.getHuanid());
                }
                if (value.getMobile() == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindString(40, value.getMobile());
                }
                if (value.getTid() == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindString(41, value.getTid());
                }
                if (value.getToken() == null) {
                    statement.bindNull(42);
                } else {
                    statement.bindString(42, value.getToken());
                }
                // id is written from the object like any other column at index 43. Whatever the
                // caller set is what the INSERT tries to store, so a value already in the table
                // can trip a constraint and abort the statement.
                statement.bindLong(43, value.getId());
                if (value.getDelFlag() == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindString(44, value.getDelFlag());
                }
                statement.bindLong(45, value.getVirCoin());
                if (value.getSourcePackageName() == null) {
                    statement.bindNull(46);
                } else {
                    statement.bindString(46, value.getSourcePackageName());
                }
            }
        };
        // The binding here copies the insert binding for indexes 1 to 46, then adds two more
        // values for the WHERE clause. The SQL and this bind() must stay in step at 48
        // placeholders.
        this.__updateAdapterOfResponseUser = new EntityDeletionOrUpdateAdapter<ResponseUser>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT ends the statement with an error on a constraint violation. The WHERE
                // matches on isLogin and userToken, not on id, so every row whose pair equals the
                // object's pair is overwritten, and with zero matches nothing changes.
                return "UPDATE OR ABORT `userHistory` SET `time` = ?,`userId` = ?,`appId` = ?,`baiduId` = ?,`umengId` = ?,`province` = ?,`city` = ?,`latitude` = ?,`longitude` = ?,`ip` = ?,`openId` = ?,`nickname` = ?,`headImage` = ?,`phone` = ?,`sex` = ?,`status` = ?,`lastLoginDate` = ?,`lastLoginIp` = ?,`lastLoginMac` = ?,`createDate` = ?,`channelcode` = ?,`model` = ?,`manufacturer` = ?,`brand` = ?,`exp` = ?,`explevel` = ?,`currLevelExp` = ?,`nextLevelExp` = ?,`isNewUser` = ?,`isLogin` = ?,`userToken` = ?,`code` = ?,`accessToken` = ?,`account_name` = ?,`avatarurl` = ?,`birthday` = ?,`email` = ?,`homeaddr` = ?,`huanid` = ?,`mobile` = ?,`tid` = ?,`token` = ?,`id` = ?,`delFlag` = ?,`virCoin` = ?,`sourcePackageName` = ? WHERE `isLogin` = ? AND `userToken` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ResponseUser value) {
                // The SET values start at index 1 in the same order as the insert binding, so a
                // column change has to be made in both bind() methods and both createQuery()
                // strings.
                statement.bindLong(1, value.getTime());
                statement.bindLong(2, value.getUserId());
                if (value.getAppId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getAppId());
                }
                if (value.getBaiduId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getBaiduId());
                }
                if (value.getUmengId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getUmengId());
                }
                if (value.getProvince() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getProvince());
                }
                if (value.getCity() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getCity());
                }
                if (value.getLatitude() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getLongitude());
                }
                if (value.getIp() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getIp());
                }
                if (value.getOpenId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getOpenId());
                }
                if (value.getNickname() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getNickname());
                }
                if (value.getHeadImage() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getHeadImage());
                }
                if (value.getPhone() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getPhone());
                }
                if (value.getSex() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, value.getSex());
                }
                if (value.getStatus() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, value.getStatus());
                }
                statement.bindLong(17, value.getLastLoginDate());
                if (value.getLastLoginIp() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getLastLoginIp());
                }
                if (value.getLastLoginMac() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getLastLoginMac());
                }
                statement.bindLong(20, value.getCreateDate());
                if (value.getChannelcode() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getChannelcode());
                }
                if (value.getModel() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getModel());
                }
                if (value.getManufacturer() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getManufacturer());
                }
                if (value.getBrand() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getBrand());
                }
                statement.bindLong(25, value.getExp());
                statement.bindLong(26, value.getExplevel());
                statement.bindLong(27, value.getCurrLevelExp());
                statement.bindLong(28, value.getNextLevelExp());
                statement.bindLong(29, value.getIsNewUser());
                if (value.getIsLogin() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, value.getIsLogin());
                }
                if (value.getUserToken() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, value.getUserToken());
                }
                if (value.getCode() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, value.getCode());
                }
                if (value.getAccessToken() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, value.getAccessToken());
                }
                if (value.getAccount_name() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, value.getAccount_name());
                }
                if (value.getAvatarurl() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, value.getAvatarurl());
                }
                if (value.getBirthday() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, value.getBirthday());
                }
                if (value.getEmail() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, value.getEmail());
                }
                if (value.getHomeaddr() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, value.getHomeaddr());
                }
                if (value.getHuanid() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, value.getHuanid());
                }
                if (value.getMobile() == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindString(40, value.getMobile());
                }
                if (value.getTid() == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindString(41, value.getTid());
                }
                if (value.getToken() == null) {
                    statement.bindNull(42);
                } else {
                    statement.bindString(42, value.getToken());
                }
                statement.bindLong(43, value.getId());
                if (value.getDelFlag() == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindString(44, value.getDelFlag());
                }
                statement.bindLong(45, value.getVirCoin());
                if (value.getSourcePackageName() == null) {
                    statement.bindNull(46);
                } else {
                    statement.bindString(46, value.getSourcePackageName());
                }
                // WHERE clause keys: isLogin and userToken
                if (value.getIsLogin() == null) {
                    // Index 47 gets the same isLogin value as index 30, and 48 the same userToken
                    // as 31. The SET therefore rewrites the key columns with the values they
                    // already had. A null key binds NULL, and in SQL `isLogin = NULL` is never
                    // true, so such an object updates no row.
                    statement.bindNull(47);
                } else {
                    statement.bindString(47, value.getIsLogin());
                }
                if (value.getUserToken() == null) {
                    statement.bindNull(48);
                } else {
                    statement.bindString(48, value.getUserToken());
                }
            }
        };
        // The placeholder is matched against the userToken column. A null bound here, as in
        // deleteByUserId(), deletes nothing, because `= NULL` is never true in SQL.
        this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM userHistory WHERE userToken = ? ";
            }
        };
        // No WHERE clause, so executing it removes every row in userHistory.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM userHistory";
            }
        };
    }

    /**
     * Runs the UPDATE built by __updateAdapterOfResponseUser and returns its affected-row count.
     * For example, with one stored row holding isLogin "1" and userToken "t", a user with the same
     * pair returns 1. A user whose pair matches nothing returns 0 and adds no row.
     */
    @Override
    public int insert(ResponseUser user) {
        // assertNotSuspendingTransaction() and beginTransaction() come before the try, so if either
        // throws, endTransaction() is not run.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // setTransactionSuccessful() is reached only if the adapter call returns without
            // throwing. endTransaction() in finally runs either way, so a throwing write still gets
            // its closing call before the exception leaves insert(). The int from handle(user) is
            // returned unchanged.
            int _total = this.__updateAdapterOfResponseUser.handle(user);
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Looks up one row by its userToken column and returns it as a new ResponseUser, or null when
     * no row matches.
     */
    @Override
    public ResponseUser findByUserId(String userToken) {
        // The query has no ORDER BY. If several rows share the token, which one comes first is up
        // to SQLite.
        final String _sql = "SELECT * FROM userHistory WHERE userToken = ?";
        // Takes a pooled query object sized for one argument. It goes back to the pool through
        // release() in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null token binds NULL. Since `userToken = NULL` matches no row, findByUserId(null)
        // returns null.
        if (userToken == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userToken);
        }
        this.__db.assertNotSuspendingTransaction();
        // Runs the query right away, outside any transaction opened here. The cursor must be
        // closed in finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, not by position, because SELECT * returns them in the
            // table's own order. getColumnIndexOrThrow throws if a column is missing, so a table
            // without, for example, sourcePackageName fails here before any row is read.
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
            final int _cursorIndexOfBaiduId = CursorUtil.getColumnIndexOrThrow(_cursor, "baiduId");
            final int _cursorIndexOfUmengId = CursorUtil.getColumnIndexOrThrow(_cursor, "umengId");
            final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
            final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "openId");
            final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
            final int _cursorIndexOfHeadImage = CursorUtil.getColumnIndexOrThrow(_cursor, "headImage");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfLastLoginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginDate");
            final int _cursorIndexOfLastLoginIp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginIp");
            final int _cursorIndexOfLastLoginMac = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginMac");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfChannelcode = CursorUtil.getColumnIndexOrThrow(_cursor, "channelcode");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
            final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
            final int _cursorIndexOfExp = CursorUtil.getColumnIndexOrThrow(_cursor, "exp");
            final int _cursorIndexOfExplevel = CursorUtil.getColumnIndexOrThrow(_cursor, "explevel");
            final int _cursorIndexOfCurrLevelExp = CursorUtil.getColumnIndexOrThrow(_cursor, "currLevelExp");
            final int _cursorIndexOfNextLevelExp = CursorUtil.getColumnIndexOrThrow(_cursor, "nextLevelExp");
            final int _cursorIndexOfIsNewUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewUser");
            final int _cursorIndexOfIsLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "isLogin");
            final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
            final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
            final int _cursorIndexOfAvatarurl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarurl");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfHomeaddr = CursorUtil.getColumnIndexOrThrow(_cursor, "homeaddr");
            final int _cursorIndexOfHuanid = CursorUtil.getColumnIndexOrThrow(_cursor, "huanid");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delFlag");
            final int _cursorIndexOfVirCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "virCoin");
            final int _cursorIndexOfSourcePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePackageName");
            final ResponseUser _result;
            // moveToFirst() returns false on an empty result. In that case _result stays null, and
            // only the first row is ever copied.
            if (_cursor.moveToFirst()) {
                _result = new ResponseUser();
                _result.setTime(_cursor.getLong(_cursorIndexOfTime));
                _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
                if (_cursor.isNull(_cursorIndexOfAppId)) {
                    _result.setAppId(null);
                } else {
                    _result.setAppId(_cursor.getString(_cursorIndexOfAppId));
                }
                if (_cursor.isNull(_cursorIndexOfBaiduId)) {
                    _result.setBaiduId(null);
                } else {
                    _result.setBaiduId(_cursor.getString(_cursorIndexOfBaiduId));
                }
                if (_cursor.isNull(_cursorIndexOfUmengId)) {
                    _result.setUmengId(null);
                } else {
                    _result.setUmengId(_cursor.getString(_cursorIndexOfUmengId));
                }
                if (_cursor.isNull(_cursorIndexOfProvince)) {
                    _result.setProvince(null);
                } else {
                    _result.setProvince(_cursor.getString(_cursorIndexOfProvince));
                }
                if (_cursor.isNull(_cursorIndexOfCity)) {
                    _result.setCity(null);
                } else {
                    _result.setCity(_cursor.getString(_cursorIndexOfCity));
                }
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _result.setLatitude(null);
                } else {
                    _result.setLatitude(_cursor.getString(_cursorIndexOfLatitude));
                }
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _result.setLongitude(null);
                } else {
                    _result.setLongitude(_cursor.getString(_cursorIndexOfLongitude));
                }
                if (_cursor.isNull(_cursorIndexOfIp)) {
                    _result.setIp(null);
                } else {
                    _result.setIp(_cursor.getString(_cursorIndexOfIp));
                }
                if (_cursor.isNull(_cursorIndexOfOpenId)) {
                    _result.setOpenId(null);
                } else {
                    _result.setOpenId(_cursor.getString(_cursorIndexOfOpenId));
                }
                if (_cursor.isNull(_cursorIndexOfNickname)) {
                    _result.setNickname(null);
                } else {
                    _result.setNickname(_cursor.getString(_cursorIndexOfNickname));
                }
                if (_cursor.isNull(_cursorIndexOfHeadImage)) {
                    _result.setHeadImage(null);
                } else {
                    _result.setHeadImage(_cursor.getString(_cursorIndexOfHeadImage));
                }
                if (_cursor.isNull(_cursorIndexOfPhone)) {
                    _result.setPhone(null);
                } else {
                    _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
                }
                // sex and status are read only after isNull. That keeps a stored NULL as null in
                // the object rather than turning it into a number.
                if (_cursor.isNull(_cursorIndexOfSex)) {
                    _result.setSex(null);
                } else {
                    _result.setSex(_cursor.getInt(_cursorIndexOfSex));
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _result.setStatus(null);
                } else {
                    _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                }
                // No isNull check here. The insert and update bindings always write a number to
                // this column.
                _result.setLastLoginDate(_cursor.getLong(_cursorIndexOfLastLoginDate));
                if (_cursor.isNull(_cursorIndexOfLastLoginIp)) {
                    _result.setLastLoginIp(null);
                } else {
                    _result.setLastLoginIp(_cursor.getString(_cursorIndexOfLastLoginIp));
                }
                if (_cursor.isNull(_cursorIndexOfLastLoginMac)) {
                    _result.setLastLoginMac(null);
                } else {
                    _result.setLastLoginMac(_cursor.getString(_cursorIndexOfLastLoginMac));
                }
                _result.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
                if (_cursor.isNull(_cursorIndexOfChannelcode)) {
                    _result.setChannelcode(null);
                } else {
                    _result.setChannelcode(_cursor.getString(_cursorIndexOfChannelcode));
                }
                if (_cursor.isNull(_cursorIndexOfModel)) {
                    _result.setModel(null);
                } else {
                    _result.setModel(_cursor.getString(_cursorIndexOfModel));
                }
                if (_cursor.isNull(_cursorIndexOfManufacturer)) {
                    _result.setManufacturer(null);
                } else {
                    _result.setManufacturer(_cursor.getString(_cursorIndexOfManufacturer));
                }
                if (_cursor.isNull(_cursorIndexOfBrand)) {
                    _result.setBrand(null);
                } else {
                    _result.setBrand(_cursor.getString(_cursorIndexOfBrand));
                }
                // These fields are read with getInt and no null branch, mirroring the direct
                // bindLong writes of indexes 25 to 29.
                _result.setExp(_cursor.getInt(_cursorIndexOfExp));
                _result.setExplevel(_cursor.getInt(_cursorIndexOfExplevel));
                _result.setCurrLevelExp(_cursor.getInt(_cursorIndexOfCurrLevelExp));
                _result.setNextLevelExp(_cursor.getInt(_cursorIndexOfNextLevelExp));
                _result.setIsNewUser(_cursor.getInt(_cursorIndexOfIsNewUser));
                if (_cursor.isNull(_cursorIndexOfIsLogin)) {
                    _result.setIsLogin(null);
                } else {
                    _result.setIsLogin(_cursor.getString(_cursorIndexOfIsLogin));
                }
                if (_cursor.isNull(_cursorIndexOfUserToken)) {
                    _result.setUserToken(null);
                } else {
                    _result.setUserToken(_cursor.getString(_cursorIndexOfUserToken));
                }
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _result.setCode(null);
                } else {
                    _result.setCode(_cursor.getString(_cursorIndexOfCode));
                }
                if (_cursor.isNull(_cursorIndexOfAccessToken)) {
                    _result.setAccessToken(null);
                } else {
                    _result.setAccessToken(_cursor.getString(_cursorIndexOfAccessToken));
                }
                if (_cursor.isNull(_cursorIndexOfAccountName)) {
                    _result.setAccount_name(null);
                } else {
                    _result.setAccount_name(_cursor.getString(_cursorIndexOfAccountName));
                }
                if (_cursor.isNull(_cursorIndexOfAvatarurl)) {
                    _result.setAvatarurl(null);
                } else {
                    _result.setAvatarurl(_cursor.getString(_cursorIndexOfAvatarurl));
                }
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _result.setBirthday(null);
                } else {
                    _result.setBirthday(_cursor.getString(_cursorIndexOfBirthday));
                }
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _result.setEmail(null);
                } else {
                    _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
                }
                if (_cursor.isNull(_cursorIndexOfHomeaddr)) {
                    _result.setHomeaddr(null);
                } else {
                    _result.setHomeaddr(_cursor.getString(_cursorIndexOfHomeaddr));
                }
                if (_cursor.isNull(_cursorIndexOfHuanid)) {
                    _result.setHuanid(null);
                } else {
                    _result.setHuanid(_cursor.getString(_cursorIndexOfHuanid));
                }
                if (_cursor.isNull(_cursorIndexOfMobile)) {
                    _result.setMobile(null);
                } else {
                    _result.setMobile(_cursor.getString(_cursorIndexOfMobile));
                }
                if (_cursor.isNull(_cursorIndexOfTid)) {
                    _result.setTid(null);
                } else {
                    _result.setTid(_cursor.getString(_cursorIndexOfTid));
                }
                if (_cursor.isNull(_cursorIndexOfToken)) {
                    _result.setToken(null);
                } else {
                    _result.setToken(_cursor.getString(_cursorIndexOfToken));
                }
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfDelFlag)) {
                    _result.setDelFlag(null);
                } else {
                    _result.setDelFlag(_cursor.getString(_cursorIndexOfDelFlag));
                }
                _result.setVirCoin(_cursor.getInt(_cursorIndexOfVirCoin));
                if (_cursor.isNull(_cursorIndexOfSourcePackageName)) {
                    _result.setSourcePackageName(null);
                } else {
                    _result.setSourcePackageName(_cursor.getString(_cursorIndexOfSourcePackageName));
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Removes every row whose userToken column equals the argument. A null argument binds NULL and
     * so removes nothing. The method reports no count.
     */
    @Override
    public void deleteByUserId(String userToken) {
        this.__db.assertNotSuspendingTransaction();
        // acquire() hands out the shared compiled statement. It must be given back with release()
        // before another call can reuse it, which the finally block below does.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByUserId.acquire();
        if (userToken == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, userToken);
        }
        // Binding happens before beginTransaction() and outside the try. Only
        // executeUpdateDelete() and setTransactionSuccessful() are inside it.
        this.__db.beginTransaction();
        try {
            // The number of deleted rows returned here is dropped. Zero matches is not an error.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // This runs in finally after endTransaction(), so the statement taken from
            // __preparedStmtOfDeleteByUserId through acquire() is passed back whether
            // executeUpdateDelete() succeeds or throws. The same field serves every call to this method.
            this.__preparedStmtOfDeleteByUserId.release(_stmt);
        }
    }

    /**
     * Runs the INSERT OR ABORT built by __insertionAdapterOfResponseUser for one object. If the
     * row breaks a table constraint, insert(user) throws, setTransactionSuccessful() is skipped,
     * and endTransaction() ends the transaction without the row.
     */
    @Override
    public void update(ResponseUser user) {
        this.__db.assertNotSuspendingTransaction();
        // Same shape as insert(): setTransactionSuccessful() only after a write that didn't throw,
        // and endTransaction() on every path.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfResponseUser.insert(user);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Empties the userHistory table inside one transaction.
     */
    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is taken before beginTransaction(), but its release() sits in the finally
        // block. So a failure after this point still returns it to __preparedStmtOfDeleteAll.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // Deleting from an empty table changes zero rows and completes normally.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Reached on every path, like the release() call in deleteByUserId().
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns every row as a new ResponseUser, newest time first.
     */
    @Override
    public List<ResponseUser> getAll() {
        // ORDER BY time DESC puts larger time values first. For example, rows with time 300, 100
        // and 200 come back as 300, 200, 100, while rows with equal time come back in no fixed
        // order.
        final String _sql = "SELECT * FROM userHistory ORDER BY time DESC";
        // Zero arguments, since the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
            final int _cursorIndexOfBaiduId = CursorUtil.getColumnIndexOrThrow(_cursor, "baiduId");
            final int _cursorIndexOfUmengId = CursorUtil.getColumnIndexOrThrow(_cursor, "umengId");
            final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
            final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "openId");
            final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
            final int _cursorIndexOfHeadImage = CursorUtil.getColumnIndexOrThrow(_cursor, "headImage");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfLastLoginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginDate");
            final int _cursorIndexOfLastLoginIp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginIp");
            final int _cursorIndexOfLastLoginMac = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginMac");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfChannelcode = CursorUtil.getColumnIndexOrThrow(_cursor, "channelcode");
            final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
            final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
            final int _cursorIndexOfExp = CursorUtil.getColumnIndexOrThrow(_cursor, "exp");
            final int _cursorIndexOfExplevel = CursorUtil.getColumnIndexOrThrow(_cursor, "explevel");
            final int _cursorIndexOfCurrLevelExp = CursorUtil.getColumnIndexOrThrow(_cursor, "currLevelExp");
            final int _cursorIndexOfNextLevelExp = CursorUtil.getColumnIndexOrThrow(_cursor, "nextLevelExp");
            final int _cursorIndexOfIsNewUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewUser");
            final int _cursorIndexOfIsLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "isLogin");
            final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
            final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
            final int _cursorIndexOfAvatarurl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarurl");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfHomeaddr = CursorUtil.getColumnIndexOrThrow(_cursor, "homeaddr");
            final int _cursorIndexOfHuanid = CursorUtil.getColumnIndexOrThrow(_cursor, "huanid");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delFlag");
            final int _cursorIndexOfVirCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "virCoin");
            final int _cursorIndexOfSourcePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePackageName");
            // The list is sized to the cursor's row count up front, so filling it needs no
            // regrowth.
            final List<ResponseUser> _result = new ArrayList<ResponseUser>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext() reaches row one on the first
            // pass. The loop ends once it returns false after the last row.
            while (_cursor.moveToNext()) {
                final ResponseUser _item;
                _item = new ResponseUser();
                _item.setTime(_cursor.getLong(_cursorIndexOfTime));
                _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
                if (_cursor.isNull(_cursorIndexOfAppId)) {
                    _item.setAppId(null);
                } else {
                    _item.setAppId(_cursor.getString(_cursorIndexOfAppId));
                }
                if (_cursor.isNull(_cursorIndexOfBaiduId)) {
                    _item.setBaiduId(null);
                } else {
                    _item.setBaiduId(_cursor.getString(_cursorIndexOfBaiduId));
                }
                if (_cursor.isNull(_cursorIndexOfUmengId)) {
                    _item.setUmengId(null);
                } else {
                    _item.setUmengId(_cursor.getString(_cursorIndexOfUmengId));
                }
                if (_cursor.isNull(_cursorIndexOfProvince)) {
                    _item.setProvince(null);
                } else {
                    _item.setProvince(_cursor.getString(_cursorIndexOfProvince));
                }
                if (_cursor.isNull(_cursorIndexOfCity)) {
                    _item.setCity(null);
                } else {
                    _item.setCity(_cursor.getString(_cursorIndexOfCity));
                }
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _item.setLatitude(null);
                } else {
                    _item.setLatitude(_cursor.getString(_cursorIndexOfLatitude));
                }
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _item.setLongitude(null);
                } else {
                    _item.setLongitude(_cursor.getString(_cursorIndexOfLongitude));
                }
                if (_cursor.isNull(_cursorIndexOfIp)) {
                    _item.setIp(null);
                } else {
                    _item.setIp(_cursor.getString(_cursorIndexOfIp));
                }
                if (_cursor.isNull(_cursorIndexOfOpenId)) {
                    _item.setOpenId(null);
                } else {
                    _item.setOpenId(_cursor.getString(_cursorIndexOfOpenId));
                }
                if (_cursor.isNull(_cursorIndexOfNickname)) {
                    _item.setNickname(null);
                } else {
                    _item.setNickname(_cursor.getString(_cursorIndexOfNickname));
                }
                if (_cursor.isNull(_cursorIndexOfHeadImage)) {
                    _item.setHeadImage(null);
                } else {
                    _item.setHeadImage(_cursor.getString(_cursorIndexOfHeadImage));
                }
                if (_cursor.isNull(_cursorIndexOfPhone)) {
                    _item.setPhone(null);
                } else {
                    _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
                }
                if (_cursor.isNull(_cursorIndexOfSex)) {
                    _item.setSex(null);
                } else {
                    _item.setSex(_cursor.getInt(_cursorIndexOfSex));
                }
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _item.setStatus(null);
                } else {
                    _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                }
                _item.setLastLoginDate(_cursor.getLong(_cursorIndexOfLastLoginDate));
                if (_cursor.isNull(_cursorIndexOfLastLoginIp)) {
                    _item.setLastLoginIp(null);
                } else {
                    _item.setLastLoginIp(_cursor.getString(_cursorIndexOfLastLoginIp));
                }
                if (_cursor.isNull(_cursorIndexOfLastLoginMac)) {
                    _item.setLastLoginMac(null);
                } else {
                    _item.setLastLoginMac(_cursor.getString(_cursorIndexOfLastLoginMac));
                }
                _item.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
                if (_cursor.isNull(_cursorIndexOfChannelcode)) {
                    _item.setChannelcode(null);
                } else {
                    _item.setChannelcode(_cursor.getString(_cursorIndexOfChannelcode));
                }
                if (_cursor.isNull(_cursorIndexOfModel)) {
                    _item.setModel(null);
                } else {
                    _item.setModel(_cursor.getString(_cursorIndexOfModel));
                }
                if (_cursor.isNull(_cursorIndexOfManufacturer)) {
                    _item.setManufacturer(null);
                } else {
                    _item.setManufacturer(_cursor.getString(_cursorIndexOfManufacturer));
                }
                if (_cursor.isNull(_cursorIndexOfBrand)) {
                    _item.setBrand(null);
                } else {
                    _item.setBrand(_cursor.getString(_cursorIndexOfBrand));
                }
                _item.setExp(_cursor.getInt(_cursorIndexOfExp));
                _item.setExplevel(_cursor.getInt(_cursorIndexOfExplevel));
                _item.setCurrLevelExp(_cursor.getInt(_cursorIndexOfCurrLevelExp));
                _item.setNextLevelExp(_cursor.getInt(_cursorIndexOfNextLevelExp));
                _item.setIsNewUser(_cursor.getInt(_cursorIndexOfIsNewUser));
                if (_cursor.isNull(_cursorIndexOfIsLogin)) {
                    _item.setIsLogin(null);
                } else {
                    _item.setIsLogin(_cursor.getString(_cursorIndexOfIsLogin));
                }
                if (_cursor.isNull(_cursorIndexOfUserToken)) {
                    _item.setUserToken(null);
                } else {
                    _item.setUserToken(_cursor.getString(_cursorIndexOfUserToken));
                }
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _item.setCode(null);
                } else {
                    _item.setCode(_cursor.getString(_cursorIndexOfCode));
                }
                if (_cursor.isNull(_cursorIndexOfAccessToken)) {
                    _item.setAccessToken(null);
                } else {
                    _item.setAccessToken(_cursor.getString(_cursorIndexOfAccessToken));
                }
                if (_cursor.isNull(_cursorIndexOfAccountName)) {
                    _item.setAccount_name(null);
                } else {
                    _item.setAccount_name(_cursor.getString(_cursorIndexOfAccountName));
                }
                if (_cursor.isNull(_cursorIndexOfAvatarurl)) {
                    _item.setAvatarurl(null);
                } else {
                    _item.setAvatarurl(_cursor.getString(_cursorIndexOfAvatarurl));
                }
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _item.setBirthday(null);
                } else {
                    _item.setBirthday(_cursor.getString(_cursorIndexOfBirthday));
                }
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _item.setEmail(null);
                } else {
                    _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
                }
                if (_cursor.isNull(_cursorIndexOfHomeaddr)) {
                    _item.setHomeaddr(null);
                } else {
                    _item.setHomeaddr(_cursor.getString(_cursorIndexOfHomeaddr));
                }
                if (_cursor.isNull(_cursorIndexOfHuanid)) {
                    _item.setHuanid(null);
                } else {
                    _item.setHuanid(_cursor.getString(_cursorIndexOfHuanid));
                }
                if (_cursor.isNull(_cursorIndexOfMobile)) {
                    _item.setMobile(null);
                } else {
                    _item.setMobile(_cursor.getString(_cursorIndexOfMobile));
                }
                if (_cursor.isNull(_cursorIndexOfTid)) {
                    _item.setTid(null);
                } else {
                    _item.setTid(_cursor.getString(_cursorIndexOfTid));
                }
                if (_cursor.isNull(_cursorIndexOfToken)) {
                    _item.setToken(null);
                } else {
                    _item.setToken(_cursor.getString(_cursorIndexOfToken));
                }
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfDelFlag)) {
                    _item.setDelFlag(null);
                } else {
                    _item.setDelFlag(_cursor.getString(_cursorIndexOfDelFlag));
                }
                _item.setVirCoin(_cursor.getInt(_cursorIndexOfVirCoin));
                if (_cursor.isNull(_cursorIndexOfSourcePackageName)) {
                    _item.setSourcePackageName(null);
                } else {
                    _item.setSourcePackageName(_cursor.getString(_cursorIndexOfSourcePackageName));
                }
                // Each row gets its own ResponseUser instance, so changing one list element does
                // not touch another.
                _result.add(_item);
            }
            // With no rows the loop never runs, and the result is an empty list, not null.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list because every column is read and written as a long, int or String, so
     * no type converter is listed for this class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
