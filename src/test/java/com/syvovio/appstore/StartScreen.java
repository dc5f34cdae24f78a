package com.syvovio.appstore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lorvirel.appstore.newUI.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StoreServer;

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=StartScreen).
 * It does the host's part: StandInApplication starts the store stand-in and points the app's
 * "service_config" setting at it before the app starts; this starts the screen the launcher would
 * (or the one an action / router URL names), runs the main looper, prints the visible texts of the windows and writes them to a PNG.
 * <p>
 * Properties: start.url ("ACTION?k=v" as Context.router takes it, or an appstore:// URL as the
 * intent's data), start.action (an action name, short or full), start.extra.NAME=value (string
 * extras), start.wait (milliseconds to run, default 4000), start.keys (remote keys pressed then, e.g.
 * DPAD_RIGHT,DPAD_CENTER,BACK), start.png (default target/start.png). The screen runs out of touch mode, as on a TV.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    private static final String ACTION_PREFIX = "com.syvovio.appstore.intent.action.";

    @Test
    public void start() throws Exception {
        StoreServer server = StandInApplication.server;
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = intent(app);
            ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
            if (target == null) throw new IllegalArgumentException("no screen takes " + intent);
            System.out.println("start: " + intent + " -> " + target.activityInfo.name);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(target.activityInfo.name);
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV is used with the remote
            ActivityController<? extends Activity> shown = Robolectric.buildActivity(screen, intent).setup();

            Screens.idle(Long.getLong("start.wait", 4000));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (shown.get().isFinishing() && next != null) {
                // A screen that closes at once (the appstore:// link's handler) hands over to the one it started, as on a device.
                shown.pause().stop().destroy();
                target = app.getPackageManager().resolveActivity(next, 0);
                System.out.println("then: " + next + " -> " + target.activityInfo.name);
                @SuppressWarnings("unchecked")
                Class<? extends Activity> nextScreen = (Class<? extends Activity>) Class.forName(target.activityInfo.name);
                Robolectric.buildActivity(nextScreen, next).setup();
                Screens.idle(Long.getLong("start.wait", 4000));
            }
            for (String key : System.getProperty("start.keys", "").split(",")) {
                if (key.isEmpty()) continue;
                HomeScreenTest.press(KeyEvent.keyCodeFromString("KEYCODE_" + key.trim()));
                Screens.idle(1000);
            }
            show(new File(System.getProperty("start.png", "target/start.png")));
        } finally {
            server.stop();
        }
    }

    /** The launcher's intent, or the router's for start.url / start.action. */
    private static Intent intent(Application app) {
        String url = System.getProperty("start.url");
        String action = System.getProperty("start.action");
        Intent intent;
        if (url == null && action == null) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent();
            if (url != null && !url.startsWith("appstore:")) {
                int q = url.indexOf('?');
                action = q < 0 ? url : url.substring(0, q);
                url = "appstore://?" + (q < 0 ? "" : url.substring(q + 1));
            }
            if (action != null) intent.setAction(action.contains(".") ? action : ACTION_PREFIX + action);
            else intent.setAction(Intent.ACTION_VIEW); // an appstore:// URL alone is started as a link is
            // The store's own actions are taken with appstore data, as the router sends them.
            if (url == null && !action.contains(".")) url = "appstore://?";
            if (url != null) intent.setData(Uri.parse(url));
        }
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("start.extra.")) {
                intent.putExtra(name.substring("start.extra.".length()), System.getProperty(name));
            }
        }
        return intent;
    }

    /** Prints the visible texts of every window, bottom one first, and draws them into one PNG. */
    private static void show(File png) throws Exception {
        List<View> windows = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        // in stacking order: an activity's dialogs above its own window, whichever was added first
        windows.sort(Comparator.comparingInt(w -> ((WindowManager.LayoutParams) w.getLayoutParams()).type));
        View base = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View window : windows) {
            if (window.getVisibility() != View.VISIBLE) continue;
            System.out.println("window: " + window.getClass().getSimpleName());
            printTexts(window);
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
