package tv.scene.ad.opensdk.core.tracking.exposure;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import request.ExposureRequest;
import request.HttpClient;
import request.Result;
import tv.scene.ad.net.bean.AdExt;
import tv.scene.ad.net.bean.AdTm;
import tv.scene.ad.opensdk.utils.HwLogUtils;

/**
 * Sends the tracking (exposure) calls of an ad: each AdTm url is requested (GET) once, when the ad
 * has played its t seconds; t 0 goes out as soon as the ad shows.
 */
public class ExposureTracker {
    private List<AdTm> tm;
    private final Set<String> sent = new HashSet<>();

    /**
     * The ad now on screen, at this index of its list: its t 0 calls go out at once.
     */
    public void setAdExt(AdExt adExt, int index) {
        if (adExt == null) {
            return;
        }
        setTm(adExt.getTm());
        send(index, 0, tm);
    }

    public void setTm(List<AdTm> tm) {
        this.tm = tm;
    }

    /**
     * Progress of the ad: elapsed seconds of the whole ad (for videos, the seconds of the entries
     * before this one are taken off), the index of the entry shown and its tracking list.
     */
    public void reportProgress(int elapsed, int index, int prevDuration, boolean video, List<AdTm> tm) {
        int played = video ? elapsed - prevDuration : elapsed;
        send(index, played, tm != null ? tm : this.tm);
    }

    private void send(int index, int played, List<AdTm> list) {
        if (list == null) {
            return;
        }
        for (AdTm adTm : list) {
            if (adTm == null || TextUtils.isEmpty(adTm.getUrl()) || adTm.getT() > played) {
                continue;
            }
            if (sent.add(index + "|" + adTm.getT() + "|" + adTm.getUrl())) {
                HwLogUtils.e("exposure t=" + adTm.getT() + " " + adTm.getUrl());
                new ExposureRequest(1, adTm.getUrl(), new Result.Listener<JSONObject>() {
                    @Override
                    public void onSuccess(Result<JSONObject> result) {
                    }

                    @Override
                    public void onFailure(Result<JSONObject> result) {
                        HwLogUtils.e("exposure failed: " + adTm.getUrl());
                    }
                }).enqueue(HttpClient.getDefault());
            }
        }
    }

    /**
     * Forgets what was sent; the tracker can serve a new ad.
     */
    public void release() {
        sent.clear();
        tm = null;
    }
}
