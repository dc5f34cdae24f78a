package com.lorvirel.appstore.newUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.syvovio.appstore.HomeScreenTest;
import com.syvovio.appstore.StandInApplication;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SaleDetailTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    /** The goods page from its router URL shows the goods; DOWN on its last picture turns to the detail pictures. */
    @Test
    public void saleDetailShowsTheGoodsAndTurnsToItsDetailPictures() throws Exception {
        SaleDetailActivity sale = (SaleDetailActivity) Screens.route(Screens.opener(), "SALE?commodityId=g1");
        Screens.await(() -> sale.mBinding.extraGrid.getChildCount() > 0);
        List<String> shown = Screens.texts(sale);
        assertTrue(shown.toString(), shown.contains("Remote control cover") && shown.contains("已售120件"));
        assertNotNull(sale.mBinding.screenshotImage.getDrawable()); // the goods' QR, sent as a base64 picture

        // The goods open on their video; DOWN moves to the picture, then DOWN on that last picture turns the page.
        HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_DOWN);
        Screens.idle(300);
        sale.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        Screens.await(() -> sale.mBinding.gridView.getChildCount() > 0);
        Screens.idle(300);
        assertEquals(View.VISIBLE, sale.mBinding.frameLayout.getVisibility());
        assertEquals(View.GONE, sale.mBinding.extraLayout.getVisibility());
    }
}
