package com.lorvirel.appstore.newUI;

import static com.lorvirel.appstore.newUI.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.architecture.db.AppDatabase;
import com.lorvirel.appstore.databinding.DetailBindingImpl;
import com.lorvirel.appstore.databinding.FocusButtonBinding6;
import com.lorvirel.appstore.databinding.HeaderDetailBinding;
import com.lorvirel.appstore.databinding.MouseScrollBinding;
import com.lorvirel.appstore.login.LoginEvent;
import com.lorvirel.appstore.login.LoginManager;
import com.lorvirel.appstore.login.SignInTest;
import com.lorvirel.appstore.login.model.response.ResponseUser;
import com.lorvirel.appstore.widget.dialog.UserLogoutDialog;
import com.syvovio.appstore.HomeScreenTest;
import com.syvovio.appstore.StandInApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Settings, its log-out, and the store's web pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SettingsTest {

    /** A signed-in user, stored as sign-in stores one (token under "lt", the user row). */
    static ResponseUser signedIn(String token) throws Exception {
        ResponseUser user = SignInTest.storeUser(token, "Leaving Viewer");
        SignInTest.startWithStoredUser();
        return user;
    }

    static ResponseUser storedUser() throws Exception {
        return Executors.newSingleThreadExecutor().submit(() -> AppDatabase.Companion.getInstance().getCurrentUser()).get();
    }

    /** The settings entry opens the account log-off page, whose button shows the stand-in's log-off terms; no log-out. */
    @Test
    public void logOutEntryOpensTheLogOffPageWithItsTerms() throws Exception {
        signedIn("tok-settings-user");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.centerFrame).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserLogoffActivity.class.getName(), started.getComponent().getClassName());
        UserLogoffActivity logoff = Robolectric.buildActivity(UserLogoffActivity.class, started).setup().get();
        ((FocusButtonBinding6) DataBindingUtil.getBinding(((ViewGroup) logoff.findViewById(android.R.id.content)).getChildAt(0)))
                .focusButton.performClick();
        started = shadowOf(logoff).getNextStartedActivity();
        PermissionActivity terms = Robolectric.buildActivity(PermissionActivity.class, started).setup().get();
        TextView text = ((MouseScrollBinding) DataBindingUtil.getBinding(
                ((ViewGroup) terms.findViewById(android.R.id.content)).getChildAt(0))).titleText;
        await(() -> text.getText().toString().contains("Close your account"));
        assertTrue(text.getText().toString().contains("Close your account"));
        assertEquals("tok-settings-user", LoginManager.Companion.getInstance().getUser().getUserToken());
    }

    /** The terms page with its buttons: the switch button shows the other document, the agree button stores the terms' version. */
    @Test
    public void termsPageSwitchesItsDocumentAndAgreeingStoresItsVersion() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionActivity.class).putExtra("authCode", 7);
        PermissionActivity terms = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        MouseScrollBinding page = DataBindingUtil.getBinding(((ViewGroup) terms.findViewById(android.R.id.content)).getChildAt(0));
        page.thirdButton.performClick();
        assertEquals(terms.getString(R.string.auth_permission2), page.thirdButton.getText().toString());
        assertTrue(!terms.isFinishing());
        page.secondButton.performClick();
        assertEquals(7, com.lorvirel.common.utils.PreferenceUtils.INSTANCE.getInt(RuntimeEnvironment.getApplication(), "auth_version", -1));
        assertTrue(terms.isFinishing());
    }

    /** Logging out as the user centre does it: the confirmation dialog, then the user is gone, also from storage. */
    @Test
    public void userCentreLogOutAfterConfirmingSignsTheUserOut() throws Exception {
        signedIn("tok-leaving-user");
        assertEquals("tok-leaving-user", storedUser().getUserToken());
        ConsumerActivity centre = Robolectric.buildActivity(ConsumerActivity.class).setup().get();
        centre.mBinding.quaternaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) centre.getSupportFragmentManager()
                .findFragmentByTag(UserLogoutDialog.class.getSimpleName());
        DetailBindingImpl confirm = DataBindingUtil.getBinding(dialog.requireView());
        assertEquals("Leaving Viewer", confirm.priceText.getText().toString());
        // the buttons say what they do: the secondary logs out, the primary only closes the dialog
        assertEquals(centre.getString(R.string.login_out_button_delete), confirm.buttonSecondary.getText().toString());
        assertEquals(centre.getString(R.string.cancel), confirm.buttonPrimary.getText().toString());
        confirm.buttonSecondary.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(LoginManager.Companion.getInstance().getUser());
        assertNull(storedUser());
        assertTrue(centre.isFinishing());
    }

    /** On a TV holding the credit-mall plugin the user centre shows its grade-rule button; pressed, it opens the router, which downloads the plugin's absent parts. */
    @Test
    public void userCentreGradeRuleButtonOpensTheRouter() throws Exception {
        signedIn("tok-grade-user");
        File plugins = new File(RuntimeEnvironment.getApplication().getFilesDir(), "plugin");
        plugins.mkdirs();
        Files.copy(Paths.get("stubs/server/data/files/plugin/credit-mall.zip"), plugins.toPath().resolve("credit-mall"));
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // the remote in use
        ConsumerActivity centre = Robolectric.buildActivity(ConsumerActivity.class).setup().get();
        for (int i = 0; i < 5 && !centre.mBinding.quinaryButton.isFocused(); i++) HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        HomeScreenTest.press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Android opens the first activity for the link without a chooser only when it ranks above the next
        List<ResolveInfo> matches = centre.getPackageManager().queryIntentActivities(link, 0);
        assertTrue(matches.size() == 1 || matches.get(0).priority > matches.get(1).priority);
        Activity router = Screens.start(link);
        assertEquals(RouterActivity.class, router.getClass());
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DownloadPluginActivity.class.getName(), download.getComponent().getClassName());
    }

    /** The report-question screen's button sends the day's log file to the store. */
    @Test
    public void reportQuestionUploadsTheDaysLog() throws Exception {
        ReportQuestionsActivity report = Robolectric.buildActivity(ReportQuestionsActivity.class).setup().get();
        HeaderDetailBinding binding = DataBindingUtil.getBinding(((ViewGroup) report.findViewById(android.R.id.content)).getChildAt(0));
        binding.actionButton.performClick();
        await(() -> ShadowToast.showedToast("日志上传成功"));
        assertTrue(ShadowToast.showedToast("日志上传成功"));
        assertEquals(1, StandInApplication.server.reports("upload"));
    }

    @Test
    public void webViewLoadsAStandInPageAndItsScriptReachesTheApp() throws Exception {
        AppManageTest.storeSettingsSaved();
        String page = StandInApplication.server.baseUrl() + "files/agreement.html";
        // As the store opens its pages (its own channel).
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("channel", "com.example.appstore").putExtra("url", page);
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView web = webIn(screen.getWindow().getDecorView());
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(page, shadow.getLastLoadedUrl());

        // The page's script asks for the goods list.
        Object bridge = shadow.getJavascriptInterface("webview_credit_list");
        bridge.getClass().getMethod("start").invoke(bridge);
        assertEquals(CreditCommodityActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The settings screen's user agreement, a page off the store's servers, loads without the user's token or the app's bridges. */
    @Test
    public void agreementOffTheStoresServersLoadsWithoutTokenOrBridges() throws Exception {
        signedIn("tok-reading-user");
        AppManageTest.storeSettingsSaved();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.firstFrame).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        ShadowWebView shadow = shadowOf(webIn(screen.getWindow().getDecorView()));
        await(() -> shadow.getLastLoadedUrl() != null);
        assertEquals(open.getStringExtra("url"), shadow.getLastLoadedUrl());
        assertFalse(shadow.getLastAdditionalHttpHeaders().containsKey("UserToken"));
        assertNull(shadow.getJavascriptInterface("webview_login"));
        // nor the user's info on a sign-in while it is open
        LoginManager.Companion.getInstance().onLoginResult("", LoginEvent.LOGIN_SUCCESS, -1);
        assertEquals(open.getStringExtra("url"), shadow.getLastLoadedUrl());
    }

    static WebView webIn(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView web = webIn(((ViewGroup) view).getChildAt(i));
            if (web != null) return web;
        }
        return null;
    }

    @Test
    public void serverCheckShowsARowPassingAndARowFailing() throws Exception {
        ServersDetectionActivity check = Robolectric.buildActivity(ServersDetectionActivity.class).setup().get();
        // Its probe list pointed at the stand-in: a page it serves, and one it does not.
        Field urls = ServersDetectionActivity.class.getDeclaredField("urls");
        urls.setAccessible(true);
        String base = StandInApplication.server.baseUrl();
        urls.set(check, new String[][] {{base + "files/agreement.html"}, {base + "files/absent.html"}});
        check.findViewById(R.id.test_servers_button).performClick();
        TextView firstResult = check.findViewById(R.id.servers_result_1);
        View secondDetail = check.findViewById(R.id.servers_detail_2);
        String ok = check.getString(R.string.servers_detection_test_result_ok);
        await(() -> ok.equals(firstResult.getText().toString()) && secondDetail.getVisibility() == View.VISIBLE);
        assertEquals(ok, firstResult.getText().toString());
        assertEquals(View.VISIBLE, secondDetail.getVisibility());
    }
}
