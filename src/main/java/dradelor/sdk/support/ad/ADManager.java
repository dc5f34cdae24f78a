/*
 * Sets up the ad SDK for the process and asks it, per slot, whether an ad is available or what its
 * cover image is. init stores the application context and passes the app key, name, log and
 * endpoint flags, a brand and the device model into the builder that AdSdk.init returns. Each load
 * method then builds a slot asking for one ad without a countdown or focus, and turns the SDK
 * listener calls into the small callbacks declared here. The only state kept is the context and
 * the initialized flag, both written by init.
 */
package dradelor.sdk.support.ad;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.sunrain.toolkit.utils.log.L;

import java.util.List;

import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.AdSdk;
import tv.scene.ad.opensdk.component.bumperad.INormBumperAd;
import tv.scene.ad.opensdk.component.nativead.INormNativeAd;
import tv.scene.ad.opensdk.core.INormAdCreate;

/**
 * Thin wrapper around AdSdk: one-time init plus single-ad bumper and native requests.
 */
public class ADManager {

    private Context context;

    /**
     * False until init's builder chain completes; callers read it through isInitialized.
     */
    private boolean initialized = false;

    /**
     * Receives the outcome of loadFlowImage. Success passes the image-source object of the first
     * returned ad; failure passes an exception carrying the SDK's message.
     */
    public interface FlowADImageCallback {
        void onFlowADImageLoadSuccess(Object imageSourceView);
        void onFlowADImageLoadError(Throwable error);
    }

    /**
     * Answers isBumperADEnable: true once a bumper ad loads, false on a load error.
     */
    public interface ADEnableCallback {
        void onADEnabled(boolean ad);
    }

    private ADManager() {
    }

    private static ADManager instance = null;

    /**
     * The second null check inside the lock keeps two threads that both pass the first check from
     * each building an instance.
     */
    public static ADManager getInstance() {
        if (instance == null) {
            synchronized (ADManager.class) {
                if (instance == null) {
                    instance = new ADManager();
                }
            }
        }
        return instance;
    }

    /**
     * Any Throwable from building the config or from AdSdk.init is swallowed and leaves
     * initialized false. Callers should check isInitialized before using the SDK.
     */
    public void init(Application application, String appKey, String appName, String channelCode, boolean debugUrl, boolean debugLog) {
        if (L.DEBUG) {
            L.logD("#---广告sdk--初始化开始---------->>>>");
        }
        try {
            context = application;

            // A non-empty channel code is sent to the SDK as the manufacturer; otherwise
            // Build.MANUFACTURER is used. For example, a null or "" channelCode sends the hardware
            // maker's name.
            String brand;
            if(TextUtils.isEmpty(channelCode)) {
                brand = Build.MANUFACTURER;
            } else {
                brand = channelCode;
            }
            String model = Build.MODEL;


            if (L.DEBUG) L.logD("#-----广告sdk-----初始化参数----->>>>"
                            + "appKey:" + appKey
                            + "----->>>appName:" + appName
                            + "----->>>channelCode:" + channelCode
                            + "----->>>brand:" + brand
                            + "----->>>model:" + model
                            + "----->>>testEnv:" + debugUrl
                            + "----->>>debug:" + debugLog
                            + "----->>>");

            // The brand chosen above goes to setManufacture. When a channel code is given, the SDK
            // therefore sees the channel rather than the hardware maker.
            AdSdk.init(application)
                    .setAppKey(appKey)
                    .setAppName(appName)
                    .openLog(debugLog)
                    .debugUrl(debugUrl)
                    .setManufacture(brand)//渠道标识
                    .setDeviceModel(model);

            // Set only after AdSdk.init has returned without throwing.
            initialized = true;
            if (L.DEBUG) {
                L.logD("#---广告sdk--初始化完成---------->>>>");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            initialized = false;
        }

    }

    /**
     * Requests one bumper ad for spaceId only to learn whether one is available. The answer
     * arrives asynchronously through enableCallback, which may be null. The playback callbacks
     * stay empty because the loaded ad is neither kept nor shown.
     */
    public void isBumperADEnable(Context context, String spaceId, final ADEnableCallback enableCallback) {
        AdSdk.getManager().createAdNative(context).loadBumperAd(new AdSlot.Builder()
                .setDisplayCountDown( false)
                .setCodeId(spaceId)
                .setAdCount(1)
                .setAdNotRequestFocus(true)
                .build(), new INormAdCreate.BumperAdListener() {
            @Override
            public void onBumperAdLoad(INormBumperAd ad, boolean clickable) {
                if(L.DEBUG){
                    L.logD("#-----广告是否可用----onBumperAdLoad---->>>>>--->>>>----->>>b:" + clickable);
                }
                if(enableCallback != null){
                    // Reports true whatever value clickable has.
                    enableCallback.onADEnabled(true);
                }
            }

            @Override
            public void onStart(View view) {

            }

            @Override
            public void onUpdate(int current, int total, int canExitTime) {

            }

            @Override
            public void onComplete(View view) {

            }

            // Any load error reports false, whatever its code.
            @Override
            public void onError(int code, String message) {
                if(L.DEBUG){
                    L.logD("#-----广告是否可用----onError---->>>>>--->>>>"
                            + "i:" + code
                            + "----->>>s:" + message);
                }
                if(enableCallback != null){
                    enableCallback.onADEnabled(false);
                }
            }

            @Override
            public void onPlayError(Exception e) {

            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onAdClicked(View view) {

            }
        });
    }

    public boolean isInitialized(){
        return initialized;
    }

    /**
     * Requests one native ad for spaceId and hands back only the image-source view of the first ad
     * in the result.
     */
    public void loadFlowImage(final Context context, String spaceId, final FlowADImageCallback imageCallback) {
        AdSdk.getManager().createAdNative(context).loadNativeAd(new AdSlot.Builder()
                .setDisplayCountDown( false)
                .setCodeId(spaceId)
                .setAdCount(1)
                .setAdNotRequestFocus(true)
                .build(), new INormAdCreate.NativeAdListener() {

            @Override
            public void onNativeAdLoad(List<INormNativeAd> list) {
                if(L.DEBUG){
                    L.logD("#-----加载信息流封面----onBumperAdLoad---->>>>>--->>>>");
                }
                // A null or empty result is reported as an error, so a load that returns no ads
                // still ends in a callback.
                if(list != null && list.size() > 0){
                    INormNativeAd ad = list.get(0);
                    if (imageCallback != null) {
                        imageCallback.onFlowADImageLoadSuccess(ad.getImageInfo().getImageSourceView());
                    }
                }else {
                    if (imageCallback != null) {
                        imageCallback.onFlowADImageLoadError(new Exception("List<INormNativeAd> is null"));
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                if(L.DEBUG){
                    L.logD("#-----加载信息流封面----onError---->>>>>--->>>>"
                            + "i:" + code
                            + "----->>>s:" + message);
                }
                if (imageCallback != null) {
                    // The SDK's numeric code is dropped; only its message reaches the callback.
                    imageCallback.onFlowADImageLoadError(new Exception(message));
                }
            }
        });

    }


    public void release(){

    }
}
