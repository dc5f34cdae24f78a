package com.lorvirel.appstore.newUI;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.BaseGridView;

import com.lorvirel.appstore.utils.ext.AppCompatActivityExtKt;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Opens screens the way the app does (Context.router from an opening screen) and reads what they show. */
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
    static Activity start(Intent intent) throws Exception {
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
        ActivityController<? extends Activity> screen =
                Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup();
        opened.add(screen);
        idle(1500);
        return screen.get();
    }

    public static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) idle(100);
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
    static View find(View view, String text) {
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
