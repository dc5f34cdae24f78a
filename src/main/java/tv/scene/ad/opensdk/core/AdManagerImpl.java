/*
 * Fluent facade that writes each setting into the process-wide AdSdkConfig singleton and returns
 * itself, so calls chain, e.g. setAppKey(k).openLog(true). createAdNative instead hands back a new
 * ParserBase bound to the given context. Settings affect only requests built afterwards, because
 * the request code reads AdSdkConfig while it builds each body.
 */
package tv.scene.ad.opensdk.core;

import android.content.Context;

public class AdManagerImpl implements IAdManager {
    /**
     * 创建广告请求
     */
    @Override
    public INormAdCreate createAdNative(Context context) {
        // A new instance is made on every call; nothing is cached here.
        return new ParserBase(context);
    }

    /**
     * 设置debug地址
     *
     * @return 此对象
     */
    @Override
    public IAdManager debugUrl(boolean debug) {
        AdSdkConfig.getInstance().setDebugUrl(debug);
        return this;
    }

    @Override
    public IAdManager openLog(boolean open) {
        AdSdkConfig.getInstance().setOpenLog(open);
        return this;
    }

    @Override
    public IAdManager setAppKey(String appKey) {
        // AdSdkConfig ignores a null or empty key, so the previous key stays in place.
        AdSdkConfig.getInstance().setAppKey(appKey);
        return this;
    }

    @Override
    public IAdManager setAppName(String appName) {
        AdSdkConfig.getInstance().setAppName(appName);
        return this;
    }

    @Override
    public IAdManager setData(String data) {
        AdSdkConfig.getInstance().setData(data);
        return this;
    }

    @Override
    public IAdManager setDeviceModel(String deviceModel) {
        AdSdkConfig.getInstance().setDeviceModel(deviceModel);
        return this;
    }

    /**
     * 设置关键字
     *
     * @param keywords 关键字
     * @return AdManagerImpl
     */
    @Override
    public IAdManager setKeywords(String keywords) {
        AdSdkConfig.getInstance().setKeywords(keywords);
        return this;
    }

    @Override
    public IAdManager setManufacture(String manufacture) {
        AdSdkConfig.getInstance().setManufacture(manufacture);
        return this;
    }
}
