/*
 * Runs the ad SDK's splash, native, bumper, point, teaser and power-on ads, plus ADPlayer and
 * ADManager, against a local AdServer built from stubs/adserver/ads.json. It checks callbacks,
 * views, landing pages, tracking hits and reports. Each test gets a fresh server, activity and
 * FrameLayout container, and setUp points the SDK's config preferences at that server with the ad
 * switch on. Listeners append short strings to events, which the tests compare after waitFor has
 * seen the expected callback, view state or server hit. The letter prefixes on method names fix
 * the run order, because the tests run sorted by name.
 */
package tv.scene.ad.opensdk;

import static com.lorvirel.appstore.newUI.Screens.idle;
import static com.lorvirel.appstore.newUI.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import adserver.AdServer;
import dradelor.sdk.support.ad.ADManager;
import dradelor.sdk.support.ad.ADPlayer;
import dradelor.sdk.support.player.manager.manager.PlayerConfiguration;
import dradelor.sdk.support.player.manager.model.ADPositionType;
import dradelor.sdk.support.player.manager.model.IVideoUrl;
import dradelor.sdk.support.player.manager.player.IPlayerCallback;
import dradelor.sdk.support.player.manager.player.PlayerError;
import dradelor.sdk.support.player.manager.player.PlayerStatus;
import dradelor.sdk.support.player.manager.volume.IPlayerVolume;
import tv.scene.ad.opensdk.activity.WebViewAdActivity;
import tv.scene.ad.opensdk.component.aiad.IAIAd;
import tv.scene.ad.opensdk.component.bumperad.INormBumperAd;
import tv.scene.ad.opensdk.component.nativead.INormNativeAd;
import tv.scene.ad.opensdk.component.splashad.INormSplashAd;
import tv.scene.ad.opensdk.component.teaser.INormTeaserAd;
import tv.scene.ad.opensdk.core.INormAdCreate;
import tv.scene.ad.opensdk.core.SdkStatusCode;
import tv.scene.ad.opensdk.loader.AiAdLoader;
import tv.scene.ad.opensdk.utils.ConfigPreferences;

/**
 * The ad SDK against the ad server stand-in. The SDK's settings are process-wide, so the test that
 * needs no app key runs first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SceneAdSdkTest {
    private AdServer server;
    private Activity activity;
    private FrameLayout container;
    /**
     * Callback record shared by the listeners below. Entries such as "error 204 no ad for this
     * slot", "update 2/3" or "clicked" are compared as exact strings.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A new server for each test, stopped in tearDown. Tests take its URL from baseUrl() and
        // read the tracking hits and reports it received from it.
        server = new AdServer(new File("stubs/adserver/ads.json"), 0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        AdSdk.init(activity.getApplication()).openLog(true);
        ConfigPreferences prefs = ConfigPreferences.getInstance(activity);
        // These preferences are written again before every test, so a_ setting adSwitch to "0"
        // doesn't carry into later tests.
        prefs.putString("adConfigUrl", server.baseUrl() + "/api/v1/getAd");
        prefs.putString("adSwitch", "1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void a_switchOffAndEmptyAppKeyErrors() throws Exception {
        INormAdCreate create = AdSdk.getManager().createAdNative(activity);
        create.loadSplashAd(slot("splash-1"), listener());
        // This is read without waiting because the missing app key is reported during the
        // loadSplashAd call itself.
        assertEquals("error 16 loadAd appKey is empty", events.get(0));
        ConfigPreferences.getInstance(activity).putString("adSwitch", "0");
        // With a key now set, only the switched-off config is left to make this second load fail.
        AdSdk.getManager().setAppKey("test-app-key");
        create.loadSplashAd(slot("splash-1"), listener());
        assertEquals("error " + SdkStatusCode.APPINVALID + " " + SdkStatusCode.APPINVALID_CONTENT, events.get(1));
    }

    @Test
    public void b_splashImageAdShowsCountsDownAndCompletes() throws Exception {
        INormSplashAd ad = loadSplash();
        ad.startPlay(container);
        ImageView image = (ImageView) container.getChildAt(0);
        // The ImageView added as the container's first child must hold a bitmap 16 pixels wide.
        assertEquals(16, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // Both the completion and the second tracking hit are awaited, because either may come
        // last.
        waitFor(() -> events.contains("complete") && server.trackingHits().size() == 2);
        // subList(1, 6) skips "loaded true", which loadSplash puts first. The countdown must go
        // 3/3, 2/3, 1/3 and then complete.
        assertEquals(List.of("start", "update 3/3", "update 2/3", "update 1/3", "complete"), events.subList(1, 6));
        // its exposure reaches the server at the tracking times
        assertEquals(List.of("/track/splash-1?t=0", "/track/splash-1?t=2"), server.trackingHits());
    }

    @Test
    public void c_webLandingClickStartsWebViewAdActivity() throws Exception {
        INormSplashAd ad = loadSplash();
        ad.startPlay(container);
        waitFor(() -> events.contains("update 3/3"));
        // Enter is sent once the first countdown update shows the ad is on screen, and
        // dispatchKeyEvent must report the key as handled.
        assertTrue(ad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("tv.scene.ad.opensdk.activity.WebViewAdActivity", started.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/landing/splash.html", started.getStringExtra("url"));
        assertTrue(events.contains("clicked"));
        // The landing activity is built from the very intent the click started, and the WebView at
        // child 0 of mainview must have loaded the same URL.
        WebViewAdActivity landing = Robolectric.buildActivity(WebViewAdActivity.class, started).setup().get();
        WebView web = (WebView) ((ViewGroup) landing.findViewById(dradelor.sdk.support.ad.R.id.mainview)).getChildAt(0);
        assertEquals(server.baseUrl() + "/landing/splash.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void d_webLandingShowsItsPageAgainAfterReturn() throws Exception {
        Intent intent = new Intent(activity, WebViewAdActivity.class).putExtra("url", server.baseUrl() + "/landing/splash.html");
        ActivityController<WebViewAdActivity> landing = Robolectric.buildActivity(WebViewAdActivity.class, intent).setup();
        // the viewer goes home and comes back to the landing
        landing.pause().stop().restart().start().resume();
        ViewGroup main = landing.get().findViewById(dradelor.sdk.support.ad.R.id.mainview);
        // After the return, the main view still holds exactly one WebView, with the landing URL as
        // its last load.
        assertEquals(1, main.getChildCount());
        assertEquals(server.baseUrl() + "/landing/splash.html", shadowOf((WebView) main.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void e_adPlayerPlaysLaunchPositionAsSplashAd() throws Exception {
        List<String> statuses = new ArrayList<>();
        Map<String, Object> extra = new HashMap<>();
        ADPlayer player = playAd("splash-1", ADPositionType.AD_POSITION_TYPE_LAUNCH, statuses, extra);
        waitFor(() -> statuses.contains("PLAYER_STATE_PLAYING"));
        // The first two statuses must be initialization and then a clickable status carrying true.
        assertEquals(List.of("PLAYER_STATE_INITIALIZE_SUCCESS", "PLAYER_STATE_PLAYER_CLICKABLE true"), statuses.subList(0, 2));
        // The player writes AD_CLICKABLE_KEY into the same extra map that playAd hands it through
        // getExtra.
        assertEquals(true, extra.get("AD_CLICKABLE_KEY"));
        assertTrue(((ViewGroup) player.getPlayerView()).getChildAt(0) instanceof ImageView);
    }

    /** The player asks for a paused ad's image to fill it, whatever size the image has. */
    @Test
    public void ea_adPlayerPausedAdImageFillsThePlayer() throws Exception {
        ADPlayer player = playAd("pause-1", ADPositionType.AD_POSITION_TYPE_PAUSED, new ArrayList<>(), new HashMap<>());
        ViewGroup root = (ViewGroup) player.getPlayerView();
        // Waits until the last child of the player root holds an ImageView among its direct
        // children; firstImage looks no deeper than that.
        waitFor(() -> root.getChildCount() > 0 && firstImage((ViewGroup) root.getChildAt(root.getChildCount() - 1)) != null);
        ViewGroup.LayoutParams params = firstImage((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.height);
    }

    /** Starts an ADPlayer in the container on the ad position, recording its statuses. */
    private ADPlayer playAd(String codeId, ADPositionType positionType, List<String> statuses, Map<String, Object> extra) {
        ADPlayer player = new ADPlayer();
        player.init(new PlayerConfiguration.Builder(activity).build());
        player.setEnabled(true);
        player.registerPlayerCallback(new IPlayerCallback() {
            @Override
            public void onPlayerStatusChanged(PlayerStatus status) {
                // A status line is the status name, plus the playerClickable value when the status
                // data holds one, e.g. "PLAYER_STATE_PLAYER_CLICKABLE true".
                statuses.add(status.status + (status.data.containsKey("playerClickable") ? " " + status.data.get("playerClickable") : ""));
            }

            @Override
            public void onPlayerError(PlayerError error) {
                statuses.add("error " + error.code);
            }

            @Override
            public void onPlayerVolumeChanged(IPlayerVolume volume) {
            }
        });
        player.init(activity.getApplication(), "test-app-key", "Store", "", false, true);
        container.addView(player.getPlayerView());
        // The position type and player type 1 reach the player through this map, which getExtra
        // below returns as the same object.
        extra.put("AD_POSITION_TYPE_KEY", positionType);
        extra.put("AD_PLAYER_TYPE", 1);
        player.play(new IVideoUrl() {
            @Override
            public String getId() {
                return codeId;
            }

            @Override
            public Object getExtra() {
                return extra;
            }
        });
        return player;
    }

    @Test
    public void f_nativeAdBuildsItsImagePart() throws Exception {
        AdSdk.getManager().setAppKey("test-app-key");
        List<INormNativeAd> loaded = new ArrayList<>();
        AdSdk.getManager().createAdNative(activity).loadNativeAd(slot("native-1"), new INormAdCreate.NativeAdListener() {
            @Override
            public void onNativeAdLoad(List<INormNativeAd> ads) {
                loaded.addAll(ads);
            }

            @Override
            public void onError(int code, String message) {
                events.add("error " + code);
            }
        });
        // The wait ends on a load or an error. After an error, loaded stays empty and get(0) fails
        // the test.
        waitFor(() -> !loaded.isEmpty() || !events.isEmpty());
        INormNativeAd ad = loaded.get(0);
        assertEquals("Native title", ad.getTitle());
        assertEquals(server.baseUrl() + "/res/bumper1.png", ad.getImageInfo().getUrl());
        assertEquals(16, ad.getImageInfo().getImageSource().getWidth());
        ImageView view = (ImageView) ad.getImageInfo().getImageSourceView();
        // The click handler records the clicked ad's title. events is still empty at this point,
        // so the entry lands at index 0.
        ad.registerViewForInteraction(container, view, (v, clicked) -> events.add("clicked " + clicked.getTitle()));
        view.performClick();
        assertEquals("clicked Native title", events.get(0));
        // The click also starts an activity whose url extra is the native landing page.
        assertEquals(server.baseUrl() + "/landing/native.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void g_bumperAdShowsItsImageCarousel() throws Exception {
        INormBumperAd ad = startBumperAd();
        List<Integer> colors = new ArrayList<>();
        // Each poll samples the top-left pixel of the bumper view's first ImageView. A sample is
        // appended only when it differs from the last one, so repeated polls of one image count
        // once, and the wait ends after two distinct images.
        waitFor(() -> {
            ImageView image = firstImage((ViewGroup) ad.getBumperView());
            if (image != null && image.getDrawable() instanceof BitmapDrawable) {
                int color = ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
                if (colors.isEmpty() || colors.get(colors.size() - 1) != color) {
                    colors.add(color);
                }
            }
            return colors.size() == 2;
        });
        // The two colors must appear in this order: the first image's, then the second's.
        assertEquals(List.of(0xFF28A028, 0xFF2828C8), colors);
    }

    /** Loads the stand-in's two-image bumper ad and starts it in the container. */
    private INormBumperAd startBumperAd() throws Exception {
        AdSdk.getManager().setAppKey("test-app-key");
        // A one-element array, so the anonymous listener can hand the loaded ad back to this
        // method.
        INormBumperAd[] ad = new INormBumperAd[1];
        AdSdk.getManager().createAdNative(activity).loadBumperAd(new AdSlot.Builder().setCodeId("bumper-1").setAdCount(2).build(), new INormAdCreate.BumperAdListener() {
            @Override
            public void onBumperAdLoad(INormBumperAd bumperAd, boolean clickable) {
                ad[0] = bumperAd;
            }

            @Override
            public void onStart(View view) {
                events.add("start");
            }

            @Override
            public void onUpdate(int current, int total, int canExitTime) {
            }

            @Override
            public void onComplete(View view) {
                events.add("complete");
            }

            @Override
            public void onError(int code, String message) {
                events.add("error " + code);
            }

            @Override
            public void onPlayError(Exception e) {
                events.add("playError");
            }

            @Override
            public void onSkip() {
            }

            @Override
            public void onAdClicked(View view) {
            }
        });
        // The wait ends on a load or on any event. After an error, ad[0] is null and the start
        // call below throws.
        waitFor(() -> ad[0] != null || !events.isEmpty());
        // The container gets 1920x1080 layout params before the ad starts in it.
        container.setLayoutParams(new FrameLayout.LayoutParams(1920, 1080));
        ad[0].start(container);
        return ad[0];
    }

    private static ImageView firstImage(ViewGroup group) {
        // Only direct children are searched. It returns null when none of them is an ImageView,
        // which the polling callers treat as nothing shown yet.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ImageView) {
                return (ImageView) group.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void g_bumperCarouselTurnsOnAfterResume() throws Exception {
        INormBumperAd ad = startBumperAd();
        // The first image shows, then the ad is paused and resumed, and the carousel must still
        // move on to the second image.
        waitFor(() -> shownColor(ad) == 0xFF28A028);
        ad.pauseAdPlay();
        ad.resumeAdPlay();
        waitFor(() -> shownColor(ad) == 0xFF2828C8);
    }

    private static int shownColor(INormBumperAd ad) {
        ImageView image = firstImage((ViewGroup) ad.getBumperView());
        // 0 means no image yet, either because there is no ImageView child or because its drawable
        // is not a bitmap.
        return image != null && image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) : 0;
    }

    @Test
    public void h_pointAdShowsAtItsCuePoint() throws Exception {
        AdSdk.getManager().setAppKey("test-app-key");
        ConfigPreferences.getInstance(activity).putString("pointConfigUrl", server.baseUrl() + "/api/v1/getPoint");
        // An array, so the supplier lambda reads the play time the test changes later.
        int[] playTime = {0};
        AdSlot slot = new AdSlot.Builder().setCodeId("point-1").setMediaId("video-1").build();
        AdSdk.getManager().createAdNative(activity).loadPoint(container, slot, () -> playTime[0], pointListener());
        // With the play time at 0, nothing may load or start through idle(1500).
        idle(1500);
        assertTrue(events.isEmpty());
        // Moving the play time to 5 lets the point's ad load and start, and it adds exactly one
        // child to the container.
        playTime[0] = 5;
        waitFor(() -> events.contains("loaded"));
        assertTrue(events.contains("start"));
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void hb_releasedPointShowsNoAd() throws Exception {
        AdSdk.getManager().setAppKey("test-app-key");
        ConfigPreferences.getInstance(activity).putString("pointConfigUrl", server.baseUrl() + "/api/v1/getPoint");
        AdSlot slot = new AdSlot.Builder().setCodeId("point-1").setMediaId("video-1").build();
        INormAdCreate.AIAdListener listener = pointListener();
        INormAdCreate create = AdSdk.getManager().createAdNative(activity);
        // the viewer leaves the programme while its cue points load, and again while a point's ad loads
        create.loadPoint(container, slot, () -> 5, listener);
        create.releasePoint();
        AiAdLoader.showAiAd(activity, container, slot, listener);
        create.releasePoint();
        // Any callback gets up to 5000 to appear. The test passes only if none arrives and the
        // container stays empty.
        waitFor(() -> !events.isEmpty(), 5000);
        assertEquals(List.of(), events);
        assertEquals(0, container.getChildCount());
    }

    /**
     * A point ad over a player as wide as the 320x470 test screen and 90 high (half of 1080 scaled by
     * the screen's width factor 1/6) takes half its scaled height: 225 * 470 / 1080 * 0.5 = 48.
     */
    @Test
    public void hc_pointAdOverAHalfHighPlayerIsHalfItsHeight() throws Exception {
        AdSdk.getManager().setAppKey("test-app-key");
        ConfigPreferences.getInstance(activity).putString("pointConfigUrl", server.baseUrl() + "/api/v1/getPoint");
        FrameLayout player = new FrameLayout(activity);
        container.addView(player, new FrameLayout.LayoutParams(320, 90));
        AdSlot slot = new AdSlot.Builder().setCodeId("point-1").setMediaId("video-1").build();
        // The point ad is loaded over this inner player, so its view becomes the player's child 0
        // and is sized from the player rather than the whole container.
        AdSdk.getManager().createAdNative(activity).loadPoint(player, slot, () -> 5, pointListener());
        waitFor(() -> events.contains("start"));
        assertEquals(48, firstImage((ViewGroup) player.getChildAt(0)).getLayoutParams().height);
    }

    /** A point-ad listener that records loads, starts and errors in events. */
    private INormAdCreate.AIAdListener pointListener() {
        return new INormAdCreate.AIAdListener() {
            @Override
            public void onAdLoad(IAIAd ad, boolean clickable) {
                events.add("loaded");
            }

            @Override
            public void onStart(View view) {
                events.add("start");
            }

            @Override
            public void onComplete(View view) {
            }

            @Override
            public void onError(int code, String message) {
                events.add("error " + code);
            }

            @Override
            public void onAdClicked(View view) {
            }
        };
    }

    @Test
    public void i_teaserPlaysItsClipsOnItsOwnPlayer() throws Exception {
        AdSdk.getManager().setAppKey("test-app-key");
        INormTeaserAd[] ad = new INormTeaserAd[1];
        // adCount 2 asks for both clips, which are tracked below as teaser-a and teaser-b.
        AdSdk.getManager().createAdNative(activity).loadTeaserAd(new AdSlot.Builder().setCodeId("teaser-1").setAdCount(2).build(),
                new INormAdCreate.TeaserAdListener() {
                    @Override
                    public void onTeaserAdLoad(INormTeaserAd teaserAd) {
                        ad[0] = teaserAd;
                    }

                    @Override
                    public void onError(int code, String message) {
                        events.add("error " + code);
                    }

                    @Override
                    public void onPlayError(Exception e) {
                        events.add("playError");
                    }

                    @Override
                    public void onStart() {
                        events.add("start");
                    }

                    @Override
                    public void onUpdate(int current, int total, int canExitTime) {
                    }

                    @Override
                    public void onComplete() {
                        events.add("complete");
                    }

                    @Override
                    public void onTimeout() {
                    }

                    @Override
                    public void onSkip() {
                    }

                    @Override
                    public void onAdClicked(View view) {
                    }
                });
        waitFor(() -> ad[0] != null || !events.isEmpty());
        // MediaPlayer here reads no media: a clip the stand-in serves plays for a second, as a device's player reads it
        for (String clip : List.of("/res/teaser-a.mp4", "/res/teaser-b.mp4")) {
            // Media info is added only for clips the server answers with 200, so the shadow player
            // knows only those. MediaInfo(1000, 0) gives a length of 1000 ms with no preparation
            // delay.
            if (((HttpURLConnection) new URL(server.baseUrl() + clip).openConnection()).getResponseCode() == 200) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + clip), new ShadowMediaPlayer.MediaInfo(1000, 0));
            }
        }
        ad[0].startPlay(container);
        // Robolectric's TextureView makes no surface; a device's window gives the player's view one
        ((TextureView) container.getChildAt(0)).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1920, 1080);
        // each entry's t=0 exposure goes out once, as it starts
        waitFor(() -> events.contains("complete") && server.trackingHits().size() == 2);
        // Exactly one start and one complete span both clips.
        assertEquals(List.of("start", "complete"), events);
        // The hits are sorted before comparing, because the two clips' exposures may arrive in
        // either order.
        assertEquals(List.of("/track/teaser-a?t=0", "/track/teaser-b?t=0"), server.trackingHits().stream().sorted().collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void j_loadErrorIsReportedToServer() throws Exception {
        AdSdk.getManager().setAppKey("test-app-key");
        ConfigPreferences.getInstance(activity).putString("adReportUrl", server.baseUrl() + "/api/v1/report");
        // For a slot with no ad, the listener's first entry is error 204 with its message.
        AdSdk.getManager().createAdNative(activity).loadSplashAd(slot("no-such-slot"), listener());
        // Waits for at least two reports; among them, reports with codes "003" and "002" are both
        // expected.
        waitFor(() -> server.reports().size() >= 2);
        assertEquals("error 204 no ad for this slot", events.get(0));
        assertTrue(server.reports().stream().anyMatch(r -> r.contains("\"code\":\"003\"")));
        assertTrue(server.reports().stream().anyMatch(r -> r.contains("\"code\":\"002\"")));
    }

    @Test
    public void k_powerOnAdIsDownloadedIntoItsFolder() throws Exception {
        AdSdk.getManager().setAppKey("test-app-key");
        INormAdCreate create = AdSdk.getManager().createAdNative(activity);
        create.loadSplashAd(slot("poweron-1"), listener());
        // Without a power-on path, the load fails with error 18 and its message.
        waitFor(() -> !events.isEmpty());
        assertEquals("error 18 power on ad path is empty", events.get(0));
        File folder = new File(activity.getFilesDir(), "boot");
        // The same slot with the files/boot folder as its path must finish and leave one .mp4 file
        // whose bytes match stubs/adserver/res/poweron.mp4.
        create.loadSplashAd(new AdSlot.Builder().setCodeId("poweron-1").setPowerOnAdPath(folder.getPath()).build(), listener());
        waitFor(() -> events.contains("complete"));
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        assertEquals(new String(java.nio.file.Files.readAllBytes(new File("stubs/adserver/res/poweron.mp4").toPath())),
                new String(java.nio.file.Files.readAllBytes(files[0].toPath())));
        assertTrue(files[0].getName().endsWith(".mp4"));
    }

    @Test
    public void l_adManagerProbesBumperAndLoadsFlowImage() throws Exception {
        ADManager manager = ADManager.getInstance();
        manager.init(activity.getApplication(), "test-app-key", "Store", "", false, true);
        // bumper-1 is expected to report enabled and no-such-slot disabled. The flow image for
        // native-1 should come back as an ImageView.
        manager.isBumperADEnable(activity, "bumper-1", enabled -> events.add("bumper " + enabled));
        manager.isBumperADEnable(activity, "no-such-slot", enabled -> events.add("none " + enabled));
        manager.loadFlowImage(activity, "native-1", new ADManager.FlowADImageCallback() {
            @Override
            public void onFlowADImageLoadSuccess(Object imageSourceView) {
                events.add("image " + (imageSourceView instanceof ImageView));
            }

            @Override
            public void onFlowADImageLoadError(Throwable error) {
                events.add("image error");
            }
        });
        // Waits for all three answers and checks them as a set, because they can arrive in any
        // order.
        waitFor(() -> events.size() == 3);
        assertTrue(events.containsAll(List.of("bumper true", "none false", "image true")));
    }

    @Test
    public void m_pausedSplashImageAdWaitsForResume() throws Exception {
        INormSplashAd ad = loadSplash();
        ad.startPlay(container);
        waitFor(() -> events.contains("update 3/3"));
        // Paused after the first countdown update, the ad must not complete during idle(5000);
        // after resume it must go on to complete.
        ad.pauseAdPlay();
        idle(5000);
        assertFalse(events.contains("complete"));
        ad.resumeAdPlay();
        waitFor(() -> events.contains("complete"));
    }

    private INormSplashAd loadSplash() throws Exception {
        AdSdk.getManager().setAppKey("test-app-key");
        INormSplashAd[] ad = new INormSplashAd[1];
        // This Listener subclass keeps the event recording and also captures the loaded ad along
        // with its clickable flag.
        AdSdk.getManager().createAdNative(activity).loadSplashAd(slot("splash-1"), new Listener() {
            @Override
            public void onSplashAdLoad(INormSplashAd splashAd, boolean clickable) {
                ad[0] = splashAd;
                events.add("loaded " + clickable);
            }
        });
        waitFor(() -> ad[0] != null || !events.isEmpty());
        // The splash must load before any other event and be clickable. If an error comes first,
        // the test fails here and that error is what sits in events.
        assertEquals("loaded true", events.get(0));
        return ad[0];
    }

    private static AdSlot slot(String codeId) {
        // Every splash slot here asks for the countdown display, whose updates b_ and m_ wait on.
        return new AdSlot.Builder().setCodeId(codeId).setDisplayCountDown(true).build();
    }

    private Listener listener() {
        return new Listener();
    }

    /**
     * Turns each splash callback into an entry in events. onSplashAdLoad does nothing here;
     * loadSplash overrides it.
     */
    private class Listener implements INormAdCreate.SplashAdListener {
        @Override
        public void onSplashAdLoad(INormSplashAd splashAd, boolean clickable) {
        }

        @Override
        public void onError(int code, String message) {
            // The error entry carries both code and message, e.g. "error 16 loadAd appKey is
            // empty" in a_.
            events.add("error " + code + " " + message);
        }

        @Override
        public void onPlayError(Exception e) {
            events.add("playError");
        }

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onUpdate(int current, int total, int canExitTime) {
            events.add("update " + current + "/" + total);
        }

        @Override
        public void onComplete() {
            events.add("complete");
        }

        @Override
        public void onTimeout() {
            events.add("timeout");
        }

        @Override
        public void onSkip() {
            events.add("skip");
        }

        @Override
        public void onAdClicked(View view) {
            events.add("clicked");
        }
    }
}
