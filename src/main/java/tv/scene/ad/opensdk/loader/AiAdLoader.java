package tv.scene.ad.opensdk.loader;

import android.content.Context;
import android.view.ViewGroup;

import tv.scene.ad.opensdk.AdSlot;
import tv.scene.ad.opensdk.component.aiad.AiAdManager;
import tv.scene.ad.opensdk.core.INormAdCreate;

/**
 * Static entry point that forwards to the AiAdManager singleton for this context, which renders
 * into container.
 */
public class AiAdLoader {
    /**
     * 显示AI广告
     *
     * @param container        广告容器，AI素材广告展示位置
     * @param adSlot           广告信息
     */
    public static void showAiAd(Context context, ViewGroup container, AdSlot adSlot, INormAdCreate.AIAdListener aiAdListener) {
        AiAdManager.getInstance(context).showAd(container, adSlot, aiAdListener);
    }
}
