package com.lorvirel.appstore.architecture.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorvirel.appstore.architecture.db.dao.AppOrderDao;
import com.lorvirel.appstore.architecture.db.entity.AppOrder;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    /** appinfo.db opens and the pinned-apps table (app_order) stores, finds and removes a row by package. */
    @Test
    public void appOrderRowRoundTrip() throws Exception {
        // Room refuses the main thread; the app queries from its IO dispatcher
        Executors.newSingleThreadExecutor().submit(DataBaseHelperTest::roundTrip).get();
    }

    private static Void roundTrip() {
        AppOrderDao dao = DataBaseHelper.Companion.getDatabase().appOrderDao();
        AppOrder order = new AppOrder();
        order.setPackageName("org.sample.chess");
        order.setTime(5L);
        dao.insert(order);

        assertEquals(5L, dao.findByOrderId("org.sample.chess").getTime());
        dao.deleteByOrderId("org.sample.chess");
        assertNull(dao.findByOrderId("org.sample.chess"));
        return null;
    }
}
