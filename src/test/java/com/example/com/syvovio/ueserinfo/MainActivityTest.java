package com.example.com.syvovio.ueserinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Started from its manifest entry, the screen shows its own layout and its menu (its own R package). */
    @Test
    public void showsItsLayoutAndMenu() {
        Intent intent = new Intent().setComponent(new ComponentName(
                RuntimeEnvironment.getApplication(), "com.example.com.syvovio.ueserinfo.MainActivity"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Hello", ((TextView) frame.getChildAt(0)).getText().toString());
        Menu menu = new PopupMenu(activity, frame).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals(activity.getString(R.string.setting_menu), menu.getItem(0).getTitle().toString());
    }
}
