package app.cross.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import app.config.ChannelConfig;
import app.res.IdRes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class CrossScreenActivityTest {
    private StoreServer server;

    @Before
    public void start() throws Exception {
        server = StoreServer.start(0);
        ChannelConfig.serverUrl = server.baseUrl();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The pairing screen asks the cloud (here the stand-in) for its QR code and shows it. */
    @Test
    public void pairingScreenShowsTheQrCode() throws Exception {
        CrossScreenActivity activity = Robolectric.buildActivity(CrossScreenActivity.class).setup().get();
        ImageView qr = activity.findViewById(IdRes.img_throw);
        for (int i = 0; i < 100 && !(qr.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(200, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
    }
}
