package com.lorvirel.appstore.newUI;

import static com.lorvirel.appstore.login.SignInTest.restoreUser;
import static com.lorvirel.appstore.login.SignInTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.databinding.ButtonPanelBinding2;
import com.lorvirel.appstore.databinding.CreditRecordsBinding;
import com.lorvirel.appstore.json.Api;
import com.lorvirel.appstore.login.model.response.ResponseUser;
import com.syvovio.appstore.StandInApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class CreditMallTest {

    private static CommodityActivity goods(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityActivity.class).putExtra("contentId", id);
        CommodityActivity activity = Robolectric.buildActivity(CommodityActivity.class, intent).setup().get();
        waitFor(() -> activity.mBinding.sizeText.getText().toString().endsWith("积分"), 5000);
        return activity;
    }

    /** The records list, once the status layout shows it. */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static void confirmExchange(CommodityActivity activity) throws InterruptedException {
        activity.mBinding.downloadButton.performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CommodityExchangeDialog") != null, 2000);
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CommodityExchangeDialog");
        // the dialog's button that carries the exchange (labelled "暂不兑换" as written)
        ((ButtonPanelBinding2) DataBindingUtil.getBinding(confirm.requireView())).leftButton.performClick();
    }

    @Test
    public void exchangeIsRefusedWithoutEnoughPointsAndGoesThroughWithEnough() throws Exception {
        ResponseUser user = new ResponseUser();
        user.setUserToken("tok-mall-user"); // 50 points at the stand-in
        user.setPhone("13800000002");
        restoreUser(user);

        CommodityActivity puzzles = goods("302"); // 80 points
        assertEquals("还差30积分，去赚积分", puzzles.mBinding.downloadButton.getText().toString());
        puzzles.mBinding.downloadButton.performClick();
        Intent next = shadowOf(puzzles).getNextStartedActivity();
        assertEquals(CreditActivity.class.getName(), next.getComponent().getClassName());

        CommodityActivity pass = goods("301"); // 30 points
        assertEquals("50积分", pass.mBinding.sizeText.getText().toString());
        confirmExchange(pass);
        waitFor(() -> pass.mBinding.sizeText.getText().toString().equals("20积分"), 5000);
        assertEquals("20积分", pass.mBinding.sizeText.getText().toString());
        DialogFragment result = (DialogFragment) pass.getSupportFragmentManager().findFragmentByTag("CommodityExchangeDialog");
        assertTrue(((ButtonPanelBinding2) DataBindingUtil.getBinding(result.requireView())).titleText.getText().toString().contains("兑换成功"));
    }

    @Test
    public void expiredRecordShowsExpiryToast() throws Exception {
        ResponseUser user = new ResponseUser();
        user.setUserToken("tok-pass-user"); // 30 points at the stand-in
        user.setPhone("13800000003");
        restoreUser(user);
        CommodityActivity pass = goods("301"); // a 7-day pass for 30 points
        confirmExchange(pass);
        waitFor(() -> pass.mBinding.sizeText.getText().toString().equals("0积分"), 5000);

        long serverTime = Api.INSTANCE.getServerTime();
        StandInApplication.server.advanceClock(8 * 86_400_000L); // 8 days on: the app reads the answers' servertime
        try {
        CreditRecordActivity records = Robolectric.buildActivity(CreditRecordActivity.class).setup().get();
        View screen = records.getWindow().getDecorView();
        waitFor(() -> list(screen) != null && list(screen).getChildCount() > 0, 5000);
        CreditRecordsBinding row = DataBindingUtil.getBinding(list(screen).getChildAt(0));
        assertEquals(View.VISIBLE, row.secondImage.getVisibility());
        row.secondButton.performClick();
        waitFor(() -> ShadowToast.showedToast(records.getString(R.string.lose_prize)), 1000);
        assertTrue(ShadowToast.showedToast(records.getString(R.string.lose_prize)));
        } finally {
            StandInApplication.server.advanceClock(-8 * 86_400_000L);
            Api.INSTANCE.setServerTime(serverTime);
        }
    }
}
