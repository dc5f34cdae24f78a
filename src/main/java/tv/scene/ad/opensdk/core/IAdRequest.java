/*
 * Contract for the asynchronous network operations of loading ads and loading points, each
 * reporting through its own callback with onSuccess or onError(code, message). Codes passed to
 * onError may be SdkStatusCode values, codes returned by the server, or request-layer error codes.
 * FileLoadCallback declares no methods.
 */
package tv.scene.ad.opensdk.core;

import androidx.annotation.Keep;

import java.util.ArrayList;

import tv.scene.ad.net.bean.PointInfo;
import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.core.adrelative.AdSourceDescription;

@Keep
public interface IAdRequest {
    public interface PointsLoadCallback {
        void onSuccess(ArrayList<PointInfo> pointInfos);

        void onError(int code, String message);
    }

    public interface AdLoadCallback {
        void onSuccess(AdSourceDescription adSourceDescription);

        void onError(int code, String message);
    }

    public interface FileLoadCallback {
    }

    /**
     * 拉取广告
     */
    void loadAd(AdSlot adSlot, int adNum, AdLoadCallback loadCallback);

    /**
     * 加载卖点
     */
    void loadPoints(AdSlot slot, PointsLoadCallback loadCallback);

    /**
     * 加载file
     */
    void loadFile(String url, String path, String name, FileLoadCallback loadCallback);


}
