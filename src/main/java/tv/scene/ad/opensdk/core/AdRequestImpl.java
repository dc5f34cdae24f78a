/*
 * Builds JSON request bodies from an AdSlot, the shared AdSdkConfig singleton and device and app
 * lookups, then queues them asynchronously for ads (loadAd) or points (loadPoints) and maps each
 * outcome onto the caller's callback. loadAd assembles imp, app, device, user and ext sections
 * through the build helpers, while loadPoints sends a flatter body from buildPointRequestBody.
 * Both need a non-empty app key and take their endpoint from a stored preference, falling back to
 * a test or production default chosen by the debug flag. Problems found before queuing are
 * reported synchronously; network and parse results arrive later through the listener.
 */
package tv.scene.ad.opensdk.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import error.RequestError;
import request.HttpClient;
import request.JsonRequest;
import request.Result;
import handler.ErrorHandler;
import tv.scene.ad.net.bean.PointInfo;
import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.core.adrelative.AdSourceDescription;
import tv.scene.ad.opensdk.core.control.AdSwitchChecker;
import tv.scene.ad.opensdk.utils.AdReportUtils;
import tv.scene.ad.opensdk.utils.AppInfoUtils;
import tv.scene.ad.opensdk.utils.ConfigPreferences;
import tv.scene.ad.opensdk.utils.DeviceUtils;
import tv.scene.ad.opensdk.utils.FileNameUtils;
import tv.scene.ad.opensdk.utils.HwLogUtils;
import tv.scene.ad.opensdk.utils.JsonValidator;
import tv.scene.ad.opensdk.utils.NetworkAddressUtils;

/**
 * sdk的业务类实现
 *
 */
public class AdRequestImpl implements IAdRequest {
    /**
     * Used for device, screen, app and preference lookups; AdRequestProvider passes its stored
     * application context, so setAppContext must run before the first getAdRequest for this to be
     * non-null.
     */
    private Context context;

    public AdRequestImpl(Context context) {
        this.context = context;
    }

    /**
     * 设备信息的参数
     */
    private JSONObject buildDeviceInfo() {
        // A JSONException stops filling and returns the partly built object rather than null, so
        // the request still goes out with whatever fields were added.
        JSONObject object = new JSONObject();
        try {
            object.put("ua", AdUserAgent.userAgent);
            // Geo is sent with empty location strings; only the type field carries a value.
            JSONObject geo = new JSONObject();
            geo.put("lat", "");
            geo.put("lon", "");
            geo.put("type", 1);
            geo.put("country", "");
            geo.put("prov", "");
            geo.put("city", "");
            object.put("geo", geo);
            object.put("ip", DeviceUtils.getIp(true));
            object.put("ipv6", "");
            //设备类型：电视为2，其他为1
            object.put("device_type", getDeviceType());
            // Caller-supplied manufacturer and model override the Build values only when
            // non-empty; null or "" falls back to Build.MANUFACTURER and Build.MODEL.
            String manufacture = AdSdkConfig.getInstance().getManufacture();
            object.put("manufacture", TextUtils.isEmpty(manufacture) ? Build.MANUFACTURER : manufacture);
            String deviceModel = AdSdkConfig.getInstance().getDeviceModel();
            object.put("model", TextUtils.isEmpty(deviceModel) ? Build.MODEL : deviceModel);
            object.put("os", 2);
            object.put("osv", Build.VERSION.RELEASE);
            object.put("connection_type", DeviceUtils.getNetworkLinkStyle(context));
            object.put("did", "");
            object.put("did_md5", "");
            object.put("h", DeviceUtils.getScreenHeight(context));
            object.put("w", DeviceUtils.getScreenWidth(context));
            // When no id is available both the id and its md5 are sent as empty strings, so the
            // md5 helper never sees empty input.
            String android_id = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
            String android_id_md5 = "";
            if (TextUtils.isEmpty(android_id)) {
                android_id = "";
            } else {
                android_id_md5 = FileNameUtils.md5(android_id);
            }
            object.put("android_id", android_id);
            object.put("android_id_md5", android_id_md5);
            String macAddress = NetworkAddressUtils.getMacAddress(context);
            String macAddress_md5 = "";
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = "";
            } else {
                // The MAC is normalized before hashing by dropping colons and uppercasing, e.g.
                // "aa:bb:cc:dd:ee:ff" is hashed as "AABBCCDDEEFF", while the raw form with colons
                // is sent alongside.
                macAddress_md5 = FileNameUtils.md5(macAddress.replace(":", "").toUpperCase());
            }
            object.put("mac", macAddress);
            object.put("mac_md5", macAddress_md5);
            String wifiMac = NetworkAddressUtils.getWifiMacAddress(context);
            String wifiMac_md5 = "";
            if (TextUtils.isEmpty(wifiMac)) {
                wifiMac = "";
            } else {
                // Same normalization as the wired MAC, so both hashes follow one format.
                wifiMac_md5 = FileNameUtils.md5(wifiMac.replace(":", "").toUpperCase());
            }
            object.put("wifimac", wifiMac);
            object.put("wifimac_md5", wifiMac_md5);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 用户信息的参数
     */
    private JSONObject buildUserInfo() {
        // The user section is always an empty object.
        return new JSONObject();
    }


    /**
     * app信息的参数
     */
    private JSONObject buildAppInfo(AdSlot adSlot) {
        JSONObject object = new JSONObject();
        try {
            object.put("name", AppInfoUtils.getAppName(context));
            object.put("pkgname", AppInfoUtils.getPackageName(context));
            object.put("appversion", AppInfoUtils.getAppVersion(context));
            // Hard-coded SDK version string; buildPointRequestBody sends the same literal as
            // sdk_ver, so the two must change together.
            object.put("sdkversion", "4.2.2");
            object.put("domain", "");
            object.put("store_url", "");
            JSONArray array = new JSONArray();
            object.put("cat", array);
            JSONObject contentObject = new JSONObject();
            contentObject.put("channel", "");
            contentObject.put("vid", "");
            // Tags are copied in order into content.tag; when the slot has none the key is left
            // out entirely rather than sent as an empty array.
            if (adSlot.getTag() != null) {
                JSONArray tagArray = new JSONArray();
                for (int i = 0; i < adSlot.getTag().length; i++) {
                    tagArray.put(i, (adSlot.getTag()[i]));
                }

                contentObject.put("tag", tagArray);
            }
            object.put("content", contentObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 获取设备类型：电视返回2，其他返回1
     */
    private int getDeviceType() {
        // Feeds device_type in buildDeviceInfo.
        if (DeviceUtils.isTv(context)) {
            return 2;
        }
        return 1;
    }


    /**
     * 扩展信息的参数
     */
    private JSONObject buildExtInfo(AdSlot slot) {
        JSONObject object = new JSONObject();
        JSONObject tagObject = new JSONObject();
        try {
            // ext.tag is added only when the slot has keys, and the slot type travels with it, so
            // type is never sent on its own.
            if (slot.getKey() != null) {
                JSONArray keyArray = new JSONArray();
                for (int i = 0; i < slot.getKey().length; i++) {
                    keyArray.put(i, (slot.getKey()[i]));
                }
                tagObject.put("key", keyArray);
                tagObject.put("type", slot.getType());
                object.put("tag", tagObject);
            }
            // A PointInfo takes precedence and supplies v_id, h_id, time and tag_id; otherwise
            // mediaId and playProgress fill v_id and time.
            PointInfo pointInfo = slot.getPointInfo();
            JSONObject jsonObject = new JSONObject();
            if (pointInfo != null) {
                jsonObject.put("v_id", pointInfo.getV_id());
                jsonObject.put("h_id", pointInfo.getH_id());
                jsonObject.put("time", pointInfo.getPoint_time());
                jsonObject.put("tag_id", pointInfo.getTag_id());
            } else {
                if (!TextUtils.isEmpty(slot.getMediaId())) {
                    jsonObject.put("v_id", slot.getMediaId());
                }
                if (!TextUtils.isEmpty(slot.getPlayProgress())) {
                    // playProgress must be an integer string: "90" becomes 90, while "1.5" throws
                    // NumberFormatException, which the JSONException catch does not take, so it
                    // propagates to loadAd's outer catch.
                    jsonObject.put("time", Integer.parseInt(slot.getPlayProgress()));
                }
            }
            // The play object is attached only when it holds a v_id, so a time without a media id
            // is dropped; a null v_id from PointInfo is not stored by put, which also omits play.
            if (!jsonObject.isNull("v_id") && jsonObject.getString("v_id") != null) {
                object.put("play", jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 添加广告位信息
     *
     * @param adSlot 广告位
     */
    private JSONArray buildImpInfo(AdSlot adSlot) {
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            // ad_mark prefers the PointInfo's ad id and falls back to the slot's code id, e.g.
            // code id X with point ad id Y sends Y; imp holds one such object.
            object.put("ad_mark", adSlot.getPointInfo() != null &&
                    adSlot.getPointInfo().getAd_id() != null ?
                    adSlot.getPointInfo().getAd_id() : adSlot.getCodeId());
            object.put("ad_count", adSlot.getAdCount());
            array.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }


    /**
     * 广告请求的参数
     */
    private JSONObject buildAdRequestBody(AdSlot adSlot) {
        // Top-level assembly; a null return is the signal that loadAd and its callers turn into
        // REQUEST_PARAM_ALID.
        JSONObject body = new JSONObject();
        try {
            body.put("appkey", AdSdkConfig.getInstance().getAppKey());
            body.put("imp", buildImpInfo(adSlot));
            body.put("app", buildAppInfo(adSlot));
            body.put("device", buildDeviceInfo());
            body.put("user", buildUserInfo());
            body.put("ext", buildExtInfo(adSlot));
        } catch (JSONException e) {
            return null;
        }
        return body;
    }


    @Override
    public void loadAd(AdSlot adSlot, int adNum, final AdLoadCallback loadCallback) {
        // adNum is not read; the slot's own ad count goes into imp.
        HwLogUtils.e("load ad");
        //接口请求
        if (!AdSwitchChecker.isEnabled()) {
            if (loadCallback != null) {
                loadCallback.onError(SdkStatusCode.APPINVALID, SdkStatusCode.APPINVALID_CONTENT);
                return;
            }
        } else {
            // With the switch on, a null callback leaves nobody to report to, so nothing is
            // requested.
            if (loadCallback == null) {
                return;
            }
            try {
                // An empty app key ends the call before the slot is read.
                if (TextUtils.isEmpty(AdSdkConfig.getInstance().getAppKey())) {
                    loadCallback.onError(SdkStatusCode.APP_KEY_EMPTY, "loadAd appKey is empty");
                    AdReportUtils.report("011", "loadAd appKey is empty");
                    return;
                }

                // An empty code id ends the call with ADIDVALID and no request.
                if (TextUtils.isEmpty(adSlot.getCodeId())) {
                    loadCallback.onError(SdkStatusCode.ADIDVALID, SdkStatusCode.ADIDVALID_CONTENT);
                } else {
                    JSONObject requestBody = buildAdRequestBody(adSlot);
                    if (null != requestBody) {
                        String requestBodyJson = requestBody.toString();
                        String defaultUrl = AdSdkConfig.getInstance().isDebugUrl() ? "https://api-test.adsdk.example/api/v1/getAd" : "https://api.adsdk.example/api/v1/getAd";
                        // defaultUrl is only the fallback for the stored adConfigUrl preference;
                        // if the URL that comes back is empty the call fails with -3 before
                        // anything is queued.
                        String requestUrl = ConfigPreferences.getInstance(context).getString("adConfigUrl", defaultUrl);

                        HwLogUtils.e("requestUrl:" + requestUrl);
                        HwLogUtils.e("reqeust json =" + requestBodyJson);
                        if (TextUtils.isEmpty(requestUrl)) {
                            HwLogUtils.e("adConfig url is empty not request");
                            loadCallback.onError(-3, "adConfig url is empty not request");
                            return;
                        }

                        // The request is queued asynchronously, so the callback below runs after
                        // loadAd has returned.
                        JsonRequest jsonRequest = new JsonRequest(2,
                                requestUrl,
                                requestBodyJson, new Result.Listener<JSONObject>() {

                            @Override
                            public void onSuccess(Result<JSONObject> result) {
                                if (result != null && result.isSuccess()) {
                                    JSONObject object = result.getData();
                                    try {
                                        if (object != null && !TextUtils.isEmpty(object.toString())) {
                                            HwLogUtils.e("the result ===" + object.toString());
                                            // The response is re-serialized and validated as JSON
                                            // before its code is read; success requires the code
                                            // field to equal the string "200".
                                            if (new JsonValidator().isValid(object.toString())) {
                                                String code = object.getString("code");
                                                if (!TextUtils.isEmpty(code) && code.equals(SdkStatusCode.RESPONSE_SUCCESS)) {
                                                    // The slot's code id is stamped onto the parsed
                                                    // description so callers can match the result to
                                                    // their request.
                                                    AdSourceDescription adSourceDescription = JSON.parseObject(object.toString(), AdSourceDescription.class);
                                                    adSourceDescription.setAdId(adSlot.getCodeId());
                                                    loadCallback.onSuccess(adSourceDescription);
                                                } else {
                                                    // A non-200 code is parsed as an int and passed with
                                                    // the server message; a non-numeric code or a
                                                    // missing message throws and lands in the catch
                                                    // below, which reports RESPONSE_CODE_NULL instead.
                                                    loadCallback.onError(Integer.parseInt(code), object.getString("message"));
                                                    AdReportUtils.report("003", "onSuccessful load points:" + code + object.getString("message"));
                                                }

                                            } else {
                                                loadCallback.onError(SdkStatusCode.RESPONSE_NOT_JSON, "the result is not json");
                                                AdReportUtils.report("002", "the result is not json : " + object.toString());
                                            }

                                        } else {
                                            loadCallback.onError(SdkStatusCode.RESPONSE_CODE_NULL, "the result is empty");
                                            AdReportUtils.report("002", "the result jo is empty");
                                        }
                                    } catch (Exception e) {
                                        // Any exception above reaches here, including one thrown
                                        // by loadCallback.onSuccess itself, which then also
                                        // receives onError.
                                        loadCallback.onError(SdkStatusCode.RESPONSE_CODE_NULL, e.toString());
                                        AdReportUtils.report("002", "onSuccessful parse jo:" + object.toString() + " exception : " + e);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Result<JSONObject> result) {
                                RequestError error = result.error;
                                HwLogUtils.e("the error==" + (error != null ? error.getCode() : null));
                                // onError is called for every failure, with the cause's message
                                // when one is present.
                                if (error != null) {
                                    String message = error.getException() != null ? error.getException().getMessage() : null;
                                    loadCallback.onError(error.getCode(), message);
                                    // The code is forwarded from RequestError unchanged, so it
                                    // need not be an SdkStatusCode value.
                                    AdReportUtils.report("001", "AdRequestImpl loadAd onError adNetError code:" + error.getCode() + " msg:" + message);
                                } else {
                                    loadCallback.onError(SdkStatusCode.RESPONSE_CODE_NULL, "the error is empty");
                                }
                            }

                        }) {

                        };
                        //设置重试策略
                        jsonRequest.setError(new ErrorHandler(3)).enqueue(HttpClient.getDefault());
                    } else {
                        // Reached when buildAdRequestBody returned null.
                        loadCallback.onError(SdkStatusCode.REQUEST_PARAM_ALID, SdkStatusCode.REQUEST_PARAM_ALID_CONTENT);
                    }

                }
            } catch (Exception e) {
                // Any exception thrown synchronously while checking or building, e.g. a null
                // adSlot or a non-integer playProgress, is reported as ADIDVALID even when the
                // code id was present.
                loadCallback.onError(SdkStatusCode.ADIDVALID, SdkStatusCode.ADIDVALID_CONTENT);
            }
        }
    }

    @Override
    public void loadFile(String url, String path, String name, FileLoadCallback loadCallback) {
    }

    /**
     * Unlike loadAd this does not consult AdSwitchChecker, and a null callback makes it return
     * silently.
     */
    @Override
    public void loadPoints(AdSlot slot, final PointsLoadCallback loadCallback) {
        //接口请求
        if (loadCallback == null) {
            return;
        }
        try {
            if (TextUtils.isEmpty(AdSdkConfig.getInstance().getAppKey())) {
                loadCallback.onError(SdkStatusCode.APP_KEY_EMPTY, "load points appKey is empty");
                AdReportUtils.report("011", "load points appKey is empty");
                return;
            }
            // Same null-body rule as loadAd: a null body yields REQUEST_PARAM_ALID.
            JSONObject requestBody = buildPointRequestBody(slot);
            if (null != requestBody) {
                String requestBodyJson = requestBody.toString();

                String defaultUrl = AdSdkConfig.getInstance().isDebugUrl() ? "https://api-test.adsdk.example/api/v1/getPoint" : "https://api.adsdk.example/api/v1/getPoint";
                // Endpoint comes from the pointConfigUrl preference, with the test or production
                // default as fallback, and an empty result fails with -3.
                String requestUrl = ConfigPreferences.getInstance(context).getString("pointConfigUrl", defaultUrl);

                HwLogUtils.e("requestUrl:" + requestUrl);
                HwLogUtils.e("reqeust json =" + requestBodyJson);
                if (TextUtils.isEmpty(requestUrl)) {
                    HwLogUtils.e("pointUrl is empty not request");
                    loadCallback.onError(-3, "pointUrl url is empty not request");
                    return;
                }

                JsonRequest jsonRequest = new JsonRequest(2,
                        requestUrl,
                        requestBodyJson, new Result.Listener<JSONObject>() {

                    @Override
                    public void onFailure(Result<JSONObject> result) {
                        RequestError error = result.error;
                        HwLogUtils.e("the error==" + (error != null ? error.getCode() : null));
                        // Transport failures reach the callback with RequestError's code and the
                        // cause's message, which may be null.
                        if (error != null) {
                            String message = error.getException() != null ? error.getException().getMessage() : null;
                            loadCallback.onError(error.getCode(), message);
                            AdReportUtils.report("003", "AdRequestImpl loadPoints onError adNetError code:" + error.getCode() + ":" + message);
                        } else {
                            loadCallback.onError(SdkStatusCode.RESPONSE_CODE_NULL, "the error is empty");
                        }
                    }

                    @Override
                    public void onSuccess(Result<JSONObject> result) {
                        // A result that is not successful is reported as RESPONSE_CODE_NULL; a
                        // null data object makes getString throw, which the catch reports.
                        if (result.isSuccess()) {
                            JSONObject object = result.getData();
                            HwLogUtils.e("the result ===" + object);
                            try {

                                String code = object.getString("code");
                                if (!TextUtils.isEmpty(code) && code.equals(SdkStatusCode.RESPONSE_SUCCESS)) {
                                    // data must be a JSON array; getJSONArray throws when it is
                                    // missing or of another type, and the catch reports that. An
                                    // empty array is reported as "response is null", so onSuccess
                                    // always receives at least one point.
                                    JSONArray jsonArray = object.getJSONArray("data");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        HwLogUtils.e("the jsonarray length=" + jsonArray.length());
                                        ArrayList<PointInfo> list = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // Each element is parsed separately with fastjson,
                                            // keeping the server's order in the list.
                                            PointInfo pointInfo = JSON.parseObject(jsonArray.getJSONObject(i).toString(), PointInfo.class);
                                            list.add(pointInfo);
                                        }
                                        loadCallback.onSuccess(list);

                                    } else {
                                        loadCallback.onError(SdkStatusCode.RESPONSE_CODE_NULL, "response is null");
                                        AdReportUtils.report("003", "onSuccessful load points: response is null");
                                    }
                                } else {
                                    // Same rule as loadAd: a non-numeric code or a missing message
                                    // falls through to the catch.
                                    loadCallback.onError(Integer.parseInt(code), object.getString("message"));
                                    AdReportUtils.report("003", "onSuccessful load points:" + code + object.getString("message"));
                                }

                            } catch (Exception e) {
                                loadCallback.onError(SdkStatusCode.RESPONSE_CODE_NULL, e.toString());
                                AdReportUtils.report("003", "onSuccessful load points, parse jo exception:" + e.getMessage());
                            }

                        } else {
                            loadCallback.onError(SdkStatusCode.RESPONSE_CODE_NULL, "the result is empty");
                        }
                    }
                }) {

                };

                //设置重试策略
                jsonRequest.setError(new ErrorHandler(3)).enqueue(HttpClient.getDefault());
            } else {
                loadCallback.onError(SdkStatusCode.REQUEST_PARAM_ALID, SdkStatusCode.REQUEST_PARAM_ALID_CONTENT);
            }


        } catch (Exception e) {
            // The catch-all here maps to REQUEST_PARAM_ALID, whereas loadAd's maps to ADIDVALID.
            loadCallback.onError(SdkStatusCode.REQUEST_PARAM_ALID, SdkStatusCode.REQUEST_PARAM_ALID_CONTENT);
        }


    }


    /**
     * 卖点请求的参数
     */
    private JSONObject buildPointRequestBody(AdSlot adSlot) {
        // MACs are sent raw, with no hashing or empty-string normalization; a null MAC or media id
        // is not stored by put, so that key is absent from the body.
        JSONObject body = new JSONObject();
        try {
            String macAddress = NetworkAddressUtils.getMacAddress(context);
            body.put("mac", macAddress);
            String wifiMac = NetworkAddressUtils.getWifiMacAddress(context);
            body.put("wifi_mac", wifiMac);
            String manufacture = AdSdkConfig.getInstance().getManufacture();
            // Same override rule as buildDeviceInfo: an empty configured value falls back to the
            // Build value.
            body.put("make", TextUtils.isEmpty(manufacture) ? Build.MANUFACTURER : manufacture);
            String deviceModel = AdSdkConfig.getInstance().getDeviceModel();
            body.put("model", TextUtils.isEmpty(deviceModel) ? Build.MODEL : deviceModel);
            //视频id
            body.put("v_id", adSlot.getMediaId());
            body.put("app_key", AdSdkConfig.getInstance().getAppKey());
            body.put("ad_id", adSlot.getCodeId());
            body.put("pkg", AppInfoUtils.getPackageName(context));
            body.put("sdk_ver", "4.2.2");
            body.put("os", 2);
            body.put("osv", android.os.Build.VERSION.RELEASE);
        } catch (JSONException e) {
            // A null return makes loadPoints report REQUEST_PARAM_ALID.
            return null;
        }
        return body;
    }


}
