/*
 * Static entry for video component ads, backed by the VideoAdManager that getInstance returns for
 * a context. initComponents calls that manager's init. showVideoAd passes the container, slot,
 * playback callback and AI ad listener to its showAd.
 */
package tv.scene.ad.opensdk.loader;

import android.content.Context;
import android.view.ViewGroup;

import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.basecallback.TVPlayCallback;
import tv.scene.ad.opensdk.component.VideoAdManager;
import tv.scene.ad.opensdk.core.INormAdCreate;

public class ComponentAdLoader {

    public static void initComponents(Context context) {
        //初始化广告Manager
        VideoAdManager.getInstance(context).init();
    }

    /**
     * 显示广告
     *
     * @param container   展示广告的容器
     * @param adSlot      广告信息
     */
    
    public static void showVideoAd(Context context, ViewGroup container, AdSlot adSlot, TVPlayCallback playCallback, INormAdCreate.AIAdListener aiAdListener) {
        VideoAdManager.getInstance(context).showAd(container, adSlot, playCallback, aiAdListener);
    }

}
