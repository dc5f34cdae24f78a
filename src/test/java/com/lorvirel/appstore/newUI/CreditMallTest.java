/*
 * Drives the points mall's screens against the server of StandInApplication: signIn stores a user
 * and starts with it, activities are built with Robolectric, and waitFor polls until their data
 * arrives. Tests cover the points page's rows under remote keys, the gifts menu, the time format
 * of the points history, exchanges with too few and with enough points, records and coupons
 * expired by moving the server clock, and paging of the goods list. The exchange helpers find the
 * live CommodityExchangeDialog by its tag and press its buttons by label. expiredPass and
 * clockBack bracket a test, with clockBack in finally, so the clock and Api's server time go back.
 */
package com.lorvirel.appstore.newUI;

import static com.lorvirel.appstore.newUI.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.databinding.ButtonPanelBinding2;
import com.lorvirel.appstore.databinding.CreditAppBinding;
import com.lorvirel.appstore.databinding.CreditConfigBinding;
import com.lorvirel.appstore.databinding.CreditDetailBinding2;
import com.lorvirel.appstore.databinding.CreditListBinding;
import com.lorvirel.appstore.databinding.CreditCouponBinding2;
import com.lorvirel.appstore.databinding.CreditGoodsBinding;
import com.lorvirel.appstore.databinding.CreditRecordsBinding;
import com.lorvirel.appstore.databinding.PlateDetailBinding5;
import com.lorvirel.appstore.json.Api;
import com.lorvirel.appstore.json.model.credit.CreditTotalModel;
import com.lorvirel.appstore.utils.upgrade.UpgradeListViewModel;
import com.lorvirel.appstore.login.SignInTest;
import com.lorvirel.appstore.login.model.response.ResponseUser;
import com.lorvirel.appstore.newUI.detail.CreditRecordsFragment;
import com.syvovio.appstore.HomeScreenTest;
import com.syvovio.appstore.StandInApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class CreditMallTest {

    private static CommodityActivity goods(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityActivity.class).putExtra("contentId", id);
        CommodityActivity activity = Robolectric.buildActivity(CommodityActivity.class, intent).setup().get();
        // Waits up to 20 s until the size text ends in 积分, which is when the user's points have
        // been filled in.
        waitFor(() -> activity.mBinding.sizeText.getText().toString().endsWith("积分"), 20_000);
        return activity;
    }

    /** The goods list as the points mall opens it; ENTER on the row showing title opens that goods' page. */
    private static CommodityActivity goodsFromList(String title) throws InterruptedException {
        CreditCommodityActivity list = Robolectric.buildActivity(CreditCommodityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreditCommodityActivity.class)).setup().get();
        RecyclerView rows = list.mBinding.recyclerView;
        // More than one child means rows have been laid out; only rows already bound are searched.
        waitFor(() -> rows.getChildCount() > 1, 20_000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            CreditGoodsBinding row = DataBindingUtil.getBinding(rows.getChildAt(i));
            // Rows are matched by exact name; a name not among the laid-out rows falls through to
            // the AssertionError.
            if (!row.nameText.getText().toString().equals(title)) continue;
            assertTrue(row.nameText.isShown());
            row.getRoot().performClick();
            // The click only records the Intent; the goods page it names is then built by hand.
            Intent next = shadowOf(list).getNextStartedActivity();
            CommodityActivity activity = Robolectric.buildActivity(CommodityActivity.class, next).setup().get();
            waitFor(() -> activity.mBinding.sizeText.getText().toString().endsWith("积分"), 20_000);
            return activity;
        }
        throw new AssertionError("no goods " + title);
    }

    /** The records list, once the status layout shows it. */
    private static RecyclerView list(View view) {
        // Returns null while no RecyclerView is in the tree, so callers wait for a non-null
        // result.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The first shown view under view bound by a binding of this type, or null. */
    private static View shownRow(View view, Class<?> type) {
        // Parents are checked before their children; a view with no binding gives null, which no
        // type accepts.
        if (view.isShown() && type.isInstance(DataBindingUtil.getBinding(view))) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownRow(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The remote goes into the rows' cards: ENTER on an app or the activity opens its detail, on goods its exchange screen, on the last goods card (更多) the goods list. */
    @Test
    public void pointsPageFromUserCentreShowsItsCreditAppsAndTheRemoteOpensItsCards() throws Exception {
        signIn();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // the remote in use
        // as the user centre's 我的积分 starts it
        CreditActivity page = Robolectric.buildActivity(CreditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreditActivity.class)).setup().visible().get();
        View screen = page.getWindow().getDecorView();
        // A shown credit-app row means the page's data has been bound.
        waitFor(() -> shownRow(screen, CreditAppBinding.class) != null, 20_000);
        assertTrue(shownRow(screen, CreditAppBinding.class) != null);
        CreditConfigBinding task = DataBindingUtil.getBinding(shownRow(screen, CreditConfigBinding.class));
        assertEquals("First sign-in", task.titleText.getText().toString());
        // The focus must settle on the first task card before any key, since every move below
        // counts from there.
        waitFor(() -> screen.findFocus() == task.getRoot());
        // DOWN to the apps row, RIGHT to its second card, then CENTER to open its detail.
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER}) HomeScreenTest.press(key);
        Intent detail = shadowOf(page).getNextStartedActivity(); // the second app, Chess Board
        assertEquals("org.sample.chess", detail == null ? null : detail.getData().getQueryParameter("apkpkgname"));
        HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_DOWN);
        View card = screen.findFocus(); // the activities row's card, drawn otherwise than unfocused
        StateListDrawable bg = card.getBackground() instanceof StateListDrawable ? (StateListDrawable) card.getBackground() : null;
        // The card's background must be a StateListDrawable whose current drawable is not the one
        // chosen for an empty state set, which means it is drawn in a state other than the plain
        // one.
        assertTrue(DataBindingUtil.getBinding(card) instanceof PlateDetailBinding5 && bg != null && bg.getCurrent() != bg.getStateDrawable(bg.findStateDrawableIndex(new int[0])));
        HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent week = shadowOf(page).getNextStartedActivity(); // the action the stand-in gives Chess week
        assertEquals("org.sample.chess", week == null ? null : week.getData().getQueryParameter("apkpkgname"));
        // DOWN to the goods row, RIGHT to its second card, and CENTER opens that goods' page with
        // contentId 302.
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER}) HomeScreenTest.press(key);
        Intent goods = shadowOf(page).getNextStartedActivity(); // the goods row's second, Chess puzzle pack
        assertEquals("302", goods == null ? null : goods.getStringExtra("contentId"));
        // Two more RIGHT presses from the second goods card reach the row's last card, the 更多
        // card.
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT}) HomeScreenTest.press(key);
        View more = screen.findFocus(); // the row's last card: a placeholder and its word
        assertEquals("更多", ((TextView) more.findViewById(R.id.commodity_count)).getText().toString());
        assertTrue(((ImageView) more.findViewById(R.id.commodity_more)).getDrawable() != null);
        HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(CreditCommodityActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    private static void signIn() throws Exception {
        ResponseUser user = new ResponseUser();
        user.setUserToken("tok-mall-user");
        user.setPhone("13800000002");
        // The token stored here decides which account the server answers for, and
        // startWithStoredUser then starts with that user.
        SignInTest.storeUser(user);
        SignInTest.startWithStoredUser();
    }

    @Test
    public void giftsScreenFromThePersonalHeaderListsItsEntriesAndDownTwiceOpensTheRecords() throws Exception {
        signIn();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // the remote in use
        // as the personal header's 积分兑换 starts it
        CreditPropertyActivity gifts = Robolectric.buildActivity(CreditPropertyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreditPropertyActivity.class)).setup().visible().get();
        android.view.ViewGroup content = gifts.findViewById(android.R.id.content);
        RecyclerView menu = ((CreditListBinding) DataBindingUtil.getBinding(content.getChildAt(0))).recyclerView;
        // Four entries laid out and one of them focused means the menu is ready for keys.
        waitFor(() -> menu.getChildCount() == 4 && menu.getFocusedChild() != null, 20_000);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) shown.add(((TextView) menu.getChildAt(i).findViewById(R.id.title)).getText().toString());
        assertEquals(List.of("我的订单", "我的礼品", "积分记录", "我的卡券"), shown);
        ((ShadowViewRootImpl) Shadow.extract(menu.getRootView().getViewRootImpl())).callWindowFocusChanged(true);
        for (int i = 0; i < 2; i++) {
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                // Keys enter through the view root as DPAD-sourced DOWN and UP pairs, as a remote
                // sends them.
                menu.getRootView().getViewRootImpl().dispatchInputEvent(new KeyEvent(0, 0, action, KeyEvent.KEYCODE_DPAD_DOWN, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 0, InputDevice.SOURCE_DPAD));
            }
            // A condition that is never true turns waitFor into a 300 ms pause after each press.
            waitFor(() -> false, 300);
        }
        // Two DOWN presses from the first entry reach the third, 积分记录, which must put a
        // CreditRecordsFragment in the content area.
        waitFor(() -> gifts.getSupportFragmentManager().findFragmentById(R.id.content) instanceof CreditRecordsFragment, 5000);
        assertTrue(gifts.getSupportFragmentManager().findFragmentById(R.id.content) instanceof CreditRecordsFragment);
    }

    @Test
    public void pointsHistoryShowsWhenEachEntryWasMade() throws Exception {
        signIn();
        // as the points page's 积分明细 starts it
        CreditDetailActivity history = Robolectric.buildActivity(CreditDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreditDetailActivity.class)).setup().get();
        View screen = history.getWindow().getDecorView();
        waitFor(() -> shownRow(screen, CreditDetailBinding2.class) != null, 20_000);
        String time = ((CreditDetailBinding2) DataBindingUtil.getBinding(shownRow(screen, CreditDetailBinding2.class))).hintText.getText().toString();
        // The hint text must be a full date and time, from a four-digit year down to seconds.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    private static void confirmExchange(CommodityActivity activity) throws InterruptedException {
        // With enough points, the download button opens the exchange dialog, and its 确定兑换 button
        // confirms.
        activity.mBinding.downloadButton.performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CommodityExchangeDialog") != null, 20_000);
        button(activity, "确定兑换").performClick();
    }

    /** The exchange dialog's button that shows this label. */
    private static TextView button(CommodityActivity activity, String label) {
        DialogFragment dialog = shownDialog(activity);
        ButtonPanelBinding2 panel = DataBindingUtil.getBinding(dialog.requireView());
        // Only the left and right buttons are searched, and a label on neither of them throws.
        for (TextView b : new TextView[] {panel.leftButton, panel.rightButton}) {
            if (b.getText().toString().equals(label)) return b;
        }
        throw new AssertionError("no button " + label);
    }

    /** The exchange dialog last shown (one being dismissed may still hold the same tag). */
    private static DialogFragment shownDialog(CommodityActivity activity) {
        // Every fragment is scanned and the last one tagged CommodityExchangeDialog that is added
        // and not being removed wins, so an outgoing dialog with the same tag is skipped; the
        // result is null when there is none.
        DialogFragment shown = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if ("CommodityExchangeDialog".equals(f.getTag()) && f.isAdded() && !f.isRemoving()) shown = (DialogFragment) f;
        }
        return shown;
    }

    private static String resultTitle(CommodityActivity activity) {
        DialogFragment dialog = shownDialog(activity);
        // An empty string while no dialog or view is shown lets waitFor keep polling with
        // contains.
        if (dialog == null || dialog.getView() == null) return "";
        return ((ButtonPanelBinding2) DataBindingUtil.getBinding(dialog.getView())).titleText.getText().toString();
    }

    @Test
    public void exchangeIsRefusedWithoutEnoughPointsAndGoesThroughWithEnough() throws Exception {
        signIn(); // 50 points at the stand-in

        CommodityActivity puzzles = goodsFromList("Chess puzzle pack"); // 80 points
        // 80 points needed against the 50 held leaves a shortfall of 80 − 50 = 30 in the button's
        // text, and clicking it must start CreditActivity.
        assertEquals("还差30积分，去赚积分", puzzles.mBinding.downloadButton.getText().toString());
        puzzles.mBinding.downloadButton.performClick();
        Intent next = shadowOf(puzzles).getNextStartedActivity();
        assertEquals(CreditActivity.class.getName(), next.getComponent().getClassName());

        CommodityActivity pass = goodsFromList("Film pass, 7 days"); // 30 points
        // Before the exchange the page shows the user's 50 points; after the 30-point pass it must
        // show 50 − 30 = 20.
        assertEquals("50积分", pass.mBinding.sizeText.getText().toString());
        confirmExchange(pass);
        // Checked right after the click, with no idling: the confirm dialog must already be gone.
        assertNull(shownDialog(pass)); // the confirm dialog is gone before the exchange's answer can show the result in it
        waitFor(() -> pass.mBinding.sizeText.getText().toString().equals("20积分"));
        // The exchange's answer shows the result dialog before the new total is fetched.
        waitFor(() -> resultTitle(pass).contains("兑换成功"));
        // 立即领取 on the result dialog must open the PayOrderDialog.
        button(pass, "立即领取").performClick(); // a pass is claimed by its QR
        waitFor(() -> pass.getSupportFragmentManager().findFragmentByTag("PayOrderDialog") != null);
    }

    /** A 7-day pass (30 points) exchanged by this user, then the stand-in's clock 8 days on: the app reads the answers' servertime. */
    private static long expiredPass(String token, String phone) throws Exception {
        ResponseUser user = new ResponseUser();
        user.setUserToken(token); // 30 points at the stand-in
        user.setPhone(phone);
        SignInTest.storeUser(user);
        SignInTest.startWithStoredUser();
        CommodityActivity pass = goods("301");
        // The total LiveData comes from the UpgradeListViewModel instance, which is read again in
        // every test.
        MutableLiveData<CreditTotalModel> total = UpgradeListViewModel.Companion.getInstance().getTotalCredit();
        CreditTotalModel before = total.getValue(); // an earlier user's total may read 0 already
        confirmExchange(pass);
        waitFor(() -> pass.mBinding.sizeText.getText().toString().equals("0积分"));
        // the exchange's last answer in, the total the app fetches again (its servertime is the clock's before)
        waitFor(() -> total.getValue() != before && total.getValue() != null && total.getValue().getCredits() == 0);
        // The server time the app read from that answer is saved so clockBack can restore it.
        long serverTime = Api.INSTANCE.getServerTime();
        // 8 days is 8 × 86,400,000 = 691,200,000 ms, one day past the pass's 7 days.
        StandInApplication.server.advanceClock(8 * 86_400_000L);
        return serverTime;
    }

    private static void clockBack(long serverTime) {
        // Turns the server clock back by the same 8 days and restores Api's server time, so later
        // tests see the clock as it was.
        StandInApplication.server.advanceClock(-8 * 86_400_000L);
        Api.INSTANCE.setServerTime(serverTime);
    }

    @Test
    public void expiredRecordShowsExpiryToast() throws Exception {
        long serverTime = expiredPass("tok-pass-user", "13800000003");
        try {
        CreditRecordActivity records = Robolectric.buildActivity(CreditRecordActivity.class).setup().get();
        View screen = records.getWindow().getDecorView();
        waitFor(() -> list(screen) != null && list(screen).getChildCount() > 0, 20_000);
        CreditRecordsBinding row = DataBindingUtil.getBinding(list(screen).getChildAt(0));
        // With the clock moved on, the first record shows its secondImage, and its secondButton
        // must answer with the lose_prize toast.
        assertEquals(View.VISIBLE, row.secondImage.getVisibility());
        row.secondButton.performClick();
        waitFor(() -> ShadowToast.showedToast(records.getString(R.string.lose_prize)), 20_000);
        assertTrue(ShadowToast.showedToast(records.getString(R.string.lose_prize)));
        } finally {
            clockBack(serverTime);
        }
    }

    @Test
    public void expiredCouponShowsExpiryToast() throws Exception {
        long serverTime = expiredPass("tok-coupon-user", "13800000004");
        try {
            CreditCouponActivity coupons = Robolectric.buildActivity(CreditCouponActivity.class).setup().get();
            View screen = coupons.getWindow().getDecorView();
            waitFor(() -> list(screen) != null && list(screen).getChildCount() > 0, 20_000);
            CreditCouponBinding2 row = DataBindingUtil.getBinding(list(screen).getChildAt(0));
            // The coupons take the same path: the first row shows imageSecond, and buttonThird
            // must bring the lose_prize toast.
            assertEquals(View.VISIBLE, row.imageSecond.getVisibility());
            row.buttonThird.performClick();
            waitFor(() -> ShadowToast.showedToast(coupons.getString(R.string.lose_prize)), 20_000);
            assertTrue(ShadowToast.showedToast(coupons.getString(R.string.lose_prize)));
        } finally {
            clockBack(serverTime);
        }
    }

    /** The remote moving down the points mall's goods list asks for the next page at its last goods; the short second page ends loading. */
    @Test
    public void goodsListPagesOnAtItsEndAndStopsAfterAShortPage() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // the remote in use
        // as the points page starts it
        CreditCommodityActivity list = Robolectric.buildActivity(CreditCommodityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreditCommodityActivity.class)).setup().visible().get();
        List<Integer> pages = new ArrayList<>(); // the list's size each time a page arrives (30 a page, 31 goods at the stand-in)
        // observeForever needs no lifecycle owner, so every page's arrival is recorded; null data
        // counts as 0.
        list.getMViewModel().getListData().observeForever(goods -> pages.add(goods == null ? 0 : goods.size()));
        waitFor(() -> list.mBinding.recyclerView.getChildCount() > 1, 20_000);
        // 40 DOWN presses are more than the 31 goods need: the end of the first page loads the
        // second, and the second holds 1 item, fewer than 30, so no third size may be recorded.
        for (int i = 0; i < 40; i++) HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(List.of(30, 31), pages);
        // Wallpaper 31 is the one item on the second page, so it shows only if that page was
        // loaded and bound.
        assertTrue(Screens.texts(list).contains("Wallpaper 31"));
    }
}
