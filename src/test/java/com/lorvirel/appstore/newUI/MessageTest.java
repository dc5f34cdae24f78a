/*
 * Robolectric tests, on a landscape TV configuration, of the message box screen and the message
 * settings screen. The first test saves store settings, opens MessageBoxActivity, waits for its
 * grid to hold three messages, then clicks two rows and checks the intent each click starts. The
 * second clicks both frames of the settings screen, then checks the stored preferences and the
 * switch states.
 */
package com.lorvirel.appstore.newUI;

import static com.lorvirel.appstore.newUI.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lorvirel.appstore.cross.BridgeAppActivity;
import com.lorvirel.appstore.databinding.ListItemGridBinding;
import com.lorvirel.appstore.databinding.SwitchSettingBinding;
import com.lorvirel.common.utils.PreferenceUtils;
import com.syvovio.appstore.StandInApplication;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The message box and its two switches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class MessageTest {

    /**
     * Scans only the grid's direct children and returns the first whose collected texts contain
     * the text as a whole entry; with no match it returns null, so a caller's performClick would
     * throw NullPointerException.
     */
    static View rowWith(ViewGroup grid, String text) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Screens.texts(grid.getChildAt(i)).contains(text)) return grid.getChildAt(i);
        }
        return null;
    }

    @Test
    public void messageBoxShowsTheStandInsMessagesAndInstallsThroughTheGate() throws Exception {
        // Opened from home, once the store's settings (which message source to show) have come in.
        AppManageTest.storeSettingsSaved();
        MessageBoxActivity box = Robolectric.buildActivity(MessageBoxActivity.class).setup().get();
        // The content view's first child is the layout root that data binding inflated, so
        // getBinding returns the binding attached to it.
        ListItemGridBinding binding = DataBindingUtil.getBinding(((ViewGroup) box.findViewById(android.R.id.content)).getChildAt(0));
        // The grid fills asynchronously, so its texts are read only once all three rows exist.
        await(() -> binding.gridView.getChildCount() == 3);
        List<String> shown = Screens.texts(binding.gridView);
        assertTrue(shown.toString(), shown.containsAll(List.of("Welcome", "Try Chess Board", "Kids Letters is here")));

        // The kids app is not installed: its message installs it, past the paid-app gate (a free app).
        rowWith(binding.gridView, "Kids Letters is here").performClick();
        // Peeking leaves the intent queued; getNextStartedActivity then removes it, so the later
        // check sees only the chess click's intent.
        await(() -> shadowOf(box).peekNextStartedActivity() != null);
        Intent started = shadowOf(box).getNextStartedActivity();
        assertEquals(BridgeAppActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("org.sample.kids", started.getStringExtra("apkpkgname"));

        // Chess is not installed either: its app message opens the app's detail page.
        rowWith(binding.gridView, "Try Chess Board").performClick();
        await(() -> shadowOf(box).peekNextStartedActivity() != null);
        started = shadowOf(box).getNextStartedActivity();
        assertEquals("com.syvovio.appstore.intent.action.APPDETAIL", started.getAction());
        assertEquals("org.sample.chess", started.getData().getQueryParameter("apkpkgname"));
    }

    @Test
    public void messageSwitchesStoreTheirPreferences() {
        Application app = RuntimeEnvironment.getApplication();
        MessageSettingActivity settings = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        SwitchSettingBinding binding = DataBindingUtil.getBinding(((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0));
        binding.frameRight.performClick();
        binding.frameLeft.performClick();
        // Each default passed to getBoolean is the opposite of the expected value, so an assert
        // passes only when the preference was actually written.
        assertFalse(PreferenceUtils.INSTANCE.getBoolean(app, "message_tip", true));
        assertTrue(PreferenceUtils.INSTANCE.getBoolean(app, "message_readable", false));
        // The switches' checked states must match the stored values too.
        assertFalse(binding.switchRight.isChecked());
        assertTrue(binding.switchLeft.isChecked());
    }
}
