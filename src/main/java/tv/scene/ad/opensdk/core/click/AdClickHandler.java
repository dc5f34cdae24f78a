/*
 * Click listener for an ad view that opens the ad's landing. isClickable gates every click.
 * performClick picks the landing by ldp_type and launches it, and tells the click listener only
 * when the launch went through. Activity launches go through startActivity, which prefers an
 * Activity context and falls back to a new task.
 */
package tv.scene.ad.opensdk.core.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.net.URISyntaxException;

import tv.scene.ad.net.bean.AdDp;
import tv.scene.ad.net.bean.AdExt;
import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.activity.DisplayImageActivity;
import tv.scene.ad.opensdk.activity.DisplayVideoActivity;
import tv.scene.ad.opensdk.activity.WebViewAdActivity;
import tv.scene.ad.opensdk.core.SdkStatusCode;
import tv.scene.ad.opensdk.utils.ActivityLifecycleTracker;
import tv.scene.ad.opensdk.utils.AdReportUtils;
import tv.scene.ad.opensdk.utils.HwLogUtils;

/**
 * Opens the landing of a clicked ad by its dp.ldp_type: an image (DisplayImageActivity), a video
 * (DisplayVideoActivity), a web page (WebViewAdActivity, extra "url") or an app (dp.ldp is an
 * intent URI, opened as dp.open_type says), then tells the click listener.
 */
public class AdClickHandler implements View.OnClickListener {
    private final Context context;
    private final AdExt adExt;
    private final AdSlot adSlot;
    private AdClickListener.ViewClickListener clickListener;

    public AdClickHandler(Context context, AdExt adExt, AdSlot adSlot) {
        this.context = context;
        this.adExt = adExt;
        this.adSlot = adSlot;
    }

    public void setClickListener(AdClickListener.ViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Whether the ad has a landing to open.
     */
    public boolean isClickable() {
        AdDp dp = adExt == null ? null : adExt.getDp();
        if (dp == null || dp.getLdp_type() <= 0) {
            return false;
        }
        // A landing needs a dp, a positive ldp_type and a non-empty ldp; this holds for the image
        // and video landings too, which pass adExt instead of ldp.
        return !TextUtils.isEmpty(dp.getLdp());
    }

    @Override
    public void onClick(View view) {
        // The result is dropped here; callers that need it use performClick directly.
        performClick(view);
    }

    /**
     * Opens the landing; returns whether one was opened.
     */
    public boolean performClick(View view) {
        if (!isClickable()) {
            return false;
        }
        AdDp dp = adExt.getDp();
        try {
            switch (dp.getLdp_type()) {
                case SdkStatusCode.TOIMAGE:
                    startActivity(landing(DisplayImageActivity.class).putExtra("adext", adExt));
                    break;
                case SdkStatusCode.TOVIDEO:
                    // useVideoServerResource is false when the handler has no slot.
                    startActivity(landing(DisplayVideoActivity.class).putExtra("adext", adExt)
                            .putExtra("useVideoServerResource", adSlot != null && adSlot.isUseVideoServerResource()));
                    break;
                case SdkStatusCode.TOH5:
                    startActivity(landing(WebViewAdActivity.class).putExtra("url", dp.getLdp()));
                    break;
                case SdkStatusCode.TOAPP:
                    openApp(dp);
                    break;
                // An unknown ldp_type returns false without telling the listener.
                default:
                    return false;
            }
        } catch (Exception e) {
            // Any failure, such as an unparsable intent URI or no matching activity, is logged and
            // reported with code "010", and returns false without telling the listener.
            HwLogUtils.e("ad click failed: " + e);
            AdReportUtils.report("010", "ad click ldp_type:" + dp.getLdp_type() + " " + e);
            return false;
        }
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        return true;
    }

    private Intent landing(Class<? extends Activity> activity) {
        return new Intent(context, activity);
    }

    private void openApp(AdDp dp) throws URISyntaxException {
        // URI_INTENT_SCHEME parses intent URIs, which can carry action, component and extras.
        Intent intent = Intent.parseUri(dp.getLdp(), Intent.URI_INTENT_SCHEME);
        switch (dp.getOpen_type()) {
            case SdkStatusCode.START_SERVICE:
                context.startService(intent);
                break;
            case SdkStatusCode.SEND_BROADCAST:
                context.sendBroadcast(intent);
                break;
            // Any other open_type, including an unset one, starts an activity.
            default:
                startActivity(intent);
                break;
        }
    }

    private void startActivity(Intent intent) {
        // The context itself is used if it is an Activity, otherwise the top activity from the
        // lifecycle tracker.
        Activity top = context instanceof Activity ? (Activity) context : ActivityLifecycleTracker.getTopActivity();
        if (top != null) {
            top.startActivity(intent);
        } else {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        }
    }
}
