package com.lorvirel.appstore.architecture.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorvirel.appstore.architecture.db.dao.AppOrderDao;
import com.lorvirel.appstore.architecture.db.entity.ApiCache;
import com.lorvirel.appstore.architecture.db.entity.AppOrder;
import com.lorvirel.appstore.json.model.BlackApp;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** appinfo.db as the app gets it (DataBaseHelper.getDatabase()): rows stored and read back through the app's own rules. */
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
}
