/*
 * Checks, under Robolectric on a landscape television configuration, that the BRIDGEIOT action
 * resolves to BridgeIotActivity and that the screen it starts gets an image in its img_throw view.
 */
package com.lorvirel.appstore.cross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.newUI.Screens;
import com.syvovio.appstore.StandInApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class BridgeIotActivityTest {

    /** The route BRIDGEIOT opens the IoT bridge screen, which shows the QR the store's server makes for it. */
    @Test
    public void routeOpensTheBridgeScreenWithItsQr() throws Exception {
        // The action and the appstore URI together must match an intent filter; resolveActivity
        // returns null when nothing matches, so the next assertion would then fail with a
        // NullPointerException instead of a name mismatch.
        Intent route = new Intent("com.syvovio.appstore.intent.action.BRIDGEIOT", Uri.parse("appstore://?"));
        assertEquals(BridgeIotActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(route, 0).activityInfo.name);
        BridgeIotActivity screen = Robolectric.buildActivity(BridgeIotActivity.class, route).setup().get();
        ImageView qr = screen.findViewById(R.id.img_throw);
        // The drawable is asserted only after the condition passed to Screens.await holds, so the
        // assertion below reports the case where no image ever arrived.
        Screens.await(() -> qr.getDrawable() != null);

        assertNotNull(qr.getDrawable());
    }
}
