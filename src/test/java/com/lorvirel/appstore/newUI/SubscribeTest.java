package com.lorvirel.appstore.newUI;

import static com.lorvirel.appstore.newUI.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.databinding.GridBinding3;
import com.lorvirel.appstore.databinding.GridListBinding2;
import com.lorvirel.appstore.json.model.AppInfo;
import com.lorvirel.appstore.json.model.subscribe.SubscribeModel;
import com.lorvirel.appstore.json.model.subscribe.SubscribeInsertModel;
import com.lorvirel.appstore.login.SignInTest;
import com.lorvirel.appstore.repository.SubscribeRepository;
import com.syvovio.appstore.HomeScreenTest;
import com.syvovio.appstore.StandInApplication;

import java.net.URI;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StoreServer;

/**
 * The TV landscape qualifiers give the leanback layouts the screen they are built for, and
 * StandInApplication holds the server the tests stop, restart and post to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SubscribeTest {

    /**
     * Blocks the test thread in runBlocking until the repository's suspend checkDefTrue returns
     * for pkg. The lambda passes the coroutine continuation as the last argument, which is how
     * Java calls a Kotlin suspend function.
     */
    public static boolean followed(String pkg) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> new SubscribeRepository().checkDefTrue(pkg, cont));
    }

    /**
     * Finds the add screen's grid through the data binding attached to the content view's first
     * child. The cast assumes that layout is bound by GridListBinding2, so a changed layout shows
     * up here as a ClassCastException or a null binding.
     */
    private static VerticalGridView rows(SubscribeInsertActivity insert) {
        android.view.ViewGroup content = insert.findViewById(android.R.id.content);
        return ((GridListBinding2) DataBindingUtil.getBinding(content.getChildAt(0))).verticalGrid;
    }

    /** Clicks the add screen's row of pkg and waits until the row goes; returns how many rows there were. */
    private static int subscribe(SubscribeInsertActivity insert, String pkg) throws Exception {
        // The grid is looked up once and reused by both waits, so the wait lambdas see the same
        // view.
        VerticalGridView grid = rows(insert);
        // Waits until the adapter has rows and some are laid out, because only attached children
        // can be found and clicked below; 5000 ms is the limit.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0, 5000);
        // The count before the click is kept, so the wait below can recognise the row's removal.
        int before = grid.getAdapter().getItemCount();
        // Only currently attached children are scanned, so pkg must be among the visible rows; if
        // it isn't, nothing is clicked and the final wait runs out.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ItemBridgeAdapter.ViewHolder h = (ItemBridgeAdapter.ViewHolder) grid.getChildViewHolder(grid.getChildAt(i));
            if (pkg.equals(((AppInfo) h.getItem()).getApkpkgname())) h.itemView.performClick();
        }
        // Success is seen as the list shrinking by exactly one; for example, 4 rows before means
        // waiting for 3.
        waitFor(() -> grid.getAdapter().getItemCount() == before - 1, 5000);
        return before;
    }

    @After
    public void closeScreens() {
        Screens.closeAll(); // an open 订阅管理 would still handle the next test's subscriptions
    }

    /** 订阅管理 as settings starts it, once it lists app. */
    private static SubscribeSettingActivity subscriptions(String app) throws Exception {
        // Started with an explicit intent, as settings would start it; the list loads
        // asynchronously, so texts are polled until the app's name is among them.
        SubscribeSettingActivity screen = (SubscribeSettingActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), SubscribeSettingActivity.class));
        waitFor(() -> Screens.texts(screen).contains(app));
        return screen;
    }

    /**
     * An app followed on the add screen is posted, leaves that list and is listed by name under 订阅中 when 订阅管理
     * opens again; ENTER on its row opens its dialog, where 确定 with the TV subscription off lists it under 已停用
     * on the next opening, and ENTER there follows it again.
     */
    @Test
    public void anAppFollowedOnTheAddScreenIsListedUnderSubscribedAndEnterOnItsRowStopsAndRestartsIt() throws Exception {
        // Installs Chess Clock at version 1 and signs a user in; the first check confirms the app
        // is not followed before the add screen is used.
        AppManageTest.install("com.example.chessclock", "Chess Clock", 1);
        SignInTest.storeUser("tok-sample-user", "Sample Viewer");
        SignInTest.startWithStoredUser();
        assertFalse(followed("com.example.chessclock"));

        // setup() takes the add screen through create, start and resume, so its list starts
        // loading.
        SubscribeInsertActivity insert = Robolectric.buildActivity(SubscribeInsertActivity.class).setup().get();
        int before = subscribe(insert, "com.example.chessclock");

        // The list keeps the one-row-shorter size after subscribe returns.
        assertEquals(before - 1, rows(insert).getAdapter().getItemCount());
        // The success toast and the repository check together show the follow was posted, not only
        // removed from the list.
        assertTrue(ShadowToast.showedToast(insert.getString(R.string.subscribe_success)));
        assertTrue(followed("com.example.chessclock"));

        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // the remote in use
        // Texts come back in screen order, so 订阅中 having a lower index than Chess Clock places the
        // app in that section.
        List<String> shown = Screens.texts(subscriptions("Chess Clock"));
        assertTrue(shown.toString(), shown.indexOf("订阅中") >= 0 && shown.indexOf("订阅中") < shown.indexOf("Chess Clock"));
        // the row has the focus; in its dialog: down to the TV subscription, off, down to 确定
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER}) HomeScreenTest.press(key);
        // insert serves only as a Context for reading the unsubscribe string; the toast itself
        // comes from the dialog's 确定.
        waitFor(() -> ShadowToast.showedToast(insert.getString(R.string.unsubscribe_success)));
        assertFalse(followed("com.example.chessclock")); // listed, with both subscriptions off
        Screens.closeAll(); // left with BACK

        // A fresh 订阅管理 shows the state the server now holds: the app under 已停用 and no 订阅中 section
        // at all.
        SubscribeSettingActivity again = subscriptions("Chess Clock");
        shown = Screens.texts(again);
        assertTrue(shown.toString(), !shown.contains("订阅中") && shown.indexOf("已停用") >= 0 && shown.indexOf("已停用") < shown.indexOf("Chess Clock"));
        // ENTER on the focused row follows the app again; the wait polls until the section headers
        // swap.
        HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> Screens.texts(again).contains("订阅中") && !Screens.texts(again).contains("已停用"));
    }

    @Test
    public void theSubscriptionsScreensAddTileOpensTheAddScreenAndAnAppAddedThereIsListedOnceOnReturn() throws Exception {
        AppManageTest.install("com.example.chessclock", "Chess Clock", 1);
        SignInTest.storeUser("tok-mall-user", "Mall Viewer"); // one who follows nothing yet
        SignInTest.startWithStoredUser();
        // as settings' 订阅管理 starts it
        SubscribeSettingActivity subscriptions = (SubscribeSettingActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), SubscribeSettingActivity.class));
        // The controller lets the test drive this activity's lifecycle by hand further down.
        ActivityController<?> screen = Screens.controller(subscriptions);
        android.view.ViewGroup content = subscriptions.findViewById(android.R.id.content);
        // The subscriptions grid is bound by GridBinding3, unlike the add screen's
        // GridListBinding2.
        VerticalGridView grid = ((GridBinding3) DataBindingUtil.getBinding(content.getChildAt(0))).gridView;
        // A one-element array lets the lambda store the view it finds, since a lambda can only
        // capture effectively final locals.
        android.view.View[] tile = new android.view.View[1];
        // Polls until a laid-out row holds a SubscribeInsertModel item, the add tile; if several
        // did, the last one scanned would win.
        waitFor(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                ItemBridgeAdapter.ViewHolder h = (ItemBridgeAdapter.ViewHolder) grid.getChildViewHolder(grid.getChildAt(i));
                if (h.getItem() instanceof SubscribeInsertModel) tile[0] = h.itemView;
            }
            return tile[0] != null;
        }, 5000);
        // The tile's title must read the subscriptions_menu string.
        assertEquals(subscriptions.getString(R.string.subscriptions_menu),
                ((android.widget.TextView) tile[0].findViewById(R.id.title_view_44c)).getText().toString());
        // Under Robolectric the click only records the start; getNextStartedActivity takes that
        // intent, and the add screen is built from it, so it gets the same extras.
        tile[0].performClick();
        Intent opened = shadowOf(subscriptions).getNextStartedActivity();
        assertEquals(SubscribeInsertActivity.class.getName(), opened.getComponent().getClassName());

        screen.pause().stop(); // the add screen covers it
        ActivityController<SubscribeInsertActivity> add = Robolectric.buildActivity(SubscribeInsertActivity.class, opened).setup();
        subscribe(add.get(), "com.example.chessclock");
        // BACK goes to the add screen, which has to be finishing afterwards.
        HomeScreenTest.press(KeyEvent.KEYCODE_BACK);
        assertTrue(add.get().isFinishing());
        // back on screen as Android brings it back for targetSdk 31 on: started, handed the result, resumed
        screen.restart();
        // The add screen's result code is handed back with the very intent that started it, so the
        // subscriptions screen's result handling runs for that request.
        shadowOf(subscriptions).receiveResult(opened, shadowOf(add.get()).getResultCode(), null);
        screen.resume();
        // The add screen is destroyed only after the subscriptions screen has resumed.
        add.pause().stop().destroy();
        // A condition that never holds makes this a 500 ms pause, so any refresh started by the
        // returned result can land before texts are read.
        waitFor(() -> false, 500);
        List<String> shown = Screens.texts(grid);
        // Collections.frequency counts exact matches, so a return that listed Chess Clock twice
        // fails here.
        assertEquals(shown.toString(), 1, Collections.frequency(shown, "Chess Clock"));
    }

    /** ENTER on a stopped app while the store can't be reached fails; once it can, the next ENTER follows the app. */
    @Test
    public void aStoppedAppWhoseFollowFailedIsFollowedByTheNextEnter() throws Exception {
        AppManageTest.install("com.example.chessclock", "Chess Clock", 1);
        SignInTest.storeUser("tok-pass-user", "Pass Viewer");
        SignInTest.startWithStoredUser();
        // Posts a SubscribeModel for the app straight through the repository, so the screen opens
        // with the app already listed; the next assertion expects it under 已停用.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new SubscribeRepository().postSubscribedAppList(
                Collections.singletonList(new SubscribeModel("com.example.chessclock", "Chess Clock", 0, 0, null)), cont));
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // the remote in use
        SubscribeSettingActivity screen = subscriptions("Chess Clock");
        assertTrue(Screens.texts(screen).contains("已停用"));

        // The port is read before stopping, so the restarted server answers at the same base URL
        // the app already uses.
        int port = URI.create(StandInApplication.server.baseUrl()).getPort();
        StandInApplication.server.stop();
        try {
            // ENTER while the server is down must end in the subscribe_failed toast.
            HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_CENTER);
            waitFor(() -> ShadowToast.showedToast(screen.getString(R.string.subscribe_failed)));
        } finally {
            // Restarting in finally keeps a server running for later tests even when the failure
            // wait throws.
            StandInApplication.server = StoreServer.start(port);
        }
        // A second ENTER on the same row must succeed, which shows the failed attempt left the row
        // ready to try again.
        HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> Screens.texts(screen).contains("订阅中") && !Screens.texts(screen).contains("已停用"));
    }
}
