package com.lorvirel.appstore.newUI;

import static com.lorvirel.appstore.login.SignInTest.restoreUser;
import static com.lorvirel.appstore.login.SignInTest.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.databinding.ButtonGridBinding2;
import com.lorvirel.appstore.databinding.CardItemBinding;
import com.lorvirel.appstore.json.model.App;
import com.lorvirel.appstore.login.model.response.ResponseUser;
import com.lorvirel.appstore.repository.SubscribeRepository;
import com.lorvirel.appstore.utils.ext.AppPaidExtKt;
import com.lorvirel.appstore.utils.subscribe.SubscribeManager;
import com.lorvirel.appstore.widget.dialog.SubscribeDialog;
import com.syvovio.appstore.StandInApplication;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Buttons whose clicks the code tells apart by the view the binding gives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ClickTargetsTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** The paid-app notice as the detail page's download button raises it: its confirm button goes on with the download. */
    @Test
    public void paidNoticeConfirmGoesOn() throws Exception {
        FragmentActivity screen = Screens.opener();
        App app = new App();
        app.setApkpkgname("org.sample.chess");
        app.setAppName("Chess Board");
        app.setPaid(1);
        boolean[] started = {false};
        AppPaidExtKt.checkAppPaid(screen, app, () -> {
            started[0] = true;
            return Unit.INSTANCE;
        });
        Screens.idle(200);
        DialogFragment notice = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("AppPaidDialogFragment");
        ((CardItemBinding) DataBindingUtil.getBinding(notice.requireView())).secondButton.performClick();
        Screens.idle(200);
        assertTrue(started[0]);
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("AppPaidDialogFragment"));
    }

    /** The follow offer the home screen raises for installed apps nobody follows: ticking a category and confirming follows its apps. */
    @Test
    public void followOfferConfirmFollowsTheTickedCategory() throws Exception {
        PackageInfo chess = new PackageInfo();
        chess.packageName = "org.sample.chess";
        chess.applicationInfo = new ApplicationInfo();
        chess.applicationInfo.packageName = chess.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chess);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = chess.packageName;
        launcher.activityInfo.name = chess.packageName + ".Main";
        launcher.activityInfo.applicationInfo = chess.applicationInfo;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
        ResponseUser user = new ResponseUser();
        user.setUserToken("tok-sample-user");
        restoreUser(user);
        Screens.opener();

        SubscribeManager.Companion.getInstance().checkUnsubscribed();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SubscribeDialog, 10_000);
        ButtonGridBinding2 offer = DataBindingUtil.getBinding((View) ShadowDialog.getLatestDialog().findViewById(R.id.down_button).getParent());
        waitFor(() -> offer.verticalGrid.getChildCount() > 0, 5000);
        offer.verticalGrid.getChildAt(0).performClick();
        offer.primaryButton.performClick();
        waitFor(() -> followed("org.sample.chess"), 5000);
        assertTrue(followed("org.sample.chess"));
    }

    private static boolean followed(String pkg) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> new SubscribeRepository().checkDefTrue(pkg, cont));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
