/*
 * Installs two apps, opens the app manager through the router and uninstalls whichever app is in
 * the first card. MENU opens the card's layer, its second button raises an AlertDialog, and the
 * dialog's secondary button confirms. AppManageTest.answerUninstall then plays the system's answer
 * for that package. The test waits for the list to drop to one card and checks that the card left
 * still opens its layer, and Screens.closeAll runs after the test.
 */
package com.lorvirel.appstore.newUI;

import static com.lorvirel.appstore.newUI.Screens.await;
import static com.lorvirel.appstore.newUI.AppManageTest.install;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lorvirel.appstore.databinding.AppCardListBinding;
import com.lorvirel.appstore.databinding.AppDetailBinding10;
import com.lorvirel.appstore.widget.dialog.AlertDialog;
import com.syvovio.appstore.StandInApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app manager (router APPMANAGER) uninstalls an app after confirming and drops it once the system reports
 * its removal. Alone in its class: the app's installer registers its result receiver once per process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class AppManagerUninstallTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void listsAnInstalledAppAndUninstallsItAfterConfirming() throws Exception {
        install("org.sample.chess", "Chess", 1);
        install("org.sample.kids", "Kids", 1);
        AppManagerActivity screen = (AppManagerActivity) Screens.route(Screens.opener(), "APPMANAGER");
        // Both apps must be bound before the first card is read, and the order of the two cards is
        // not assumed.
        await(() -> screen.mBinding.recyclerList.getChildCount() == 2);
        AppDetailBinding10 binding = DataBindingUtil.getBinding(screen.mBinding.recyclerList.getChildAt(0));
        String removed = binding.titleView.getText().toString();
        // The package comes from the title shown, since either app may be first: a first card
        // reading Kids gives org.sample.kids.
        String pkg = removed.equals("Chess") ? "org.sample.chess" : "org.sample.kids";

        // MENU on the card opens its layer; its second button asks to uninstall.
        binding.cardLayout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertEquals(View.VISIBLE, binding.secondButton.getVisibility());
        binding.secondButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the main looper first lets the dialog fragment commit, so it can be found by its
        // tag, the class's simple name.
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag(AlertDialog.class.getSimpleName());
        ((AppCardListBinding) DataBindingUtil.getBinding(dialog.requireView())).secondaryButton.performClick();

        // The card is dropped only after this answer for the removed package arrives, and the wait
        // below depends on it.
        AppManageTest.answerUninstall(screen, pkg);
        await(() -> screen.mBinding.recyclerList.getChildCount() == 1);
        // Idling a further 300 ms and checking the count again catches a card that comes back
        // after the first drop.
        Screens.idle(300);
        assertEquals(1, screen.mBinding.recyclerList.getChildCount());
        AppDetailBinding10 left = DataBindingUtil.getBinding(screen.mBinding.recyclerList.getChildAt(0));
        // The remaining card must be the other app, so the removal hit the card that was
        // confirmed.
        assertEquals(removed.equals("Chess") ? "Kids" : "Chess", left.titleView.getText().toString());
        left.cardLayout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertEquals(View.VISIBLE, left.rootLayout.getVisibility());
    }

}
