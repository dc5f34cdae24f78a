package tv.scene.ad.opensdk.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import request.HttpClient;
import request.JsonRequest;
import request.Result;
import tv.scene.ad.opensdk.core.AdRequestProvider;
import tv.scene.ad.opensdk.core.AdSdkConfig;

/**
 * Error telemetry of the SDK: each report (code "001" net error ... "012" teardown, and a message)
 * is posted as JSON to the URL saved under "adReportUrl" in ConfigPreferences. With no URL saved
 * the report is only logged.
 */
public class AdReportUtils {
    public static void report(String code, String msg) {
        HwLogUtils.e("report " + code + ": " + msg);
        Context context = AdRequestProvider.getAppContext();
        if (context == null) {
            return;
        }
        String url = ConfigPreferences.getInstance(context).getString("adReportUrl", "");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("code", code);
            body.put("msg", msg);
            body.put("appkey", AdSdkConfig.getInstance().getAppKey());
            body.put("pkg", AppInfoUtils.getPackageName(context));
            body.put("sdk_ver", "4.2.2");
            body.put("model", Build.MODEL);
        } catch (JSONException e) {
            return;
        }
        new JsonRequest(2, url, body.toString(), new Result.Listener<JSONObject>() {
            @Override
            public void onSuccess(Result<JSONObject> result) {
            }

            @Override
            public void onFailure(Result<JSONObject> result) {
                HwLogUtils.e("report " + code + " failed");
            }
        }).enqueue(HttpClient.getDefault());
    }
}
