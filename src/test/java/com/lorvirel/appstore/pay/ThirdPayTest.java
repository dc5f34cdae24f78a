package com.lorvirel.appstore.pay;

import static com.lorvirel.appstore.newUI.Screens.waitFor;
import static com.syvovio.appstore.HomeScreenTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.ad.widget.AdView;
import com.lorvirel.appstore.ad.widget.AdViewTest;
import com.lorvirel.appstore.databinding.DetailPageBinding;
import com.lorvirel.appstore.databinding.LoadMoreGridBinding3;
import com.lorvirel.appstore.login.SignInTest;
import com.lorvirel.appstore.newUI.Screens;
import com.lorvirel.appstore.thirdpay.ThirdPayCallback;
import com.lorvirel.appstore.viewmodel.PayViewModel;
import com.syvovio.appstore.StandInApplication;

import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ThirdPayTest {

    /** Another app binds the store's pay service and calls pay (transaction 1) with its order; the pay screen it starts. */
    private static PayActivity pay(String payType, List<Integer> results) throws Exception {
        // This raw Binder decodes the callback itself: it checks the IThirdPayCallBack token,
        // records the int read, and replies with no exception. It ignores code, so any callback
        // transaction adds one entry.
        return pay(payType, new Binder() { // the calling app's side of the result callback
            @Override
            protected boolean onTransact(int code, Parcel in, Parcel reply, int flags) {
                in.enforceInterface("com.lorvirel.appstore.thirdpay.IThirdPayCallBack");
                results.add(in.readInt());
                reply.writeNoException();
                return true;
            }
        });
    }

    /**
     * Signs the sample user in first, then opens the service with the given callback binder.
     */
    private static PayActivity pay(String payType, IBinder callback) throws Exception {
        SignInTest.storeUser("tok-sample-user", "Sample Viewer");
        SignInTest.startWithStoredUser();
        // setPackage makes the bind intent explicit for the store's own package.
        Intent bind = new Intent("com.lorvirel.appstore.third.pay.ThirdPayService")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // onBind is called directly on the created service to get its binder, with no
        // ServiceConnection involved.
        IBinder service = Robolectric.buildService(com.lorvirel.appstore.third.pay.ThirdPayService.class, bind)
                .create().get().onBind(bind);
        Parcel data = Parcel.obtain();
        // The interface descriptor goes first, as an AIDL stub checks it with enforceInterface
        // before reading arguments.
        data.writeInterfaceToken("com.lorvirel.appstore.thirdpay.IThirdPayService");
        data.writeInt(1);
        // The strings are read by position, so their order carries their meaning; payType sits in
        // the second-to-last slot.
        for (String field : new String[] {"com.example.chess", "serial-1", "1", "acct-1", "p", "1", "key", "Chess pack",
                "1", "600", "desc", "Fifty puzzles", "30", "20261216", "http://127.0.0.1/notice", "1", "", "MD5", "2",
                "plan", "1", "pk", payType, "0"}) {
            data.writeString(field);
        }
        // The callback binder follows the fields; the service reports results through it.
        data.writeStrongBinder(callback);
        // Transaction 1 runs synchronously here and must start the pay screen; the reply parcel is
        // not read.
        service.transact(1, data, Parcel.obtain(), 0);
        // The pay screen is taken from the application's started-activity record, since a service,
        // not an activity, started it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(PayActivity.class, started).setup().get();
    }

    @Test
    public void payOrderStaysUnpaidUntilMarkedPaidThenCallerGetsOneOnce() throws Exception {
        List<Integer> results = new CopyOnWriteArrayList<>();
        PayActivity pay = pay("28", results);
        PayViewModel order = new ViewModelProvider(pay).get(PayViewModel.class); // its pages' shared model
        // The order arrives asynchronously from the server, with up to 20 s allowed.
        waitFor(() -> order.getOrderLiveData().getValue() != null, 20_000);
        String orderNo = order.getOrderLiveData().getValue().getPayOrderNo();
        waitFor(() -> false, 6000); // more than one round of the order query
        // An unpaid order must send nothing to the caller.
        assertTrue(results.isEmpty());

        StandInApplication.server.markPaid(orderNo);
        waitFor(() -> !results.isEmpty(), 20_000);
        // A further second of waiting would catch a duplicate callback, so the equality below
        // proves exactly one result of 1.
        waitFor(() -> false, 1000);
        assertEquals(List.of(1), results);
    }

    @Test
    public void aCallerUsingTheCallbackBinderGetsMinusFourWhenBackLeavesThePayPage() throws Exception {
        List<Integer> results = new CopyOnWriteArrayList<>();
        // Here the callback is the store's own ThirdPayCallbackBinder subclass, so its onPayResult
        // override gets the result already decoded.
        PayActivity pay = pay("1", new ThirdPayCallback.ThirdPayCallbackBinder() {
            @Override
            public void onPayResult(int result) {
                results.add(result);
            }
        });
        PayViewModel order = new ViewModelProvider(pay).get(PayViewModel.class);
        // Waiting for the pay init data means the page is fully set up before BACK is pressed.
        waitFor(() -> order.getPayInitDataLiveData().getValue() != null, 20_000);
        press(KeyEvent.KEYCODE_BACK);
        waitFor(() -> !results.isEmpty(), 5000);
        // Leaving by BACK must report -4, exactly once.
        assertEquals(List.of(-4), results);
    }

    @Test
    public void channelOrderShowsItsScanQrStaysUnpaidThenEndsWithItsResultOnceMarkedPaid() throws Exception {
        List<Integer> results = new CopyOnWriteArrayList<>();
        PayActivity pay = pay("1", results); // an ordinary order: created, then paid through a channel
        PayViewModel order = new ViewModelProvider(pay).get(PayViewModel.class);
        waitFor(() -> order.getPayInitDataLiveData().getValue() != null, 20_000); // the first channel takes focus
        String orderNo = order.getOrderDataLiveData().getValue().getOrderNo();
        // The order offers two channels.
        assertEquals(2, order.getOrderDataLiveData().getValue().getStorePayChannels().size());
        assertEquals("success", order.getPayInitDataLiveData().getValue().getRespResult());
        // The pay user info is URL-encoded; decoded, it has to end with this order's QR image
        // path.
        assertTrue(URLDecoder.decode(order.getPayInitDataLiveData().getValue().getPayUserInfo(), "UTF-8").endsWith("qr/pay/" + orderNo + ".png"));
        // the price, given in fen, shows in yuan: the order's and the focused channel's amount
        List<String> shown = Screens.texts(pay);
        assertTrue(shown.toString(), shown.contains("6.0元") && shown.contains("6.00"));
        waitFor(() -> false, 6000); // more than one round of the order query
        assertTrue(results.isEmpty());

        StandInApplication.server.markPaid(orderNo);
        waitFor(() -> !results.isEmpty(), 20_000);
        assertEquals(List.of(1), results);
        shown = Screens.texts(pay);
        // The pay page switches to the pay_success text after the result.
        assertTrue(shown.toString(), shown.contains(pay.getString(R.string.pay_success)));
        // the result's ad group (pay result task 12) shows the served tiles side by side
        List<AdView> tiles = new ArrayList<>();
        // Polls until at least two ad tiles are shown with their images decoded to bitmaps; the
        // list is refilled on each round, so views from an earlier round don't count.
        waitFor(() -> {
            tiles.clear();
            AdViewTest.collect(pay.findViewById(R.id.component_recycler), tiles);
            return tiles.size() >= 2 && tiles.stream().allMatch(t -> t.isShown() && t.getBinding().imageView.getDrawable() instanceof BitmapDrawable);
        }, 20_000);
        int[] first = new int[2], second = new int[2];
        tiles.get(0).getLocationOnScreen(first);
        tiles.get(1).getLocationOnScreen(second);
        // The same y with increasing x puts the first two tiles in one row, left to right.
        assertTrue(first[1] == second[1] && first[0] < second[0]);
    }

    /** An ordinary order's pay screen, moved down from the scan channel (which takes the focus) to one-key pay. */
    private static PayActivity oneKeyPay(List<Integer> results) throws Exception {
        PayActivity pay = pay("1", results);
        PayViewModel order = new ViewModelProvider(pay).get(PayViewModel.class);
        waitFor(() -> order.getPayInitDataLiveData().getValue() != null); // the scan channel has focus
        press(KeyEvent.KEYCODE_DPAD_DOWN); // down to the one-key channel
        // The wait on getPayInitLiveData, separate from getPayInitDataLiveData, ends once the move
        // down has produced its data.
        waitFor(() -> order.getPayInitLiveData().getValue() != null);
        return pay;
    }

    @Test
    public void oneKeyPayAuthorisedByTheScanWaitsForThePayersConfirmThenEndsWithItsResult() throws Exception {
        List<Integer> results = new CopyOnWriteArrayList<>();
        PayActivity pay = oneKeyPay(results);
        PayViewModel order = new ViewModelProvider(pay).get(PayViewModel.class);
        assertFalse(pay.isFinishing());
        new URL(StandInApplication.server.baseUrl() + "stub/pay/auth/acct-1").openStream().close(); // the payer scans its QR
        // The one-key page is the fragment tagged "1"; its DetailPageBinding holds the authorised
        // account's layout and the roundLayout2 view clicked to pay.
        DetailPageBinding screen = DataBindingUtil.getBinding(pay.getSupportFragmentManager().findFragmentByTag("1").requireView());
        waitFor(() -> screen.constraintLayout7.isShown(), 20_000); // the authorised account, ready to pay
        screen.roundLayout2.performClick();
        waitFor(() -> false, 6000); // more than one round of the order query
        // Paying on the one-key page must not report anything until the payer confirms.
        assertTrue(results.isEmpty());

        StandInApplication.server.markPaid(order.getOrderDataLiveData().getValue().getOrderNo()); // the payer confirms
        waitFor(() -> !results.isEmpty(), 20_000);
        // The extra second would catch a second callback before the exact comparison.
        waitFor(() -> false, 1000);
        assertEquals(List.of(1), results);
    }

    @Test
    public void backOnTheScanChannelAfterALookAtOneKeyPayShowsItsQrAgainAndEndsWithItsResultOncePaid() throws Exception {
        List<Integer> results = new CopyOnWriteArrayList<>();
        PayActivity pay = oneKeyPay(results); // its account is not authorised yet
        PayViewModel order = new ViewModelProvider(pay).get(PayViewModel.class);
        assertTrue(Screens.texts(pay).contains(pay.getString(R.string.user_ali_pay_1))); // its authorising QR
        press(KeyEvent.KEYCODE_DPAD_UP); // back on the scan channel
        // A fixed 2 s pause lets the scan channel's view replace one-key's before texts are read.
        waitFor(() -> false, 2000);
        List<String> shown = Screens.texts(pay); // the scan QR's caption, not one-key's
        assertTrue(shown.toString(), shown.contains(pay.getString(R.string.user_head_pinlun)) && !shown.contains(pay.getString(R.string.user_ali_pay_1)));

        // The order paid is the one the view model holds, so the scan channel's polling must
        // report it.
        StandInApplication.server.markPaid(order.getOrderDataLiveData().getValue().getOrderNo());
        waitFor(() -> !results.isEmpty(), 20_000);
        assertEquals(List.of(1), results);
    }

    @Test
    public void thePayScreensActionReportsReachTheServer() throws Exception {
        // Counts are compared against the server's earlier total, since reports from other tests
        // may already be recorded.
        int before = StandInApplication.server.reports("report");
        pay("1", new CopyOnWriteArrayList<>()); // it reports its opening and the channel the focus takes
        // At least two reports are expected: the opening and the channel that takes focus.
        waitFor(() -> StandInApplication.server.reports("report") >= before + 2, 20_000);
        assertTrue(StandInApplication.server.reports("report") >= before + 2);
    }

    @Test
    public void myOrdersOfAStaleSignInShowTheErrorLayoutNotNoOrders() throws Exception {
        SignInTest.storeUser("tok-expired-user", "Expired Viewer"); // a sign-in the server no longer knows
        SignInTest.startWithStoredUser();
        // as the personal header's 我的订单 starts it
        PayOrderActivity orders = Robolectric.buildActivity(PayOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class)).setup().get();
        // failed is the literal text the error layout is expected to show, none the empty-list
        // string.
        String failed = "网络异常，请检查网络后重试", none = orders.getString(R.string.pay_order_empty);
        waitFor(() -> Screens.texts(orders).contains(failed) || Screens.texts(orders).contains(none), 20_000);
        List<String> shown = Screens.texts(orders);
        // Error text present and no-orders text absent shows a stale sign-in is not mistaken for
        // an empty list.
        assertTrue(shown.toString(), shown.contains(failed) && !shown.contains(none));
    }

    @Test
    public void myOrdersFromThePersonalHeaderListThePaidOrder() throws Exception {
        PayActivity pay = pay("1", new CopyOnWriteArrayList<>());
        PayViewModel order = new ViewModelProvider(pay).get(PayViewModel.class);
        // The order must exist on the server before it can be marked paid.
        waitFor(() -> order.getOrderDataLiveData().getValue() != null, 20_000);
        String orderNo = order.getOrderDataLiveData().getValue().getOrderNo();
        // The order is paid before the list screen opens, so the list's first load already
        // includes it.
        StandInApplication.server.markPaid(orderNo);
        // as the personal header's 我的订单 starts it
        PayOrderActivity orders = Robolectric.buildActivity(PayOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class)).setup().get();
        ViewGroup content = orders.findViewById(android.R.id.content);
        // The orders list is bound by LoadMoreGridBinding3.
        ViewGroup grid = ((LoadMoreGridBinding3) DataBindingUtil.getBinding(content.getChildAt(0))).gridView;
        waitFor(() -> grid.getChildCount() > 0, 20_000);
        List<String> shown = Screens.texts(grid);
        // The paid order appears with its number and the amount -6.00.
        assertTrue(shown.toString(), shown.contains(orderNo) && shown.contains("-6.00"));
    }
}
