package com.lorvirel.common.glide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class GlideLoaderTest {
    private StoreServer server;

    @Before
    public void start() throws Exception {
        server = StoreServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** An app icon from the store's download host ends up in the ImageView, through the app's Glide module. */
    @Test
    public void loadsIconFromServerIntoImageView() throws Exception {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(64, 64));

        GlideLoader.INSTANCE.loadImage(server.baseUrl() + "files/icon/tvplayer.png", view,
                android.R.color.black, android.R.color.white, false, null);

        Drawable drawable = null;
        for (int i = 0; i < 200 && !(drawable instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            drawable = view.getDrawable();
        }
        assertTrue(String.valueOf(drawable), drawable instanceof BitmapDrawable);
    }
}
