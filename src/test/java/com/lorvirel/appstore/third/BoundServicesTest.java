/*
 * Binds each service that other apps use (device, install, party and upgrade) and drives it with
 * raw binder transactions. bind creates the service through Robolectric and takes its onBind
 * binder, request starts a parcel with the interface token, and call runs the transaction and
 * checks the reply for a written exception. Results come back either in the reply parcel or, for
 * asynchronous calls, through a callback binder written into the request, which the test then
 * waits on.
 */
package com.lorvirel.appstore.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.Parcel;

import com.lorvirel.appstore.download.DownloadInstallTest;
import com.lorvirel.appstore.newUI.Screens;
import com.lorvirel.appstore.third.device.ThirdDeviceService;
import com.lorvirel.appstore.third.upgrade.ThirdUpgradeService;
import com.syvovio.appstore.thirdParty.AppInfo;
import com.syvovio.appstore.thirdParty.DownloadInfoState;
import com.syvovio.appstore.thirdParty.OnLineStatus;
import com.syvovio.appstore.thirdParty.ThirdPartyService;
import com.syvovio.appstore.thirdParty.install.ThirdAppInfo;
import com.syvovio.appstore.thirdParty.install.ThirdInstallService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Each service other apps bind answers one call made the way another app's interface proxy makes it:
 * a transaction on the binder the service hands out, its interface token first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.syvovio.appstore.StandInApplication.class)
public class BoundServicesTest {

    /**
     * Each call creates a new service instance; the explicit intent names the service class inside
     * the app's own package.
     */
    private static IBinder bind(Class<? extends Service> service) {
        Intent intent = new Intent(service.getName()).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildService(service, intent).create().get().onBind(intent);
    }

    /**
     * A false return from transact means the code was not handled. The reply is rewound before
     * reading, and readException throws if the service wrote an exception, which leaves the
     * position at the return value.
     */
    private static Parcel call(IBinder binder, int code, Parcel data) throws Exception {
        Parcel reply = Parcel.obtain();
        assertTrue(binder.transact(code, data, reply, 0));
        reply.setDataPosition(0);
        reply.readException();
        return reply;
    }

    /**
     * The token has to come first because the receiving stub checks it before reading any
     * arguments.
     */
    private static Parcel request(String token) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(token);
        return data;
    }

    @Test
    public void deviceServiceGivesTheDeviceId() throws Exception {
        // FIRST_CALL_TRANSACTION targets the interface's first method, which takes no arguments.
        Parcel reply = call(bind(ThirdDeviceService.class), IBinder.FIRST_CALL_TRANSACTION,
                request("com.lorvirel.appstore.thirddevice.IThirdDeviceService"));
        assertFalse(reply.readString().isEmpty());
    }

    @Test
    public void installServiceChecksAnAppOnline() throws Exception {
        Parcel data = request("com.syvovio.appstore.thirdParty.install.IThirdInstallService");
        data.writeString("org.sample.chess");
        Parcel reply = call(bind(ThirdInstallService.class), IBinder.FIRST_CALL_TRANSACTION, data);
        // The leading 1 is the AIDL marker for a non-null parcelable that follows, and 0 would
        // mean null.
        assertEquals(1, reply.readInt());
        ThirdAppInfo info = ThirdAppInfo.CREATOR.createFromParcel(reply);
        assertEquals("org.sample.chess", info.getPackageName());
        // 7 is the catalogue's version of the package.
        assertEquals(7, info.getVersionCode());
    }

    @Test
    public void partyServiceAnswersAnOtherVersionIsNotOnline() throws Exception {
        List<Boolean> answers = new ArrayList<>();
        Parcel data = request("com.syvovio.appstore.thirdParty.IThirdPartyService");
        data.writeString("org.sample.chess");
        // Version 6 differs from the catalogue's 7, so the answer is expected to be false.
        data.writeInt(6);
        data.writeStrongBinder(new OnLineStatus.Stub() {
            @Override
            public void status(String packageName, int code, boolean isOnLine) {
                answers.add(isOnLine);
            }
        });
        // The reply carries nothing to check, because the answer arrives through the OnLineStatus
        // callback.
        call(bind(ThirdPartyService.class), IBinder.FIRST_CALL_TRANSACTION + 2, data);
        Screens.await(() -> !answers.isEmpty());
        assertEquals(List.of(false), answers);
    }

    /**
     * Token shared by every call to the party service.
     */
    private static final String PARTY = "com.syvovio.appstore.thirdParty.IThirdPartyService";

    /** The assistant's search (searchApp), then its count (getSearchResult) once it has ended: -1 while it runs. */
    private static int searched(IBinder party, String word, String filter) throws Exception {
        Parcel data = request(PARTY);
        data.writeString(word);
        data.writeString(filter);
        call(party, IBinder.FIRST_CALL_TRANSACTION + 22, data);
        // The result call is polled until it stops returning -1, then made again, since waitFor
        // hands back no value.
        Screens.waitFor(() -> call(party, IBinder.FIRST_CALL_TRANSACTION + 16, request(PARTY)).readInt() != -1);
        return call(party, IBinder.FIRST_CALL_TRANSACTION + 16, request(PARTY)).readInt();
    }

    /** A word the store knows gives its apps (getSearchAppInfo) and enterAppDetail opens the chosen one's detail; an unknown word gives none. */
    @Test
    public void partySearchGivesAKnownWordsAppsAndOpensTheChosenOnesDetail() throws Exception {
        IBinder party = bind(ThirdPartyService.class);
        // The second argument is the filter; the count must be positive for the known word.
        assertTrue(searched(party, "Weather", "org.sample.weather") > 0);
        // Taken after the search ends, so the list holds its results, with the filtered package
        // first.
        List<AppInfo> found = call(party, IBinder.FIRST_CALL_TRANSACTION + 23, request(PARTY)).createTypedArrayList(AppInfo.CREATOR);
        assertEquals("org.sample.weather", found.get(0).getAppPackageName());
        Parcel data = request(PARTY);
        data.writeString("org.sample.weather");
        // A return of 0 comes with an activity start whose data URI carries the package as
        // apkpkgname.
        assertEquals(0, call(party, IBinder.FIRST_CALL_TRANSACTION + 15, data).readInt());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("org.sample.weather", opened.getData().getQueryParameter("apkpkgname"));
        // An unknown word ends the search with 0, not -1.
        assertEquals(0, searched(party, "Qqzzx", "voice"));
    }

    /** download4launcher reports each app's download to the launcher's listener, a later app's too. */
    @Test
    public void partyServiceReportsEachLauncherDownload() throws Exception {
        DownloadInstallTest.readyToDownload();
        IBinder party = bind(ThirdPartyService.class);
        // A CopyOnWriteArrayList lets the callback append while the test thread reads.
        List<String> reported = new CopyOnWriteArrayList<>();
        // Each package gets its own listener, so the second report shows that a later download is
        // reported too.
        for (String pkg : List.of("org.sample.filebox", "org.sample.kids")) {
            Parcel data = request(PARTY);
            data.writeString(pkg);
            data.writeStrongBinder(new DownloadInfoState.Stub() {
                @Override
                public void onChange(String id, int percent, int speed, int state) {
                    reported.add(id);
                }
            });
            call(party, IBinder.FIRST_CALL_TRANSACTION + 25, data);
            Screens.await(() -> reported.contains(pkg));
            // On failure, the message shows everything reported so far.
            assertTrue(reported.toString(), reported.contains(pkg));
            // Ends each install before the next package is requested.
            DownloadInstallTest.answerInstall(pkg);
        }
    }

    @Test
    public void upgradeServiceGivesTheNewerCatalogueVersion() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "org.sample.weather";
        installed.setLongVersionCode(30);
        // The installed version 30 is below the catalogue's 31.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        Parcel data = request("com.lorvirel.appstore.third.IThirdUpgradeService");
        data.writeString("org.sample.weather");
        data.writeString("launcher");
        // Code 1 is FIRST_CALL_TRANSACTION, the interface's first method.
        Parcel reply = call(bind(ThirdUpgradeService.class), 1, data);
        assertEquals(1, reply.readInt());
        // After the non-null marker, the parcel gives the newer catalogue version, 31.
        assertEquals(31, ThirdUpgradeInfo.CREATOR.createFromParcel(reply).getVersionCode());
    }
}
