package com.lorvirel.appstore;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.res.IdRes;
import app.res.StringRes2;

@RunWith(RobolectricTestRunner.class)
public class ManifestRouteTest {

    /** The router's detail intent (RouterActivity, SearchCommand, ThirdUpgradeServiceImpl send it) reaches the detail screen. */
    @Test
    public void appDetailRouteResolvesToDetailScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.syvovio.appstore.intent.action.APPDETAIL",
                Uri.parse("appstore://?apkpkgname=com.example.game"));

        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);

        assertEquals("com.lorvirel.appstore.newUI.DetailActivity", info.activityInfo.name);
    }

    /** The cross-screen code holds ids as numbers: they must name the same resources as R. */
    @Test
    public void numericIdsOfTheCodeKeepTheirResources() {
        Context context = RuntimeEnvironment.getApplication();

        assertEquals(R.id.img_throw, IdRes.img_throw);
        assertEquals(context.getString(R.string.app_name), context.getString(StringRes2.app_name));
    }
}
