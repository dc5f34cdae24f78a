/*
 * Shows a cross-screen page with a server-issued QR code, and an optional downloaded poster as its
 * background. onCreate reads the asset id and type, sizes the QR frame from the screen height and,
 * when a network and IP address exist, starts a worker thread whose response body is decoded into
 * the QR image. onStart separately posts an ad request, and when that yields a poster URL a second
 * worker downloads it to a file and decodes it. Workers pass results through the qrBitmap,
 * adResponse and posterBitmap fields and signal ScreenHandler with messages 0 to 3, and the
 * handler's callbacks update the views. onDestroy recycles both bitmaps, deletes the poster file
 * and drops queued messages.
 */
package app.cross.screen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lorvirel.appstore.json.GlobalConfig;
import com.lorvirel.cross.tv.json.AdResponse;
import com.lorvirel.cross.tv.json.BdvertRequest;
import com.lorvirel.cross.tv.json.QrRequest;
import com.lorvirel.cross.tv.util.DeviceInfo;
import com.lorvirel.cross.tv.util.DeviceUtil;
import com.lorvirel.cross.tv.util.JsonUtil;
import com.lorvirel.cross.tv.util.LogUtil;
import com.lorvirel.cross.tv.util.PackageUtil;

import app.config.ChannelConfig;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

public class CrossScreenActivity extends Activity {

    /**
     * Poster download target under the channel package's data directory. The last segment starts
     * with a separator, so the path has two separators in a row. loadPoster writes this file,
     * decodeSampledBitmap reads it back and onDestroy deletes it.
     */
    public static final String SCREEN_BG_PATH = Environment.getDataDirectory() +
            java.io.File.separator + "data" + java.io.File.separator + ChannelConfig.channelPackage
            + java.io.File.separator + "/screen_bg.png";

    /**
     * Filled from the intent extra "assetType", or -1 when absent, and sent inside the QR
     * request's data string.
     */
    private int assetType;
    private long assetId;
    /**
     * Last IP seen by refreshScreen. It stays empty until a connected call finds an address, which
     * keeps the IP-change toast from firing on the first refresh.
     */
    private String ip = "";
    /**
     * Written by the QR worker thread and shown by message 0. The worker recycles the previous
     * bitmap before each new decode, and onDestroy recycles it again.
     */
    private Bitmap qrBitmap;
    /**
     * Written by the poster worker after decoding the downloaded file, and read by message 3.
     */
    private Bitmap posterBitmap;
    private ImageView bgImage;
    private ImageView throwImage;
    private TextView noNetText;
    private FrameLayout crossFrame;
    private FrameLayout qrFrame;
    private LinearLayout txtLayout;
    private LinearLayout tipLayout;
    /**
     * Holds the activity only through a weak reference, so queued messages do not keep a finished
     * activity reachable. Workers send their results to the views through this handler.
     */
    private ScreenHandler handler = new ScreenHandler(this);
    /**
     * While true, showNoNetText returns without showing the text. Nothing shown here sets it.
     */
    private boolean tipLocked = false;
    /**
     * Set only when the ad response's "code" is 0. Message 2 falls back to the default background
     * while this is still null.
     */
    private AdResponse adResponse;

    /**
     * Returns the rounded ratio of the larger overshoot, or 1 when both sides fit. Example:
     * 512x256 against 128x128 gives scales 4.0 and 2.0, so the result is 4. A small overshoot such
     * as 150/128 = 1.17 rounds back to 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;

        if (width > maxWidth || height > maxHeight) {
            float widthScale = (float) width / maxWidth;
            float heightScale = (float) height / maxHeight;
            inSampleSize = Math.round(Math.max(widthScale, heightScale));
        }
        return inSampleSize;
    }

    /**
     * Decodes in two passes. The first pass reads only the bounds, and the second decodes with a
     * sample size picked from the orientation and the API level. Example: a 1920x1080 file on
     * Lollipop or later is landscape, and 1920/640 gives a sample size of 3. A 1080x1920 file on
     * an older release gives 1920/180 = 10.67, truncated to 10. A square image matches neither
     * branch and keeps 1.
     */
    private Bitmap decodeSampledBitmap(String file_path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file_path, options);
        options.inJustDecodeBounds = false;
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        float widthLimit;
        float heightLimit;
        int inSampleSize = 1;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            widthLimit = 640;
            heightLimit = 360;
        }else{
            widthLimit = 320;
            heightLimit = 180;
        }
        if (outWidth > outHeight && outWidth > widthLimit) {
            inSampleSize = (int) (outWidth / widthLimit);
        } else if (outWidth < outHeight && outHeight > heightLimit) {
            inSampleSize = (int) (outHeight / heightLimit);
        }
        // Keeps the sample size at 1 or more whatever the branches above produced.
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        options.inSampleSize = inSampleSize;

        // RGB_565 uses two bytes per pixel and drops alpha. The purgeable and shareable flags are
        // deprecated and ignored from Lollipop on.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;

        return BitmapFactory.decodeFile(file_path, options);
    }

    /**
     * Falls back to 1080 when the display reports no height, so layoutQrFrame never sizes the
     * frame to zero.
     */
    private int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        if (height <= 0) {
            height = 1080;
        }
        return height;
    }

    public CrossScreenActivity() {

    }

    /**
     * Builds the ad request: action "arrange", the channel credentials and the channel package's
     * version, and the device MAC sent as both dnum and mac. It asks for rows 0 to 19. Any failure
     * returns null, which fetchAdInfo turns into an empty body.
     */
    private String adRequestJson() {
        try {
            BdvertRequest bdvertRequest = new BdvertRequest();
            BdvertRequest.DeveloperBean developerBean = new BdvertRequest.DeveloperBean();


            bdvertRequest.setAction("arrange");
            developerBean.setApikey(ChannelConfig.appKey);
            developerBean.setSecretkey(ChannelConfig.appSecret);
            developerBean.setPackagename(ChannelConfig.channelPackage);

            developerBean.setVercode(PackageUtil.getVersionCode(this, ChannelConfig.channelPackage));
            developerBean.setVername(PackageUtil.getVersionName(this, ChannelConfig.channelPackage));
            bdvertRequest.setDeveloper(developerBean);

            BdvertRequest.DeviceBean deviceBean = new BdvertRequest.DeviceBean();
            deviceBean.setClientType("");
            deviceBean.setDnum(DeviceInfo.getMacAddress(this));
            deviceBean.setMac(DeviceInfo.getMacAddress(this));
            deviceBean.setModel(android.os.Build.MODEL);

            bdvertRequest.setDevice(deviceBean);
            BdvertRequest.UserBean userBean = new BdvertRequest.UserBean();
            userBean.setAppId("");
            userBean.setCity("");
            userBean.setLatitude("");
            userBean.setLongitude("");
            userBean.setProvince("");
            bdvertRequest.setUser(userBean);

            BdvertRequest.ParamBean paramBean = new BdvertRequest.ParamBean();
            paramBean.setAdvertCode("KLK_MIRACAST_BG_7.1.1.8");
            paramBean.setStart(0);
            paramBean.setRows(20);
            paramBean.setChannelCode("OTT");
            bdvertRequest.setParam(paramBean);

            Gson gson = new GsonBuilder().create();
            // The anonymous TypeToken subclass gives Gson the exact declared type to serialize.
            return gson.toJson(bdvertRequest, new TypeToken<BdvertRequest>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the QR request: action "scan", credentials with this app's own package name, and a
     * data field. Any failure returns an empty string, which requestQrCode reports as message 1
     * without touching the network.
     */
    private String qrRequestJson() {
        try {
            QrRequest screenRequest = new QrRequest();
            QrRequest.DeveloperBean developerBean = new QrRequest.DeveloperBean();


            screenRequest.setAction("scan");
            developerBean.setApikey(ChannelConfig.appKey);
            developerBean.setSecretkey(ChannelConfig.appSecret);
            developerBean.setPackagename(getPackageName());


            screenRequest.setDeveloper(developerBean);

            JSONObject param = new JSONObject();
            param.put("assetType", assetType);
            param.put("assetId", assetId);
            param.put("ip", ip);
            param.put("port", ChannelConfig.port);

            // The param object is turned into text first, so the outer JSON carries it as an
            // escaped string and not a nested object.
            screenRequest.setData(param.toString());

            Gson gson = new GsonBuilder().create();
            return gson.toJson(screenRequest, new TypeToken<QrRequest>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return "";
    }

    private void readIntentExtras() {
        // A missing extra leaves -1 in both fields, and those values are then sent as-is in the QR
        // request.
        assetId = getIntent().getLongExtra("id", -1);
        assetType = getIntent().getIntExtra("assetType", -1);
    }

    /**
     * Makes the QR frame a square whose side is 40% of the screen height, offset by fixed
     * fractions of that side. Example: a height of 1080 gives a side of 432, a left margin of 259
     * (432×0.6) and a top margin of 116 (432×0.56×0.48).
     */
    private void layoutQrFrame() {
        // The cast requires the frame's parent to be a FrameLayout. Any other parent type throws
        // ClassCastException here.
        FrameLayout.LayoutParams qrParams = (FrameLayout.LayoutParams) qrFrame.getLayoutParams();

        int screenHeight = getScreenHeight();
        int qrHeight = (int) (screenHeight * 0.4);

        qrParams.height = qrHeight;
        qrParams.width = qrHeight;
        qrParams.setMargins((int) (qrHeight * 0.6), (int) (qrHeight * 0.56 * 0.48), 0, 0);

        qrFrame.setLayoutParams(qrParams);
    }

    /**
     * Must run after setContentView, because the lookups need the inflated layout. layoutQrFrame
     * and refreshScreen come after the lookups because both use these fields.
     */
    private void initViews() {
        crossFrame = findViewById(IdRes.frame_cross);
        qrFrame = findViewById(IdRes.frame_qr);
        bgImage = findViewById(IdRes.iv_bg);
        throwImage = findViewById(IdRes.img_throw);
        noNetText = findViewById(IdRes.txt_noNet);
        txtLayout = findViewById(IdRes.lin_txt);
        tipLayout = findViewById(IdRes.lin_tip);

        layoutQrFrame();

        refreshScreen();
    }

    /**
     * Posts the ad request on a worker thread. Success, a non-200 status, a missing stream and any
     * thrown exception or error all send message 2. The handler therefore always runs once and
     * decides between the poster and the default background by whether adResponse was set.
     */
    private void fetchAdInfo() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                String jsonStr = adRequestJson();
                if (jsonStr == null) {
                    jsonStr = "";
                }
                HttpURLConnection urlConnection = null;
                BufferedReader reader = null;
                InputStreamReader in = null;
                InputStream stream = null;
                DataOutputStream out = null;

                byte[] sendJsons = null;
                try {
                    String apiUrl;
                    // The channel flag chooses between a fixed host and the global config's base
                    // URL. Both use the same path.
                    if (ChannelConfig.enabled) {
                        apiUrl = "https://api.crossscreen.example/api/v1/bdvert/common";
                    } else {
                        apiUrl = GlobalConfig.INSTANCE.getBASE_URL() + "api/v1/bdvert/common";
                    }
                    LogUtil.info("CrossScreenActivity", "url = " + apiUrl);
                    sendJsons = jsonStr.getBytes("UTF-8");
                    URL url = new URL(apiUrl);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);
                    urlConnection.setRequestMethod("POST");
                    // Short 3-second timeouts, so a slow ad service falls back to the default
                    // background quickly.
                    urlConnection.setConnectTimeout(3000);
                    urlConnection.setReadTimeout(3000);
                    urlConnection.setRequestProperty("User-Agent", " Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2062.120 Safari/537.36");
                    // The length comes from the UTF-8 byte count, not the character count, so
                    // non-ASCII content still matches the body.
                    urlConnection.setRequestProperty("Content-Length", String.valueOf(sendJsons.length));
                    urlConnection.setRequestProperty("Connection", "close");
                    urlConnection.setRequestProperty("Accept", "*/*");
                    urlConnection.setRequestProperty("Accept-Encoding", "gzip,deflate,sdch");
                    urlConnection.setRequestProperty("Accept-Language", "zh-CN,zh;q=0.8");
                    urlConnection.setRequestProperty("Content-Type", "application/json;charset=UTF-8; charset=UTF-8");
                    urlConnection.setRequestProperty("Accept-Charset", "GBK,utf-8;q=0.7,*;q=0.3");
                    urlConnection.connect();
                    LogUtil.info("CrossScreenActivity", "connect...");
                    // The body is written and closed after connect, and out is set to null so the
                    // finally block does not close it a second time.
                    out = new DataOutputStream(urlConnection.getOutputStream());
                    out.write(sendJsons);
                    out.flush();
                    out.close();
                    out = null;
                    LogUtil.info("CrossScreenActivity", "send...");
                    // getResponseCode blocks until the server answers or the read timeout expires.
                    int returnCode = urlConnection.getResponseCode();
                    LogUtil.info("CrossScreenActivity", " returnCode is " + urlConnection.getResponseCode());
                    if (returnCode == HttpURLConnection.HTTP_OK) {
                        stream = urlConnection.getInputStream();
                        if (stream == null) {
                            LogUtil.info("CrossScreenActivity", "Download InputStream Error!");
                            if (handler != null) {
                                handler.sendEmptyMessage(2);
                            }
                            return;
                        }
                        String encoding = urlConnection.getContentEncoding();

                        StringBuffer sb = new StringBuffer();
                        // Only an explicit "gzip" encoding is unwrapped. Any other value is read
                        // as plain text. The plain branch re-adds a newline after each line and
                        // the gzip branch does not.
                        if (!TextUtils.isEmpty(encoding) && encoding.equals("gzip")) {
                            GZIPInputStream gzipInputStream = new GZIPInputStream(stream);
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(gzipInputStream));

                            String line = "";
                            while (null != (line = bufferedReader.readLine())) {
                                sb.append(new String(line.getBytes("UTF-8")));
                            }
                            bufferedReader.close();
                        } else {
                            in = new InputStreamReader(stream);
                            reader = new BufferedReader(in);
                            String line = "";
                            while (null != (line = reader.readLine())) {
                                sb.append(new String(line.getBytes("UTF-8")));
                                sb.append("\n");
                            }
                        }

                        LogUtil.info("CrossScreenActivity", " result is " + sb.toString());
                        JSONObject jsonObj = new JSONObject(sb.toString());
                        // optInt yields 0 when "code" is missing, so a reply without a code is
                        // handled the same as success.
                        int code = jsonObj.optInt("code");
                        if (code == 0) {
                            JSONObject data = jsonObj.optJSONObject("data");
                            // Written on the worker thread and read on the main thread only after
                            // message 2 is delivered.
                            adResponse = JsonUtil.parseObject(data.toString(), AdResponse.class);
                        }
                        if (handler != null) {
                            handler.sendEmptyMessage(2);
                        }
                        LogUtil.info("CrossScreenActivity", "back:" + "");
                    } else {
                        if (handler != null) {
                            handler.sendEmptyMessage(2);
                        }
                    }
                } catch (Exception ex) {
                    if (handler != null) {
                        handler.sendEmptyMessage(2);
                    }
                    LogUtil.error("CrossScreenActivity", ex.getMessage());
                } catch (Error error) {
                    if (handler != null) {
                        handler.sendEmptyMessage(2);
                    }
                    LogUtil.error("CrossScreenActivity", error.getMessage());
                } finally {
                    if (urlConnection != null)
                        urlConnection.disconnect();
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (out != null) {
                        try {
                            out.flush();
                            out.close();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    System.gc();
                }
            }
        }.start();
    }

    /**
     * Posts the QR request on a worker thread with 30-second timeouts and decodes the body
     * directly as an image. A 200 status sends message 0, and every failure sends message 1. Each
     * call replaces the previous qrBitmap.
     */
    private void requestQrCode() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                String jsonStr = qrRequestJson();
                DataOutputStream out = null;
                // An empty request body reports failure at once instead of posting nothing.
                if (TextUtils.isEmpty(jsonStr)) {
                    if (handler != null) {
                        handler.sendEmptyMessage(1);
                    }
                    return;
                }
                HttpURLConnection urlConnection = null;
                byte[] sendJsons = null;
                try {
                    String apiUrl;
                    if (ChannelConfig.enabled) {
                        apiUrl = "https://api.crossscreen.example/api/v1/miracast/tv/wxacode/scan";
                    } else {
                        apiUrl = GlobalConfig.INSTANCE.getBASE_URL() + "api/v1/miracast/tv/wxacode/scan";
                    }
                    LogUtil.info("CrossScreenActivity", "url = " + apiUrl);
                    sendJsons = jsonStr.getBytes("UTF-8");
                    URL url = new URL(apiUrl);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setConnectTimeout(30000);
                    urlConnection.setReadTimeout(30000);
                    urlConnection.setRequestProperty("User-Agent", " Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2062.120 Safari/537.36");
                    urlConnection.setRequestProperty("Content-Length", String.valueOf(sendJsons.length));
                    urlConnection.setRequestProperty("Connection", "close");
                    urlConnection.setRequestProperty("Accept", "*/*");
                    urlConnection.setRequestProperty("Accept-Encoding", "gzip,deflate,sdch");
                    urlConnection.setRequestProperty("Accept-Language", "zh-CN,zh;q=0.8");
                    urlConnection.setRequestProperty("Content-Type", "application/json;charset=UTF-8; charset=UTF-8");
                    urlConnection.setRequestProperty("Accept-Charset", "GBK,utf-8;q=0.7,*;q=0.3");
                    urlConnection.connect();
                    LogUtil.info("CrossScreenActivity", "connect...");
                    out = new DataOutputStream(urlConnection.getOutputStream());
                    out.write(sendJsons);
                    out.flush();
                    out.close();
                    out = null;
                    LogUtil.info("CrossScreenActivity", "send...");
                    int returnCode = urlConnection.getResponseCode();
                    LogUtil.info("CrossScreenActivity", " returnCode= " + returnCode);
                    if (returnCode == HttpURLConnection.HTTP_OK) {
                        String encoding = urlConnection.getContentEncoding();
                        InputStream inputStream = urlConnection.getInputStream();
                        if (inputStream == null) {
                            LogUtil.info("CrossScreenActivity", "Download InputStream Error!");
                            if (handler != null) {
                                handler.sendEmptyMessage(1);
                            }
                            return;
                        }
                        // Both branches decode the same way. The gzip branch only wraps the stream
                        // first.
                        if (!TextUtils.isEmpty(encoding) && encoding.equals("gzip")) {
                            GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
                            // Releases the previous QR bitmap's pixels before the new decode is
                            // assigned.
                            if (qrBitmap != null) {
                                qrBitmap.recycle();
                                qrBitmap = null;
                            }
                            final BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            options.inSampleSize = calculateInSampleSize(options, 128, 128);
                            // ARGB_4444 keeps an alpha channel at two bytes per pixel.
                            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                            options.inPurgeable = true;
                            options.inInputShareable = true;
                            options.inJustDecodeBounds = false;
                            // If the body is not a decodable image, decodeStream returns null.
                            // Message 0 then sets a null bitmap, which leaves the QR view empty.
                            qrBitmap = BitmapFactory.decodeStream(gzipInputStream, null, options);
                            Message msg = Message.obtain();
                            msg.what = 0;
                            if (handler != null) {
                                handler.sendMessage(msg);
                            }
                            LogUtil.info("CrossScreenActivity", "finish!");
                        } else {
                            if (qrBitmap != null) {
                                qrBitmap.recycle();
                                qrBitmap = null;
                            }
                            final BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            options.inSampleSize = calculateInSampleSize(options, 128, 128);
                            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                            options.inPurgeable = true;
                            options.inInputShareable = true;
                            options.inJustDecodeBounds = false;
                            qrBitmap = BitmapFactory.decodeStream(inputStream, null, options);
                            Message msg = Message.obtain();
                            msg.what = 0;
                            if (handler != null) {
                                handler.sendMessage(msg);
                            }
                            LogUtil.info("CrossScreenActivity", "finish!");
                        }
                    } else {
                        if (handler != null) {
                            handler.sendEmptyMessage(1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.error("CrossScreenActivity", e.getMessage());
                    if (handler != null) {
                        handler.sendEmptyMessage(1);
                    }
                } catch (Error error) {
                    error.printStackTrace();
                    LogUtil.error("CrossScreenActivity", error.getMessage());
                    if (handler != null) {
                        handler.sendEmptyMessage(1);
                    }
                } finally {
                    if (urlConnection != null)
                        urlConnection.disconnect();
                    if (out != null) {
                        try {
                            out.flush();
                            out.close();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * The extras are read before initViews because refreshScreen, called from there, starts the QR
     * request that uses assetId and assetType.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_cross);
        readIntentExtras();
        initViews();
    }

    /**
     * Releases both bitmaps and deletes the poster file. Pending handler messages are removed so
     * they cannot touch views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }

        if (posterBitmap != null) {
            posterBitmap.recycle();
            posterBitmap = null;
        }
        // Deleting the file means the next visit downloads the poster again, and loadPoster
        // overwrites this path anyway.
        File posterFile = new File(SCREEN_BG_PATH);
        if (posterFile.exists()) {
            posterFile.delete();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Runs on every start, so returning to the screen requests the ad and poster again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        fetchAdInfo();
    }

    public void refreshScreen() {
        boolean netOn = DeviceUtil.isNetworkConnected(this);
        if (netOn) {
            String lastIp = DeviceInfo.getIpAddress();
            if (TextUtils.isEmpty(lastIp)) {
                showNoNetText();
            } else {
                hideNoNetText();

                if (!lastIp.equals(ip) && !TextUtils.isEmpty(ip)) {
                    Toast.makeText(this, getString(StringRes.throw_ip_change), Toast.LENGTH_SHORT).show();
                }

                ip = lastIp;

                requestQrCode();
            }

        } else {
            showNoNetText();
        }
    }

    /**
     * Runs on the looper of the thread that built the activity. It drops every message once the
     * activity has been collected, and codes other than 0 to 3 are ignored.
     */
    private static class ScreenHandler extends Handler {
        private WeakReference<CrossScreenActivity> activityWeakReference;

        public ScreenHandler(CrossScreenActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        // 0: QR code decoded, 1: QR request failed, 2: ad info done, 3: poster done
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CrossScreenActivity activity = activityWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 0:
                        activity.throwImage.setImageBitmap(activity.qrBitmap);
                        break;
                    case 1:
                        // Shows a fixed failure toast and logs the same text.
                        Toast.makeText(activity, "获取数据失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        LogUtil.debug("CrossScreenActivity", "获取数据失败，请稍后重试 ");
                        break;
                    // With no ad response it shows the built-in background at once. Otherwise
                    // loadPoster starts, and its result arrives later as message 3.
                    case 2:
                        if (activity.adResponse == null) {
                            activity.bgImage.setImageResource(DrawableRes.screen_bg);
                        } else {
                            activity.loadPoster(activity.adResponse.getPoster());
                        }
                        break;
                    // A null posterBitmap, from an empty URL, a failed download or a failed
                    // decode, falls back to the built-in background.
                    case 3:
                        if (activity.posterBitmap == null) {
                            activity.bgImage.setImageResource(DrawableRes.screen_bg);
                        } else {
                            activity.bgImage.setImageBitmap(activity.posterBitmap);
                        }
                        break;
                }
            }
        }
    }

    /**
     * INVISIBLE keeps the text's layout space, so the views around it do not move.
     */
    public void hideNoNetText() {
        noNetText.setVisibility(View.INVISIBLE);
    }

    /**
     * Downloads the poster over GET with a 10-second connect timeout, saves it to SCREEN_BG_PATH
     * and decodes a downsampled copy. An empty URL and every outcome of the worker send message 3.
     */
    public void loadPoster(final String url) {
        if (TextUtils.isEmpty(url)) {
            if (handler != null) {
                handler.sendEmptyMessage(3);
            }
            return;
        }

        new Thread() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream inputStream = null;
                FileOutputStream fos = null;
                try {
                    URL postUrl = new URL(url);
                    conn = (HttpURLConnection) postUrl.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(10000);
                    int code = conn.getResponseCode();

                    if (code == HttpURLConnection.HTTP_OK) {
                        inputStream = conn.getInputStream();
                        // getContentLength returns -1 when the length is unknown. Only an explicit
                        // zero skips the download, and -1 still streams the body.
                        int length = conn.getContentLength();
                        if (length == 0) {
                            handler.sendEmptyMessage(3);
                            return;
                        }

                        // Overwrites any poster left at this path.
                        fos = new FileOutputStream(SCREEN_BG_PATH);
                        // 将流读取为字节
                        byte[] bytes = new byte[1024];
                        int len = 0;

                        // Copies the body in 1 KB chunks until read returns -1 at end of stream.
                        while ((len = inputStream.read(bytes)) != -1) {
                            fos.write(bytes, 0, len);
                        }

                        // 关闭流
                        inputStream.close();
                        // The file is closed before decoding so every byte written reaches disk
                        // first.
                        fos.close();
                        // Decoding here keeps the bitmap work off the main thread.
                        posterBitmap = decodeSampledBitmap(SCREEN_BG_PATH);
                    }

                    // A non-200 status reaches this line with posterBitmap unchanged, so message 3
                    // shows whatever it already holds.
                    if (handler != null) {
                        handler.sendEmptyMessage(3);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (handler != null) {
                        handler.sendEmptyMessage(3);
                    }
                } catch (Error err) {
                    err.printStackTrace();
                    if (handler != null) {
                        handler.sendEmptyMessage(3);
                    }
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }.start();
    }

    /**
     * Shows the no-network text unless tipLocked is set.
     */
    public void showNoNetText() {
        if (tipLocked) {
            return;
        }
        noNetText.setVisibility(View.VISIBLE);
    }
}
