/*
 * Public configuration entry point of the SDK, kept by @Keep so shrinking leaves it intact. Every
 * setter returns the manager so calls chain, and createAdNative hands out the object used to
 * create ads.
 */
package tv.scene.ad.opensdk.core;

import android.content.Context;

import androidx.annotation.Keep;

@Keep
public interface IAdManager {
    /**
     * 创建广告请求
     */
    INormAdCreate createAdNative(Context context);

    /**
     * 设置debug地址
     */
    IAdManager debugUrl(boolean debug);

    /**
     * 设置debug日志开关
     */
    IAdManager openLog(boolean open);

    /**
     * 设置AppKey
     */
    IAdManager setAppKey(String appKey);

    /**
     * 设置AppName
     */
    IAdManager setAppName(String appName);

    /**
     * 设置Data
     */
    IAdManager setData(String data);

    /**
     * 设置设备模型
     */
    IAdManager setDeviceModel(String deviceModel);

    /**
     * 设置关键字
     */
    IAdManager setKeywords(String keywords);

    /**
     * 设置manufacture
     */
    IAdManager setManufacture(String manufacture);
}
