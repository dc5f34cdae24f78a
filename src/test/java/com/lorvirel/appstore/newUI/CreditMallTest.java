package com.lorvirel.appstore.newUI;

import static com.lorvirel.appstore.login.SignInTest.restoreUser;
import static com.lorvirel.appstore.login.SignInTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.lorvirel.appstore.databinding.ButtonPanelBinding2;
import com.lorvirel.appstore.login.model.response.ResponseUser;
import com.syvovio.appstore.StandInApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class CreditMallTest {

    private static CommodityActivity goods(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityActivity.class).putExtra("contentId", id);
        CommodityActivity activity = Robolectric.buildActivity(CommodityActivity.class, intent).setup().get();
        waitFor(() -> activity.mBinding.sizeText.getText().toString().endsWith("积分"), 5000);
        return activity;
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
        pass.mBinding.downloadButton.performClick();
        waitFor(() -> pass.getSupportFragmentManager().findFragmentByTag("CommodityExchangeDialog") != null, 2000);
        DialogFragment confirm = (DialogFragment) pass.getSupportFragmentManager().findFragmentByTag("CommodityExchangeDialog");
        ButtonPanelBinding2 buttons = DataBindingUtil.getBinding(confirm.requireView());
        buttons.leftButton.performClick(); // the button that carries the exchange (see report)
        waitFor(() -> pass.mBinding.sizeText.getText().toString().equals("20积分"), 5000);
        assertEquals("20积分", pass.mBinding.sizeText.getText().toString());
        DialogFragment result = (DialogFragment) pass.getSupportFragmentManager().findFragmentByTag("CommodityExchangeDialog");
        assertTrue(((ButtonPanelBinding2) DataBindingUtil.getBinding(result.requireView())).titleText.getText().toString().contains("兑换成功"));
    }
}
