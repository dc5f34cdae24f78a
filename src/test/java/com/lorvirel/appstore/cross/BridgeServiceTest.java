/*
 * Exercises the bridge end to end. Each test posts JSON over real HTTP to the local port the
 * bridge listens on, then checks what follows in the app: an activity start, a toast, the state
 * reported back, or a player's state. The port is chosen once per process in startBridge and kept
 * both in a static field and in ChannelConfig.port, which post builds its URLs from. Tests run in
 * name order, so appOpenedFromThePhoneIsLaunched is always first. Before any test, clipOnlineToday
 * adds two clips to StandInApplication's catalogue, and play posts /play and builds the screen the
 * reply starts.
 */
package com.lorvirel.appstore.cross;

import static com.lorvirel.appstore.newUI.Screens.await;
import static com.lorvirel.appstore.newUI.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.TextView;


import app.config.ChannelConfig;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.download.DownloadInstallTest;
import com.lorvirel.appstore.newUI.AppManageTest;
import com.lorvirel.appstore.widget.video.BridgePlayer;
import com.syvovio.appstore.StandInApplication;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** A phone's requests reach the bridge screens through BridgeService. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(application = com.syvovio.appstore.StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class BridgeServiceTest {
    /** The bridge is one per process: its server keeps the free port the first test gave it. */
    private static int port;
    /**
     * Robolectric gives each test a new Application, so startBridge reads this again for every
     * test.
     */
    private Application app;

    @Before
    public void startBridge() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Zero only until the first test's setup; after that, every later test reuses the same
        // value in the field and in ChannelConfig.port.
        if (port == 0) {
            // Binding port 0 lets the operating system pick a free port; try-with-resources closes
            // the socket at once so the bridge can bind that port.
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
            // post builds every request URL from this field, so requests go to whatever port is
            // stored here.
            ChannelConfig.port = port;
        }
        // The pairing screen (its location permission granted) starts the bridge, which ignores
        // requests while the app is in the background.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // setup() takes the activity through create, start and resume, so the app is in the
        // foreground when requests arrive; the controller is not kept.
        Robolectric.buildActivity(BridgeActivity.class, new Intent(app, BridgeActivity.class)).setup();
    }

    /**
     * Shorthand for a request expected to succeed with HTTP 200.
     */
    private JsonObject post(String action, String body) throws Exception {
        return post(action, body, 200);
    }

    /**
     * Sends body as UTF-8 JSON to the path action on the loopback address, asserts the status, and
     * parses the reply; a reply that is not a JSON object makes getAsJsonObject throw.
     */
    private JsonObject post(String action, String body, int status) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + ChannelConfig.port + action).openConnection();
        // setDoOutput(true) makes HttpURLConnection send a body, which turns its default GET into
        // POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and reads the status, and the status is checked before
        // any body is read.
        assertEquals(status, c.getResponseCode());
        // For statuses of 400 and above, getInputStream throws, so the error stream is read
        // instead; the 400 in requestWithoutDevMarkIsRefused takes this branch.
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void requestWithoutDevMarkIsRefused() throws Exception {
        // The body has apkpkgname but no devMark key, and the bridge must answer 400 with code -1.
        JsonObject reply = post("/install", "{\"apkpkgname\":\"com.example.game\"}", 400);
        assertEquals(-1, reply.get("code").getAsInt());
        assertEquals("devmark is empty ,plaease reconnect to server", reply.get("message").getAsString());
    }

    /** Runs first: /open starts from the context the bridge was made with, the first test's Application. */
    @Test
    public void appOpenedFromThePhoneIsLaunched() throws Exception {
        // Action 1 with the test app's own package; the expected component is that package's
        // launcher entry.
        post("/open", "{\"devMark\":\"phone\",\"action\":1,\"pkgName\":\"" + app.getPackageName() + "\"}");
        // getLaunchIntentForPackage returns null when the package has no launcher activity, which
        // would fail this with a NullPointerException.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                nextStarted().getComponent());
    }

    @Test
    public void stateReportsTheInstalledApp() throws Exception {
        JsonObject data = post("/state", "{\"devMark\":\"phone\",\"pkgName\":\"" + app.getPackageName() + "\"}").getAsJsonObject("data");
        assertEquals(app.getPackageName(), data.get("pkgName").getAsString());
        // State 1 marks an installed package, against 0 in the next test.
        assertEquals(1, data.get("state").getAsInt());
        // The reported localVercode must equal the int versionCode the package manager holds for
        // the test app.
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode, data.get("localVercode").getAsInt());
    }

    /** An app uninstalled with its data kept is not installed. */
    @Test
    public void stateReportsAnAppUninstalledWithItsDataKeptAsNotInstalled() throws Exception {
        AppManageTest.install("org.sample.chess", "Chess Board", 7);
        // After the install, deletePackage leaves the package absent from the package manager, so
        // the bridge must answer state 0 even though the package was present earlier.
        shadowOf(app.getPackageManager()).deletePackage("org.sample.chess");
        JsonObject data = post("/state", "{\"devMark\":\"phone\",\"pkgName\":\"org.sample.chess\"}").getAsJsonObject("data");
        assertEquals(0, data.get("state").getAsInt());
    }

    /**
     * Returns the next activity start the app recorded; the one-element array lets the polling
     * lambda keep the intent it read.
     */
    private Intent nextStarted() throws Exception {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call moves on to the next
        // start and the same start is never returned twice.
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        // Fails here if no start was recorded by the time await returned.
        assertNotNull(started[0]);
        return started[0];
    }

    /** /install opens the bridge install screen, which downloads the stand-in's APK and installs it. */
    @Test
    public void installDownloadsAndInstallsThroughTheBridgeScreen() throws Exception {
        // Prepares the download side the same way DownloadInstallTest's own tests do, so the
        // bridge install screen can download and install.
        DownloadInstallTest.readyToDownload();
        // The title is sent Base64-encoded: "Files" becomes RmlsZXM=.
        String title = Base64.getEncoder().encodeToString("Files".getBytes(StandardCharsets.UTF_8));
        post("/install", "{\"devMark\":\"phone\",\"action\":0,\"apkpkgname\":\"org.sample.filebox\",\"title\":\"" + title + "\"}");
        Intent started = nextStarted();
        // The start must target BridgeAppActivity and carry the package under the same apkpkgname
        // key the request used.
        assertEquals(BridgeAppActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("org.sample.filebox", started.getStringExtra("apkpkgname"));

        // Robolectric records startActivity calls without launching them, so the screen is built
        // here from the recorded intent.
        ActivityController<BridgeAppActivity> screen = Robolectric.buildActivity(BridgeAppActivity.class, started).setup();
        // answerInstall waits for the store to commit its session before giving success, so this
        // passes only after the screen has downloaded the APK.
        DownloadInstallTest.answerInstall("org.sample.filebox");
        // The screen finishing is the sign that the install answer reached it.
        await(() -> screen.get().isFinishing());
        assertTrue(screen.get().isFinishing());
    }

    /** The install action 1 opens the bridge install screen as well. */
    @Test
    public void installWithInstallActionOpensTheBridgeScreen() throws Exception {
        String title = Base64.getEncoder().encodeToString("Files".getBytes(StandardCharsets.UTF_8));
        // Same request as the previous test except action 1, and without readyToDownload, so only
        // the screen start is checked.
        post("/install", "{\"devMark\":\"phone\",\"action\":1,\"apkpkgname\":\"org.sample.filebox\",\"title\":\"" + title + "\"}");
        assertEquals(BridgeAppActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** An app already installed at (or above) the store's version is not installed again: no screen opens. */
    @Test
    public void installOfAnInstalledAppOpensNoScreen() throws Exception {
        String title = Base64.getEncoder().encodeToString("Store".getBytes(StandardCharsets.UTF_8));
        // Uses the test app's own package, which the package manager already holds at its current
        // version.
        post("/install", "{\"devMark\":\"phone\",\"action\":0,\"apkpkgname\":\"" + app.getPackageName() + "\",\"title\":\"" + title + "\"}");
        // Here the only trace the request leaves is a toast, so the test waits for one before
        // checking.
        await(() -> ShadowToast.getLatestToast() != null);

        // The toast quotes the decoded title, Store, so this also checks that the Base64 title was
        // decoded.
        assertEquals("应用 Store 已安装，请勿重复执行", ShadowToast.getTextOfLatestToast());
        // Null means no activity start was recorded, which is how "no screen opens" is checked.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** /play opens the bridge video screen, which plays the stand-in's clip; /playcontrol action 1 reaches it (single task) and pauses it. */
    @Test
    public void playControlPausesThePlayback() throws Exception {
        ActivityController<BridgeVideoActivity> screen = play("701");
        // Playback must be running before the pause, or the final isPlaying check would pass
        // without any pause.
        waitFor(screen.get().<BridgePlayer>findViewById(R.id.player_4fb)::isPlaying);
        post("/playcontrol", "{\"devMark\":\"phone\",\"action\":1}");
        Intent control = nextStarted();
        // The control intent's target is declared singleTask, so on a device the start would reach
        // the running screen instead of a new one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, control.resolveActivityInfo(app.getPackageManager(), 0).launchMode);
        // newIntent hands the intent to the screen already built, as a singleTask start would,
        // instead of building a second screen.
        screen.newIntent(control);
        // Runs any work the new intent posted to the main thread before isPlaying is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(screen.get().<BridgePlayer>findViewById(R.id.player_4fb).isPlaying());
    }

    /**
     * The stand-in's clip 703 went online today: its online time, in milliseconds, is past an int.
     * Clip 704 goes online automatically today and its media entry runs from today, all three times in
     * milliseconds.
     */
    @BeforeClass
    public static void clipOnlineToday() throws Exception {
        // Runs once before all tests, so both clips are in the catalogue whenever the 703 and 704
        // tests play them.
        StandInApplication.catalogue(cat -> {
            // A current epoch time in milliseconds is in the order of 10^12, far over
            // Integer.MAX_VALUE of 2147483647; the clip reuses clip701.mp4, so play's media info
            // covers it.
            cat.getAsJsonArray("videos").add(JsonParser.parseString("{\"id\": 703, \"assetName\": \"New today\", \"onlinedateMS\": "
                    + System.currentTimeMillis() + ", \"mediaList\": [{\"id\": 7031, \"assetid\": 703, \"filepath\": \"files/media/clip701.mp4\"}]}"));
            // The media window runs from now to now plus 86400000 ms, one day, so the clip is
            // inside its window when played.
            cat.getAsJsonArray("videos").add(JsonParser.parseString("{\"id\": 704, \"assetName\": \"Media from today\", \"autoOnlineDateMS\": " + System.currentTimeMillis() + ", \"mediaList\": [{\"id\": 7041, \"assetid\": 704, \"filepath\": \"files/media/clip701.mp4\", \"mtsbegindateMS\": "
                    + System.currentTimeMillis() + ", \"mtsenddateMS\": " + (System.currentTimeMillis() + 86400000L) + "}]}"));
        });
    }

    @Test
    public void playOfAVideoOnlineSinceTodayPlaysIt() throws Exception {
        // Both new clips point at the file play registers media info for, so the player can
        // prepare and start.
        waitFor(play("703").get().<BridgePlayer>findViewById(R.id.player_4fb)::isPlaying);
    }

    @Test
    public void playOfAVideoWhoseTimesAreInMillisecondsPlaysIt() throws Exception {
        waitFor(play("704").get().<BridgePlayer>findViewById(R.id.player_4fb)::isPlaying);
    }

    /** A video the stand-in does not know ends in the source error. */
    @Test
    public void playOfAVideoTheStandInDoesNotKnowEndsInTheSourceError() throws Exception {
        // 799 is not in the catalogue.
        BridgePlayer player = play("799").get().findViewById(R.id.player_4fb);
        // The error view may not exist before an error, so it is checked for null before its
        // visibility.
        waitFor(() -> player.getErrorView() != null && player.getErrorView().isShown());
        // After the error, no media player is attached to the video view.
        assertNull(player.getVideoView().getPlayer());
    }

    /** /play of a video id (content type 0) as a phone sends it; the bridge video screen it opens. */
    private ActivityController<BridgeVideoActivity> play(String videoId) throws Exception {
        // ShadowMediaPlayer can only prepare a data source it has media info for; here 4000 is the
        // duration in milliseconds and 0 the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StandInApplication.server.baseUrl() + "files/media/clip701.mp4"),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        // videoId is sent as a JSON string, although catalogue ids are numbers.
        post("/play", "{\"devMark\":\"phone\",\"action\":1,\"contentType\":0,\"videoId\":\"" + videoId + "\"}");
        Intent started = nextStarted();
        assertEquals(BridgeVideoActivity.class.getName(), started.getComponent().getClassName());
        // The controller is returned so callers can drive further lifecycle calls, such as
        // newIntent.
        return Robolectric.buildActivity(BridgeVideoActivity.class, started).setup();
    }
}
