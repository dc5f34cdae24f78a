package com.lorvirel.appstore.architecture.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import com.lorvirel.appstore.architecture.db.dao.AppOrderDao;
import com.lorvirel.appstore.architecture.db.entity.ApiCache;
import com.lorvirel.appstore.architecture.db.entity.AppInstall;
import com.lorvirel.appstore.architecture.db.entity.AppOrder;
import com.lorvirel.appstore.architecture.db.entity.Credit;
import com.lorvirel.appstore.architecture.db.entity.CreditApp;
import com.lorvirel.appstore.architecture.db.entity.Message;
import com.lorvirel.appstore.architecture.db.entity.MessageInfo;
import com.lorvirel.appstore.architecture.db.entity.MultiDownModel;
import com.lorvirel.appstore.architecture.db.entity.OnlineApp;
import com.lorvirel.appstore.architecture.db.entity.SilenceCache;
import com.lorvirel.appstore.download.entity.DownloadInfo;
import com.lorvirel.appstore.json.model.BlackApp;
import com.lorvirel.appstore.login.model.response.ResponseUser;
import com.lorvirel.appstore.report.point.model.ReportTask;
import com.syvovio.appstore.thirdParty.install.ThirdAppInfo;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** appinfo.db as the app gets it (DataBaseHelper.getDatabase()): each DAO stores a row and reads it back. */
@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {
    private static final String PKG = "org.sample.chess";

    private static DataBaseHelper db() {
        return DataBaseHelper.Companion.getDatabase();
    }

    /** Room refuses the main thread; the app queries from its IO dispatcher. */
    private static <T> T onIo(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** The pinned-apps table (app_order) stores, finds and removes a row by package. */
    @Test
    public void appOrderRowRoundTrip() throws Exception {
        onIo(() -> {
            AppOrderDao dao = db().appOrderDao();
            AppOrder order = new AppOrder();
            order.setPackageName(PKG);
            order.setTime(5L);
            dao.insert(order);

            assertEquals(5L, dao.findByOrderId(PKG).getTime());
            dao.deleteByOrderId(PKG);
            assertNull(dao.findByOrderId(PKG));
            return null;
        });
    }

    /** The home menus' cache (HomeViewModel through AppDatabase.saveApiCache): stored, then replaced by the next answer. */
    @Test
    public void apiCacheRow() throws Exception {
        ApiCache first = new ApiCache();
        first.setApiKey("menu");
        first.setValue("[rec]");
        ApiCache next = new ApiCache();
        next.setApiKey("menu");
        next.setValue("[rec,games]");
        assertEquals("[rec,games]", onIo(() -> {
            AppDatabase.Companion.getInstance().saveApiCache(first);
            AppDatabase.Companion.getInstance().saveApiCache(next);
            return AppDatabase.Companion.getInstance().getApiCache("menu").getValue();
        }));
    }

    /** The black list (BlackListManager through AppDatabase.addBlack): a package without apkpkgname goes in by its packageName. */
    @Test
    public void appBlackRow() throws Exception {
        BlackApp black = new BlackApp();
        black.setPackageName(PKG);
        assertEquals(PKG, onIo(() -> {
            AppDatabase.Companion.getInstance().addBlack(black);
            return AppDatabase.Companion.getInstance().getBlack(PKG).getApkpkgname();
        }));
    }

    @Test
    public void creditAppRow() throws Exception {
        CreditApp app = new CreditApp();
        app.setUserToken("t1");
        app.setPackageName(PKG);
        app.setScore("30");
        assertEquals("30", onIo(() -> {
            db().creditAppDao().insert(app);
            // CreditManager hands (token, package) down to this query
            return db().creditAppDao().findByPackageAndUser("t1", PKG).getScore();
        }));
    }

    @Test
    public void creditRow() throws Exception {
        Credit credit = new Credit();
        credit.setUserToken("t1");
        credit.setFirstLoginTime(7L);
        assertEquals(7L, (long) onIo(() -> {
            db().creditDao().insert(credit);
            return db().creditDao().findByUserId("t1").getFirstLoginTime();
        }));
    }

    /** A download record (DownloadLoaderDefault through AppDatabase.insertDownload), found again by package and version. */
    @Test
    public void appDownloadRow() throws Exception {
        DownloadInfo download = new DownloadInfo();
        download.setApkpkgname(PKG);
        download.setApkvercode("3");
        download.setTitle("Chess");
        assertEquals("Chess", onIo(() -> {
            AppDatabase.Companion.getInstance().insertDownload(download);
            return AppDatabase.Companion.getInstance().getDownloadByVersion(PKG, "3").getTitle();
        }));
    }

    @Test
    public void appInstallRow() throws Exception {
        AppInstall install = new AppInstall();
        install.setPackagename(PKG);
        install.setName("Chess");
        assertEquals("Chess", onIo(() -> {
            db().appInstallDao().insert(install);
            return db().appInstallDao().findByPackageName(PKG).getName();
        }));
    }

    @Test
    public void messageRow() throws Exception {
        Message message = new Message();
        message.setMessageId(41);
        message.setDate(9L);
        List<Message> all = onIo(() -> {
            db().messageDao().insert(message);
            return db().messageDao().getAll();
        });
        assertEquals(41, all.get(0).getMessageId());
    }

    @Test
    public void messageInfoRow() throws Exception {
        MessageInfo info = new MessageInfo();
        info.setMessageId(42L);
        info.setTitle("New game");
        info.setDate(9L);
        assertEquals("New game", onIo(() -> {
            db().messageInfoDao().insert(info);
            return db().messageInfoDao().getLatest().getTitle();
        }));
    }

    @Test
    public void multiDownRow() throws Exception {
        MultiDownModel part = new MultiDownModel();
        part.setPackageName(PKG);
        part.setVersionCode(3);
        part.setThreadId(1);
        part.setCurrent(512L);
        assertEquals(512L, (long) onIo(() -> {
            db().multiDownModelDao().insert(part);
            return db().multiDownModelDao().findByPackageAndThread(PKG, 3).get(0).getCurrent();
        }));
    }

    @Test
    public void onlineAppRow() throws Exception {
        OnlineApp app = new OnlineApp();
        app.setApkpkgname(PKG);
        app.setApkvercode(3);
        assertEquals(3, (int) onIo(() -> {
            db().onlineAppDao().insertAll(List.of(app));
            return db().onlineAppDao().findByPackageName(PKG).getApkvercode();
        }));
    }

    /** A detail page keeps its app (type 110) and the related apps (111) the download screen then starts with it. */
    @Test
    public void relationAppRow() throws Exception {
        DownloadInfo main = new DownloadInfo();
        main.setApkpkgname(PKG);
        main.setApkvercode("7");
        main.setRelationType(110);
        DownloadInfo child = new DownloadInfo();
        child.setApkpkgname("org.sample.chess.data");
        child.setApkvercode("1");
        child.setRelationType(111);
        child.setRelationParent(PKG);
        List<DownloadInfo> children = onIo(() -> {
            AppDatabase.Companion.getInstance().saveRelation(main);
            AppDatabase.Companion.getInstance().saveRelation(child);
            // as DownloadActivity asks before downloading
            return AppDatabase.Companion.getInstance().getRelationApp(PKG, 110) == null
                    ? null : AppDatabase.Companion.getInstance().getChildDownloads(PKG);
        });
        assertEquals("org.sample.chess.data", children.get(0).getApkpkgname());
    }

    /** The DAO only inserts; the report queue is read with a query on the same database. */
    @Test
    public void reportTaskRow() throws Exception {
        ReportTask task = new ReportTask();
        task.setReportUrl("http://127.0.0.1/report");
        assertEquals(1, (int) onIo(() -> {
            db().reportTaskDao().insert(task);
            try (Cursor cursor = db().query("SELECT * FROM report WHERE reportUrl = ?",
                    new Object[] {"http://127.0.0.1/report"})) {
                return cursor.getCount();
            }
        }));
    }

    /** The silent-upgrade cache (APKDownloadLoader through AppDatabase.saveSilenceCache): cached for that version only. */
    @Test
    public void silenceCacheRow() throws Exception {
        SilenceCache cache = new SilenceCache();
        cache.setApkpkgname(PKG);
        cache.setApkvercode("3");
        SilenceCache other = new SilenceCache();
        other.setApkpkgname(PKG);
        other.setApkvercode("4");
        assertEquals(List.of(true, false), onIo(() -> {
            AppDatabase.Companion.getInstance().saveSilenceCache(cache);
            return List.of(AppDatabase.Companion.getInstance().isSilenceCached(cache),
                    AppDatabase.Companion.getInstance().isSilenceCached(other));
        }));
    }

    @Test
    public void thirdAppInfoRow() throws Exception {
        ThirdAppInfo info = new ThirdAppInfo();
        info.setPackageName(PKG);
        info.setVersionCode(3);
        assertEquals(3, (int) onIo(() -> {
            db().thirdAppInfoDao().insert(info);
            return db().thirdAppInfoDao().findByPackageName(PKG).getVersionCode();
        }));
    }

    /** The sign-in history as the login screens keep it (AppDatabase.saveUserLogin): stored once, then refreshed. */
    @Test
    public void responseUserRow() throws Exception {
        ResponseUser user = new ResponseUser();
        user.setUserToken("t1");
        user.setNickname("Ann");
        List<ResponseUser> users = onIo(() -> {
            AppDatabase.Companion.getInstance().saveUserLogin(user);
            user.setNickname("Ann B");
            AppDatabase.Companion.getInstance().saveUserLogin(user);
            return AppDatabase.Companion.getInstance().getUsers();
        });
        users.removeIf(u -> !"t1".equals(u.getUserToken()));
        assertEquals(1, users.size());
        assertEquals("Ann B", users.get(0).getNickname());
    }
}
