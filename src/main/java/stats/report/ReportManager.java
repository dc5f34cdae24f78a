package stats.report;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.data.analysis.MobAnalysisClient;

import app.analytics.core.net.api.HttpRequester;
import app.analytics.core.net.api.ResponseCallback;
import app.net.cache.ConfigFetcher;
import device.info.PayloadBuilder;
import device.info.PreferenceStore;
import device.logging.MobLogger;

/**
 * Sends the device payload to the analytics server for its config, then sends events on its own
 * handler thread while reporting runs. The server's base URL is handed in by the app (setBaseUrl).
 */
public class ReportManager {
    private static ReportManager instance;

    public Handler handler;
    public volatile boolean isRunning = false;

    private String baseUrl;
    private final HttpRequester requester = new ConfigFetcher();

    private ReportManager() {
        HandlerThread thread = new HandlerThread("mob_report");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Posts the device payload with the last ETag; reporting runs once the server has answered.
     */
    public void requestConfig(String appKey, String distinctId) {
        if (TextUtils.isEmpty(baseUrl)) {
            MobLogger.d("no report url, config not requested");
            return;
        }
        JSONObject payload = PayloadBuilder.buildDeviceInfo(appKey, distinctId);
        String etag = PreferenceStore.getInstance(MobAnalysisClient.getContext()).getString("etag", "");
        requester.fetchWithEtag(payload.toJSONString(), baseUrl + "config", etag, new ResponseCallback() {
            @Override
            public void onSuccess(String body) {
                MobLogger.d("config=" + body);
                isRunning = true;
            }

            @Override
            public void onError(Exception e) {
                MobLogger.d("config error=" + e);
            }
        });
    }

    /**
     * Builds the event now and sends it on the report thread; dropped while reporting is stopped.
     */
    public void report(String eventId, String properties) {
        if (!isRunning || handler == null) {
            MobLogger.d("reporting stopped, event dropped: " + eventId);
            return;
        }
        final String content = PayloadBuilder.buildEventJson(eventId, properties).toJSONString();
        handler.post(new Runnable() {
            @Override
            public void run() {
                requester.fetch(content, baseUrl + "report", new ResponseCallback() {
                    @Override
                    public void onSuccess(String body) {
                        MobLogger.d("report ok " + body);
                    }

                    @Override
                    public void onError(Exception e) {
                        MobLogger.d("report error=" + e);
                    }
                });
            }
        });
    }
}
