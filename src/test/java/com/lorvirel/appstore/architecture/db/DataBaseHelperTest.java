package com.lorvirel.appstore.architecture.db;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;

import com.lorvirel.appstore.architecture.db.entity.ApiCache;
import com.lorvirel.appstore.databinding.AppDetailBinding10;
import com.lorvirel.appstore.json.model.BlackApp;
import com.lorvirel.appstore.newUI.AppManageTest;
import com.lorvirel.appstore.newUI.AppManagerActivity;
import com.lorvirel.appstore.newUI.Screens;
import com.syvovio.appstore.StandInApplication;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** appinfo.db as the app gets it (DataBaseHelper.getDatabase()): rows stored and read back through the app's own rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class DataBaseHelperTest {
    private static final String PKG = "org.sample.chess";

    /** Room refuses the main thread; the app queries from its IO dispatcher. */
    private static <T> T onIo(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    /** The app manager (router APPMANAGER) with its two installed apps listed. */
    private static AppManagerActivity manager() throws Exception {
        AppManagerActivity screen = (AppManagerActivity) Screens.route(Screens.opener(), "APPMANAGER");
        Screens.await(() -> screen.mBinding.recyclerList.getChildCount() == 2);
        return screen;
    }

    private static AppDetailBinding10 card(AppManagerActivity screen, int position) {
        return DataBindingUtil.getBinding(screen.mBinding.recyclerList.getChildAt(position));
    }

    /** The pinned-apps table (app_order): the card's 置顶 (MENU, first button) puts the app first the next time the manager opens. */
    @Test
    public void aPinnedAppLeadsTheAppManagerWhenItOpensAgain() throws Exception {
        AppManageTest.install("org.sample.chess", "Chess", 1);
        AppManageTest.install("org.sample.kids", "Kids", 1);
        for (int i = 0; i < 3; i++) { // the third pin replaces the first's row
            AppDetailBinding10 second = card(manager(), 1);
            String pinned = second.titleView.getText().toString();
            second.cardLayout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            second.firstButton.performClick();
            Screens.idle(500); // saved off the main thread
            assertEquals(pinned, card(manager(), 0).titleView.getText().toString());
        }
    }

    /** The home menus' cache (HomeViewModel through AppDatabase.saveApiCache): stored, then replaced by the next answer. */
    @Test
    public void apiCacheRow() throws Exception {
        ApiCache first = new ApiCache();
        first.setApiKey("menu");
        first.setValue("[rec]");
        ApiCache next = new ApiCache();
        next.setApiKey("menu");
        next.setValue("[rec,games]");
        assertEquals("[rec,games]", onIo(() -> {
            AppDatabase.Companion.getInstance().saveApiCache(first);
            AppDatabase.Companion.getInstance().saveApiCache(next);
            return AppDatabase.Companion.getInstance().getApiCache("menu").getValue();
        }));
    }

    /** The black list (BlackListManager through AppDatabase.addBlack): a package without apkpkgname goes in by its packageName. */
    @Test
    public void appBlackRow() throws Exception {
        BlackApp black = new BlackApp();
        black.setPackageName(PKG);
        assertEquals(PKG, onIo(() -> {
            AppDatabase.Companion.getInstance().addBlack(black);
            return AppDatabase.Companion.getInstance().getBlack(PKG).getApkpkgname();
        }));
    }

    /** The read messages (MessageBoxActivity through AppDatabase.saveMessage): the environment reset's clearMessages empties them. */
    @Test
    public void clearMessagesEmptiesTheReadMessages() throws Exception {
        AppDatabase db = AppDatabase.Companion.getInstance();
        assertEquals(0, (int) onIo(() -> {
            db.saveMessage(7L);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.clearMessages(cont));
            return ((List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.getMessages(cont))).size();
        }));
    }
}
