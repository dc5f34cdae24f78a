/*
 * Checks that MainActivity, started through an explicit component Intent, shows its own layout and
 * opens its own options menu on the MENU key. Robolectric builds and resumes the activity. The
 * test reads the text of the first view in the content frame, then dispatches MENU down and up
 * through the decor view and idles the main looper. Finally it reads the options panel's menu
 * through reflection on the window.
 */
package com.example.com.syvovio.ueserinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Started from its manifest entry, the screen shows its own layout, and MENU its menu (its own R package). */
    @Test
    public void showsItsLayoutAndMenu() {
        Intent intent = new Intent().setComponent(new ComponentName(
                RuntimeEnvironment.getApplication(), "com.example.com.syvovio.ueserinfo.MainActivity"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        // The first child of android.R.id.content is the root of the activity's layout, and its
        // first child is expected to be the "Hello" TextView.
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Hello", ((TextView) frame.getChildAt(0)).getText().toString());
        activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        // Runs the main-looper work the key events queued, so the panel exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // the menu the window's options panel made for the key
        Object panel = ReflectionHelpers.callInstanceMethod(activity.getWindow(), "getPanelState",
                ClassParameter.from(int.class, Window.FEATURE_OPTIONS_PANEL), ClassParameter.from(boolean.class, false));
        // getPanelState is called with false so an existing panel is fetched rather than a new one
        // made; its menu field holds the inflated options menu.
        Menu menu = ReflectionHelpers.getField(panel, "menu");
        // R is this package's resource class, so the title comes from the activity's own strings.
        assertEquals(activity.getString(R.string.setting_menu), menu.getItem(0).getTitle().toString());
    }
}
