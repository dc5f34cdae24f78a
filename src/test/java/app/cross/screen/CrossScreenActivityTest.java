/*
 * A Robolectric test that builds the cross-screen pairing activity on a landscape television
 * configuration and checks that its QR image view ends up holding a bitmap 200 pixels wide.
 */
package app.cross.screen;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import app.res.IdRes;

import com.lorvirel.appstore.newUI.Screens;
import com.syvovio.appstore.StandInApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The qualifiers give a 960x540 dp landscape television screen at xhdpi, and the activity runs
 * inside the application class named in Config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class CrossScreenActivityTest {

    /** The pairing screen asks the store's server of the app's settings (here the stand-in) for its QR code and shows it. */
    @Test
    public void pairingScreenShowsTheQrCode() throws Exception {
        CrossScreenActivity activity = Robolectric.buildActivity(CrossScreenActivity.class).setup().get();
        ImageView qr = activity.findViewById(IdRes.img_throw);
        // The QR bitmap arrives asynchronously, so the test waits until the drawable is a
        // BitmapDrawable; casting any earlier could fail.
        Screens.await(() -> qr.getDrawable() instanceof BitmapDrawable);

        // 200 is the expected width of the QR bitmap, in pixels.
        assertEquals(200, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
    }
}
