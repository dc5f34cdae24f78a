/*
 * Shows each cue-point ad of a programme once the programme's position passes that point. showAd
 * resets state and asks the ad request for the slot's cue points. On success it fills points and
 * starts a poll on the main looper. Each poll reads the position from TVPlayCallback, takes out at
 * most one due point and hands a one-ad slot for it to AiAdManager. Polling stops once points is
 * empty, and release or a new showAd cancels it. generation is bumped on every stop, so a points
 * response that arrives after a reset is dropped.
 */
package tv.scene.ad.opensdk.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tv.scene.ad.net.bean.PointInfo;
import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.basecallback.TVPlayCallback;
import tv.scene.ad.opensdk.component.aiad.AiAdManager;
import tv.scene.ad.opensdk.core.AdRequestProvider;
import tv.scene.ad.opensdk.core.INormAdCreate;
import tv.scene.ad.opensdk.core.IAdRequest;

/**
 * Point (AI) ads of a programme: loads the programme's cue points, then watches its position once
 * a second and shows the point's ad (through AiAdManager) when the position reaches a cue point.
 * Each point shows once.
 */
public class VideoAdManager {
    private static final long POLL_MS = 1000;
    /**
     * Lazily created singleton; volatile plus the second null check inside the lock keeps two
     * threads from each building one.
     */
    private static volatile VideoAdManager instance;
    private final Context context;
    private Handler handler;
    private final List<PointInfo> points = new ArrayList<>();
    private Runnable poll;
    /**
     * Compared with the value captured when points were requested; every stopWatching makes
     * responses to older requests stale.
     */
    private int generation;

    private VideoAdManager(Context context) {
        // Only the application context is kept, so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static VideoAdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoAdManager.class) {
                if (instance == null) {
                    instance = new VideoAdManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Makes the manager ready for a programme: nothing is watched yet.
     */
    public void init() {
        if (handler == null) {
            // The poll runs on the main looper, so points are read and ads are started on the main
            // thread.
            handler = new Handler(Looper.getMainLooper());
        }
        // Cancels a pending poll and invalidates in-flight points requests before clearing, so the
        // previous programme's points cannot come back.
        stopWatching();
        points.clear();
    }

    public void showAd(final ViewGroup container, final AdSlot slot, final TVPlayCallback playCallback,
                       final INormAdCreate.AIAdListener listener) {
        init();
        // Read after init has bumped generation; onSuccess compares against it to ignore a
        // response that arrives after a newer showAd or release.
        final int gen = generation;
        AdRequestProvider.getAdRequest().loadPoints(slot, new IAdRequest.PointsLoadCallback() {
            @Override
            public void onSuccess(ArrayList<PointInfo> pointInfos) {
                if (gen != generation) {
                    return;
                }
                points.addAll(pointInfos);
                watch(container, slot, playCallback, listener);
            }

            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    private void watch(final ViewGroup container, final AdSlot slot, final TVPlayCallback playCallback,
                       final INormAdCreate.AIAdListener listener) {
        poll = new Runnable() {
            @Override
            public void run() {
                int time = playCallback.getPlayTime();
                // Example: points at 30 and 60 and position 65 gives one removal per tick. The
                // first tick removes 30 and shows its ad, and break leaves 60 for the next tick a
                // second later. Removing index i inside the loop works only because the loop ends
                // right after.
                for (int i = 0; i < points.size(); i++) {
                    PointInfo point = points.get(i);
                    if (time >= point.getPoint_time()) {
                        points.remove(i);
                        AiAdManager.getInstance(context).showAd(container, pointSlot(slot, point), listener);
                        break;
                    }
                }
                // Once every point has been shown nothing is reposted and the poll ends by itself.
                if (!points.isEmpty()) {
                    handler.postDelayed(this, POLL_MS);
                }
            }
        };
        handler.post(poll);
    }

    private static AdSlot pointSlot(AdSlot slot, PointInfo point) {
        // A one-ad slot that copies the programme slot's display and image settings and carries
        // the point that fired.
        return new AdSlot.Builder()
                .setCodeId(slot.getCodeId())
                .setAdCount(1)
                .setPointInfo(point)
                .setMediaId(slot.getMediaId())
                .setDisplayCountDown(slot.isDisplayCountDown())
                .setCountDownView(slot.getCountDownView())
                .setAdNotRequestFocus(slot.getAdNotRequestFocus())
                .setImageAcceptedSize(slot.getImgAcceptedWidth(), slot.getImgAcceptedHeight())
                .setBitmapOptionsInPreferredConfig(slot.getBitmapOptionsInPreferredConfig())
                .build();
    }

    private void stopWatching() {
        if (handler != null && poll != null) {
            handler.removeCallbacks(poll);
        }
        poll = null;
        generation++;
    }

    /**
     * Stops watching the programme and takes the ad on screen away.
     */
    public void release() {
        stopWatching();
        points.clear();
        AiAdManager.getInstance(context).release();
    }
}
