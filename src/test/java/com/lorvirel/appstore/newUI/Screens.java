package com.lorvirel.appstore.newUI;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.BaseGridView;

import com.lorvirel.appstore.utils.ext.AppCompatActivityExtKt;
import com.lorvirel.appstore.utils.permission.PermissionManager;
import com.syvovio.appstore.ui.Loading.LoadingActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Opens screens the way the app does (the launcher's start, Context.router from an opening screen), waits on them and reads what they show. */
public final class Screens {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Screens() {
    }

    /** Leaves every screen opened since the last call (so no scene or player of one test outlives it). */
    public static void closeAll() {
        List<ActivityController<?>> screens = new ArrayList<>(opened);
        opened.clear();
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<?> screen = screens.get(i);
            if (screen.get().isDestroyed()) continue;
            screen.get().finish();
            screen.pause().stop().destroy();
        }
    }

    /**
     * The launcher intent's start of the store. The consent manager is one per process: a consent dialog
     * an earlier start left open must not hold back this start's.
     */
    public static HomeActivity launch() throws Exception {
        Field showing = PermissionManager.class.getDeclaredField("dialogShowing");
        showing.setAccessible(true);
        showing.setBoolean(PermissionManager.Companion.getInstance(), false);
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<LoadingActivity> home = Robolectric.buildActivity(LoadingActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        opened.add(home);
        return home.get();
    }

    /** The opening screen, from which the router starts the screen a router URL names. */
    public static FragmentActivity opener() {
        ActivityController<FragmentActivity> opener = Robolectric.buildActivity(FragmentActivity.class).setup();
        opened.add(opener);
        return opener.get();
    }

    /** Routes url from opener and starts the activity the resulting intent resolves to. */
    public static Activity route(FragmentActivity opener, String url) throws Exception {
        AppCompatActivityExtKt.router(opener, url, null, "test", null);
        return start(shadowOf(opener).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
        ActivityController<? extends Activity> screen =
                Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup();
        opened.add(screen);
        idle(1500);
        return screen.get();
    }

    /** The controller of a screen opened here, to take it through its lifecycle as the system does. */
    public static ActivityController<?> controller(Activity screen) {
        for (ActivityController<?> c : opened) if (c.get() == screen) return c;
        return null;
    }

    /** Runs the main looper for ms of real and clock time (work off the main thread goes on meanwhile). */
    public static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Waits up to about 10 s for condition, running the main looper meanwhile. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) idle(100);
    }

    /** Waits up to ms for done, running the main looper meanwhile. */
    public static void waitFor(BooleanSupplier done, long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean() && System.currentTimeMillis() < end; ) idle(50);
    }

    /** Waits (up to a minute, on a loaded machine) until done, running the main looper meanwhile; fails if it never is. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1200 && !done.call(); i++) idle(50);
        assertTrue(done.call());
    }

    /** The texts of the shown TextViews under view, in view-tree order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The texts grid shows while each of its items is selected in turn (a short screen lays out few at once). */
    static List<String> textsWhileScrolling(BaseGridView grid) throws InterruptedException {
        List<String> out = new ArrayList<>();
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getItemCount(); i++) {
            grid.setSelectedPosition(i);
            idle(100);
            for (String text : texts(grid)) if (!out.contains(text)) out.add(text);
        }
        return out;
    }

    /** The first TextView under view showing text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
