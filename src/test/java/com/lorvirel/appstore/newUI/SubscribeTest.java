package com.lorvirel.appstore.newUI;

import static com.lorvirel.appstore.login.SignInTest.restoreUser;
import static com.lorvirel.appstore.newUI.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.databinding.GridBinding3;
import com.lorvirel.appstore.databinding.GridListBinding2;
import com.lorvirel.appstore.json.model.AppInfo;
import com.lorvirel.appstore.json.model.subscribe.SubscribeInsertModel;
import com.lorvirel.appstore.login.model.response.ResponseUser;
import com.lorvirel.appstore.repository.SubscribeRepository;
import com.syvovio.appstore.StandInApplication;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SubscribeTest {

    public static boolean followed(String pkg) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> new SubscribeRepository().checkDefTrue(pkg, cont));
    }

    @Test
    public void subscribingAnInstalledAppPostsItAndTakesItOffTheList() throws Exception {
        AppManageTest.install("com.example.chessclock", "Chess Clock", 1);
        ResponseUser user = new ResponseUser();
        user.setUserToken("tok-sample-user");
        restoreUser(user);
        assertFalse(followed("com.example.chessclock"));

        SubscribeInsertActivity insert = Robolectric.buildActivity(SubscribeInsertActivity.class).setup().get();
        android.view.ViewGroup content = insert.findViewById(android.R.id.content);
        VerticalGridView grid = ((GridListBinding2) DataBindingUtil.getBinding(content.getChildAt(0))).verticalGrid;
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0, 5000);
        ItemBridgeAdapter adapter = (ItemBridgeAdapter) grid.getAdapter();
        int before = adapter.getItemCount();
        ItemBridgeAdapter.ViewHolder row = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            ItemBridgeAdapter.ViewHolder h = (ItemBridgeAdapter.ViewHolder) grid.getChildViewHolder(grid.getChildAt(i));
            if ("com.example.chessclock".equals(((AppInfo) h.getItem()).getApkpkgname())) row = h;
        }
        row.itemView.performClick();
        waitFor(() -> adapter.getItemCount() == before - 1, 5000);

        assertEquals(before - 1, adapter.getItemCount());
        assertTrue(ShadowToast.showedToast(insert.getString(R.string.subscribe_success)));
        assertTrue(followed("com.example.chessclock"));
    }

    @Test
    public void theSubscriptionsScreensAddTileSaysWhatItDoesAndOpensTheAddScreen() throws Exception {
        AppManageTest.install("com.example.chessclock", "Chess Clock", 1);
        ResponseUser user = new ResponseUser();
        user.setUserToken("tok-mall-user"); // one who follows nothing yet
        restoreUser(user);
        // as settings' 订阅管理 starts it
        SubscribeSettingActivity subscriptions = Robolectric.buildActivity(SubscribeSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubscribeSettingActivity.class)).setup().get();
        android.view.ViewGroup content = subscriptions.findViewById(android.R.id.content);
        VerticalGridView grid = ((GridBinding3) DataBindingUtil.getBinding(content.getChildAt(0))).gridView;
        android.view.View[] tile = new android.view.View[1];
        waitFor(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                ItemBridgeAdapter.ViewHolder h = (ItemBridgeAdapter.ViewHolder) grid.getChildViewHolder(grid.getChildAt(i));
                if (h.getItem() instanceof SubscribeInsertModel) tile[0] = h.itemView;
            }
            return tile[0] != null;
        }, 5000);
        assertEquals(subscriptions.getString(R.string.subscriptions_menu),
                ((android.widget.TextView) tile[0].findViewById(R.id.title_view_44c)).getText().toString());
        tile[0].performClick();
        Intent opened = shadowOf(subscriptions).getNextStartedActivity();
        assertEquals(SubscribeInsertActivity.class.getName(), opened.getComponent().getClassName());
    }
}
