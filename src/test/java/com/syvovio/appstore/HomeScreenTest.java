package com.syvovio.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.lorvirel.appstore.newUI.Screens.idle;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.TabVerticalGridView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvirel.appstore.databinding.ButtonGridBinding2;
import com.lorvirel.appstore.login.SignInTest;
import com.lorvirel.appstore.login.LoginManager;
import com.lorvirel.appstore.newUI.AppManageTest;
import com.lorvirel.appstore.json.model.HomeMenuModel;
import com.lorvirel.appstore.json.model.PersonalBannerModel;
import com.lorvirel.appstore.json.model.PersonalFunctionModel;
import com.lorvirel.appstore.newUI.HomeActivity;
import com.lorvirel.appstore.newUI.MessageBoxActivity;
import com.lorvirel.appstore.newUI.RankListActivity;
import com.lorvirel.appstore.newUI.Screens;
import com.lorvirel.appstore.newUI.UpgradeActivity;
import com.lorvirel.appstore.newUI.SubscribeTest;
import com.lorvirel.appstore.newUI.UserLoginActivity;
import com.lorvirel.appstore.viewmodel.HomeViewModel;
import com.lorvirel.appstore.widget.TabLayout;
import com.lorvirel.appstore.widget.dialog.CleanDialog;
import com.lorvirel.appstore.widget.dialog.ExitRetentionDialog;
import com.lorvirel.appstore.widget.dialog.PermissionAuthDialog;
import com.lorvirel.appstore.widget.dialog.SubscribeDialog;
import com.lorvirel.common.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewRootImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class HomeScreenTest {

    @Test
    public void launcherIntentShowsStandInMenusAsTabsAndTheFirstTabsPlates() throws Exception {
        HomeActivity home = launch();
        TabLayout tabs = home.getTabLayout();
        List<String> labels = Screens.texts(tabs);
        // The stand-in's menus in their sort order (after the app's own search and subscribe tabs);
        // the first, the recommend tab, is selected.
        int first = labels.indexOf("推荐");
        assertEquals(labels.toString(), List.of("推荐", "Games", "Tools"), labels.subList(first, first + 3));
        // Its page shows the stand-in's layout for that menu: the first plate's three tiles.
        Screens.await(() -> home.findViewById(com.lorvirel.appstore.R.id.metro_content) != null
                && ((ViewGroup) home.findViewById(com.lorvirel.appstore.R.id.metro_content)).getChildCount() >= 3);
        ViewGroup metro = home.findViewById(com.lorvirel.appstore.R.id.metro_content);
        assertEquals(3, metro.getChildCount());
        // each tile at its cell: the 2x2 player at the row's start, chess beside it, weather below chess
        View player = ((RecyclerView) metro).getLayoutManager().findViewByPosition(0), chess = ((RecyclerView) metro).getLayoutManager().findViewByPosition(1), weather = ((RecyclerView) metro).getLayoutManager().findViewByPosition(2);
        assertTrue(chess.getLeft() >= player.getRight() && chess.getTop() == player.getTop() && weather.getLeft() == chess.getLeft() && weather.getTop() >= chess.getBottom());
        assertNotNull(Screens.find(metro, "Sample Player")); // the player tile's title, shown while the tile is selected
    }

    @Test
    public void backOnTheRecommendTabOffersTheExitDialogOnceADay() throws Exception {
        HomeActivity home = launch();
        // Back first moves focus to the tab bar, then (on the recommend tab) offers the exit dialog.
        for (int i = 0; i < 3 && exitDialog(home) == null; i++) back(home);
        Fragment dialog = exitDialog(home);
        assertNotNull(dialog);
        assertFalse(home.isFinishing());
        ((ExitRetentionDialog) dialog).dismiss();
        idle(500);
        // Later the same day Back closes the store without the dialog.
        for (int i = 0; i < 3 && !home.isFinishing(); i++) back(home);
        assertTrue(home.isFinishing());
        assertNull(exitDialog(home));
    }

    @Test
    public void theStandInsMessagesScrollInTheTitleBar() throws Exception {
        // The stand-in's controller has the title bar read the message box from the server; the newest leads the ticker.
        HomeActivity home = launch();
        List<String> texts = Screens.texts(home.findViewById(com.lorvirel.appstore.R.id.title_bar_436));
        assertTrue(texts.toString(), texts.contains("Try Chess Board"));
    }

    @Test
    public void menusThatComeAgainWithoutTheCommunityTabKeepTheHomeRunning() throws Exception {
        // The menus come twice at a start, the cached ones and then the server's; the cached ones still have a community tab.
        HomeActivity home = launch();
        MediatorLiveData<ArrayList<HomeMenuModel>> menus = new ViewModelProvider(home).get(HomeViewModel.class).getMenuData();
        ArrayList<HomeMenuModel> served = new ArrayList<>(menus.getValue());
        ArrayList<HomeMenuModel> cached = new ArrayList<>(served);
        HomeMenuModel community = new HomeMenuModel();
        community.setMenuType(3);
        community.setCommunityId(1);
        cached.add(community);
        menus.setValue(cached);
        menus.setValue(served);
        idle(3000);
        List<String> labels = Screens.texts(home.getTabLayout());
        assertTrue(labels.toString(), labels.containsAll(List.of("推荐", "Games", "Tools")));
    }

    @Test
    public void menusThatComeAgainFewerWhileTheLastTabIsSelectedSelectTheRecommendTab() throws Exception {
        HomeActivity home = launchAndConsent();
        for (int i = 0; i < 3; i++) press(KeyEvent.KEYCODE_DPAD_RIGHT); // from 推荐 to the last tab
        MediatorLiveData<ArrayList<HomeMenuModel>> menus = new ViewModelProvider(home).get(HomeViewModel.class).getMenuData();
        ArrayList<HomeMenuModel> served = menus.getValue();
        int recommend = 0;
        while (!"推荐".equals(served.get(recommend).getMenuName())) recommend++;
        menus.setValue(new ArrayList<>(served.subList(0, recommend + 1))); // the menus up to 推荐 only
        idle(2000);
        List<String> labels = Screens.texts(home.getTabLayout());
        assertFalse(labels.toString(), labels.contains("Tools"));
        assertEquals(recommend, home.getTabLayout().getSelectPosition());
    }

    @Test
    public void theRemotesKeysMoveTheSelectedTabAndItsPage() throws Exception {
        HomeActivity home = launchAndConsent();
        ViewPager2 pager = home.findViewById(com.lorvirel.appstore.R.id.view_pager);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(3, home.getTabLayout().getSelectPosition());
        assertEquals(3, pager.getCurrentItem());
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(1, home.getTabLayout().getSelectPosition());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void enterOnAPlateOpensItsTarget() throws Exception {
        HomeActivity home = launchAndConsent();
        Screens.await(() -> home.findViewById(com.lorvirel.appstore.R.id.metro_content) != null);
        press(KeyEvent.KEYCODE_DPAD_DOWN); // from 推荐 to the tile below it: the first plate's chess tile
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.syvovio.appstore.intent.action.APPDETAIL", opened.getAction());
        assertEquals("org.sample.chess", opened.getData().getQueryParameter("apkpkgname"));
    }

    @Test
    public void theVideoRowsDetailOpensItsApp() throws Exception {
        HomeActivity home = launchAndConsent();
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_RIGHT); // the Tools tab, whose first plate is a video row
        idle(3000);
        press(KeyEvent.KEYCODE_DPAD_DOWN); // the row's Detail, above its posters
        assertEquals("Detail", ((TextView) home.getWindow().getDecorView().findFocus()).getText().toString());
        assertTrue(home.findViewById(com.lorvirel.appstore.R.id.grid_view).getHeight() > 0); // its posters
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("org.sample.filebox", opened.getData().getQueryParameter("apkpkgname"));
    }

    @Test
    public void theTitleBarsEntriesOpenMessagesAndSignInAndThenShowTheUser() throws Exception {
        HomeActivity home = launchAndConsent();
        idle(2000); // the message box is read two seconds after the start
        // Up from the tabs opens the title bar's entries on the sign-in entry; the messages entry is the last one.
        press(KeyEvent.KEYCODE_DPAD_UP);
        View signIn = home.findViewById(com.lorvirel.appstore.R.id.round_frame3);
        assertTrue(signIn.isFocused());
        View messages = home.findViewById(com.lorvirel.appstore.R.id.round_frame4);
        for (int i = 0; i < 8 && !messages.isFocused(); i++) press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageBoxActivity.class.getName(), opened.getComponent().getClassName());

        for (int i = 0; i < 8 && !signIn.isFocused(); i++) press(KeyEvent.KEYCODE_DPAD_LEFT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), opened.getComponent().getClassName());
        UserLoginActivity qr = Robolectric.buildActivity(UserLoginActivity.class, opened).setup().get();
        idle(2000);
        StandInApplication.server.confirmLogin(); // the phone scans the QR
        Screens.waitFor(qr::isFinishing, 12_000);
        TextView user = home.findViewById(com.lorvirel.appstore.R.id.text_view1);
        assertEquals("Sample Viewer", user.getText().toString());
    }

    @Test
    public void theTitleBarsSearchUpgradeAllAppsAndCleanEntriesOpenTheirScreens() throws Exception {
        HomeActivity home = launchAndConsent();
        press(KeyEvent.KEYCODE_DPAD_UP); // the title bar's entries, on the sign-in entry
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        focus(home, com.lorvirel.appstore.R.id.round_frame5, KeyEvent.KEYCODE_DPAD_LEFT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("com.syvovio.appstore.intent.action.SEARCH", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        focus(home, com.lorvirel.appstore.R.id.round_frame6, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(UpgradeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        focus(home, com.lorvirel.appstore.R.id.round_frame1, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("com.syvovio.appstore.intent.action.APPMANAGER", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        focus(home, com.lorvirel.appstore.R.id.round_frame2, KeyEvent.KEYCODE_DPAD_LEFT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(CleanDialog.class.getSimpleName()));
    }

    @Test
    public void enterOnTheExitDialogsPosterOpensItsApp() throws Exception {
        HomeActivity home = launchAndConsent();
        for (int i = 0; i < 3 && exitDialog(home) == null; i++) back(home);
        press(KeyEvent.KEYCODE_DPAD_UP); // from Open to the poster above it
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("org.sample.chess", opened.getData().getQueryParameter("apkpkgname"));
    }

    @Test
    public void theExitDialogsOpenButtonOpensItsApp() throws Exception {
        HomeActivity home = launchAndConsent();
        for (int i = 0; i < 3 && exitDialog(home) == null; i++) back(home);
        View open = exitDialog(home).requireView().findViewById(com.lorvirel.appstore.R.id.first_button_exit);
        for (int i = 0; i < 2 && !open.isFocused(); i++) press(KeyEvent.KEYCODE_DPAD_DOWN); // from the poster to Open below it
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("org.sample.chess", opened.getData().getQueryParameter("apkpkgname"));
        assertFalse(home.isFinishing());
    }

    @Test
    public void theLastTabShowsTheStandInsRanksWhoseRowsOpenTheirApps() throws Exception {
        HomeActivity home = launchAndConsent();
        for (int i = 0; i < 3; i++) press(KeyEvent.KEYCODE_DPAD_RIGHT); // from 推荐 to the last tab
        Screens.await(() -> Screens.texts(home.findViewById(com.lorvirel.appstore.R.id.view_pager)).contains("Newest"));
        List<String> texts = Screens.texts(home.findViewById(com.lorvirel.appstore.R.id.view_pager));
        assertTrue(texts.toString(), texts.contains("Most downloaded") && texts.contains("Newest"));
        // Down goes to the Newest column's title, then to its first row (Home Fitness): Enter opens that app's detail.
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("org.sample.fitness", opened.getData().getQueryParameter("apkpkgname"));
        // Below the column's five rows, its more-entry opens the rank's whole list.
        for (int i = 0; i < 5; i++) press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RankListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("rankId", -1));
    }

    @Test
    public void theFootersSearchButtonBelowThePlatesOpensSearch() throws Exception {
        HomeActivity home = launchAndConsent();
        View search = null;
        for (int i = 0; i < 100 && search == null; i++) {
            idle(100);
            TabVerticalGridView rows = findRows(home.getWindow().getDecorView());
            if (rows != null && rows.getAdapter() != null) rows.setSelectedPosition(rows.getAdapter().getItemCount() - 1);
            search = home.findViewById(com.lorvirel.appstore.R.id.button_l);
        }
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        search.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.syvovio.appstore.intent.action.SEARCH", opened.getAction());
    }

    /** Moves the focus with the key until the view has it. */
    private static void focus(HomeActivity home, int id, int keyCode) throws Exception {
        View view = home.findViewById(id);
        for (int i = 0; i < 8 && !view.isFocused(); i++) press(keyCode);
    }

    @Test
    public void downFromThePersonalTabGoesIntoItsHeaderAndOnToItsFunctionRows() throws Exception {
        HomeActivity home = launchAndConsent();
        // the personal page is the tab under the subscriptions label, left of 推荐 (the tab the start selects)
        int personal = home.getTabLayout().getSelectPosition() - 1;
        assertEquals("订阅", Screens.texts(home.getTabLayout()).get(personal - 1)); // the search tab before it shows no label
        for (int i = 0; i < 4 && home.getTabLayout().getSelectPosition() != personal; i++) press(KeyEvent.KEYCODE_DPAD_LEFT);
        idle(3000);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        View header = (View) home.findViewById(com.lorvirel.appstore.R.id.personalHeaderMyUpgrade).getParent();
        assertTrue(String.valueOf(home.getWindow().getDecorView().findFocus()), header.hasFocus());
        for (int i = 0; i < 8 && !(focusedItem(home) instanceof PersonalFunctionModel); i++) press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(String.valueOf(home.getWindow().getDecorView().findFocus()), focusedItem(home) instanceof PersonalFunctionModel);
    }

    @Test
    public void upFromAPagesTopLandsOnItsOwnTab() throws Exception {
        HomeActivity home = launchAndConsent();
        ViewPager2 pager = home.findViewById(com.lorvirel.appstore.R.id.view_pager);
        // Games (a plate page), the ranks (last tab), then the personal tab
        for (int[] tab : new int[][] {{KeyEvent.KEYCODE_DPAD_RIGHT, 1}, {KeyEvent.KEYCODE_DPAD_RIGHT, 4}, {KeyEvent.KEYCODE_DPAD_LEFT, 4}}) {
            for (int i = 0; i < tab[1]; i++) press(tab[0]);
            int selected = home.getTabLayout().getSelectPosition();
            idle(3000);
            press(KeyEvent.KEYCODE_DPAD_DOWN);
            press(KeyEvent.KEYCODE_DPAD_UP);
            assertTrue(home.getTabLayout().hasFocus());
            assertEquals(selected, home.getTabLayout().getSelectPosition());
            assertEquals(selected, pager.getCurrentItem());
        }
    }

    @Test
    public void downIntoAPageMarksItsTabAndDimsTheOthersAndUpGivesTheBarsLookBack() throws Exception {
        HomeActivity home = launchAndConsent();
        idle(3000);
        press(KeyEvent.KEYCODE_DPAD_DOWN); // into 推荐's page: its tab in the highlight colour, bold, the others dimmed
        TextView recommend = (TextView) Screens.find(home.getTabLayout(), "推荐"), games = (TextView) Screens.find(home.getTabLayout(), "Games");
        assertEquals(0xFFFFD24D, recommend.getCurrentTextColor());
        assertSame(Typeface.DEFAULT_BOLD, recommend.getTypeface());
        assertEquals(0x80FFFFFF, games.getCurrentTextColor());
        press(KeyEvent.KEYCODE_DPAD_UP); // back on 推荐: the bar's own look, every tab white, none bold
        recommend = (TextView) Screens.find(home.getTabLayout(), "推荐");
        games = (TextView) Screens.find(home.getTabLayout(), "Games");
        assertEquals(List.of(0xFFFFFFFF, Typeface.DEFAULT, 0xFFFFFFFF), List.of(recommend.getCurrentTextColor(), recommend.getTypeface(), games.getCurrentTextColor()));
    }

    @Test
    public void leftAndRightAtAPagesSidesKeepTheFocusOnIt() throws Exception {
        HomeActivity home = launchAndConsent();
        int selected = home.getTabLayout().getSelectPosition(), down = KeyEvent.KEYCODE_DPAD_DOWN, right = KeyEvent.KEYCODE_DPAD_RIGHT;
        idle(3000);
        // 推荐's first-row chess tile (its row's right end), three rows down the footer's 搜索 (left end), then 回到顶部 (right end)
        for (int[] keys : new int[][] {{down, right}, {down, down, down, KeyEvent.KEYCODE_DPAD_LEFT}, {right, right}}) {
            for (int i = 0; i < keys.length - 1; i++) press(keys[i]);
            View focused = home.getWindow().getDecorView().findFocus();
            press(keys[keys.length - 1]);
            assertSame(focused, home.getWindow().getDecorView().findFocus());
        }
        assertEquals(com.lorvirel.appstore.R.id.button_r, home.getWindow().getDecorView().findFocus().getId());
        assertEquals(selected, home.getTabLayout().getSelectPosition());
    }

    @Test
    public void enterOnThePersonalTabsPickedCardOpensItsApp() throws Exception {
        HomeActivity home = launchAndConsent();
        press(KeyEvent.KEYCODE_DPAD_LEFT); // from 推荐 to the personal tab
        idle(3000);
        for (int i = 0; i < 4 && !(focusedItem(home) instanceof PersonalBannerModel); i++) press(KeyEvent.KEYCODE_DPAD_DOWN);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("org.sample.tvplayer", opened.getData().getQueryParameter("apkpkgname"));
    }

    /** The item of the row entry that holds the focus, or null. */
    private static Object focusedItem(HomeActivity home) {
        for (View v = home.getWindow().getDecorView().findFocus(); v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof HorizontalGridView) {
                RecyclerView.ViewHolder holder = ((HorizontalGridView) v.getParent()).getChildViewHolder(v);
                return holder instanceof ItemBridgeAdapter.ViewHolder ? ((ItemBridgeAdapter.ViewHolder) holder).getItem() : null;
            }
        }
        return null;
    }

    private static TabVerticalGridView findRows(View view) {
        if (view instanceof TabVerticalGridView && view.isShown()) return (TabVerticalGridView) view; // the shown tab's plates
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TabVerticalGridView found = findRows(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** A later start offers to follow installed apps nobody follows: ticking a category and confirming follows its apps. */
    @Test
    public void aLaterStartOffersToFollowTheInstalledAppsOfATickedCategory() throws Exception {
        AppManageTest.install("org.sample.chess", "Chess Board", 7);
        SignInTest.storeUser("tok-sample-user", "Sample Viewer");
        SignInTest.startWithStoredUser();
        // The first-run offer was shown on an earlier start.
        PreferenceUtils.INSTANCE.putString(RuntimeEnvironment.getApplication(), "show_remd", "1", "channel");
        consentedLaunch();
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof SubscribeDialog);
        ButtonGridBinding2 offer = DataBindingUtil.getBinding(
                (View) ShadowDialog.getLatestDialog().findViewById(com.lorvirel.appstore.R.id.down_button).getParent());
        Screens.await(() -> offer.verticalGrid.getChildCount() > 0);
        offer.verticalGrid.getChildAt(0).performClick();
        offer.primaryButton.performClick();
        for (int i = 0; i < 50 && !SubscribeTest.followed("org.sample.chess"); i++) idle(100);
        assertTrue(SubscribeTest.followed("org.sample.chess"));
        LoginManager.Companion.getInstance().logoutDelete(); // the app's log-out: the user manager is one per JVM, the next test of this class starts signed out
    }

    /** The launcher's start on a TV: consent accepted, the first-run offer put away with Back, the remote in use. */
    public static HomeActivity launchAndConsent() throws Exception {
        HomeActivity home = consentedLaunch();
        press(KeyEvent.KEYCODE_BACK);
        return home;
    }

    private static HomeActivity consentedLaunch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = launch();
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof PermissionAuthDialog);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ((PermissionAuthDialog) ShadowDialog.getLatestDialog()).findViewById(com.lorvirel.appstore.R.id.auth_confirm_button).performClick();
        idle(2000);
        return home;
    }

    /** A key of the remote, to the window the window manager gives the focus: the topmost one that can take it. */
    public static void press(int keyCode) throws Exception {
        List<View> windows = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        // in stacking order, as StartScreen paints them: an activity's dialogs above its own window, whichever was added first
        windows.removeIf(w -> w.getVisibility() != View.VISIBLE || (((WindowManager.LayoutParams) w.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);
        windows.sort(Comparator.comparingInt(w -> ((WindowManager.LayoutParams) w.getLayoutParams()).type));
        ViewRootImpl top = windows.get(windows.size() - 1).getViewRootImpl();
        if (!top.getView().hasWindowFocus()) ((ShadowViewRootImpl) Shadow.extract(top)).callWindowFocusChanged(true);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            top.dispatchInputEvent(new KeyEvent(now, now, action, keyCode, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 0, InputDevice.SOURCE_DPAD));
        }
        idle(500);
    }

    /** The launcher intent's start of the store, given time to fetch its menus. */
    private static HomeActivity launch() throws Exception {
        HomeActivity home = Screens.launch();
        idle(4000);
        return home;
    }

    private static Fragment exitDialog(HomeActivity home) {
        Fragment f = home.getSupportFragmentManager().findFragmentByTag(ExitRetentionDialog.class.getSimpleName());
        return f != null && f.isAdded() ? f : null;
    }

    private static void back(HomeActivity home) throws Exception {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(300);
    }

}
