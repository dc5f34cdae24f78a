package tv.scene.ad.opensdk.component.splashad;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import java.util.Map;

import tv.scene.ad.opensdk.core.INormAdCreate;
import tv.scene.ad.opensdk.core.player.listener.IAdCorePlayerShell;

/**
 * the Norm ad
 */
@Keep
public interface INormSplashAd {

    /**
     * 分发按键事件
     * @param event KeyEvent
     * @return whether the event was handled
     */
    boolean dispatchKeyEvent(KeyEvent event);

    /**
     * 开屏广告时长
     * @return  int
     */
    int getDuration();

    /**
     * 开屏交互类型
     * @return AdType
     */
    AdType getInteractionType();

    /**
     * get media extra info
     * @return extra info map
     */
    Map<String, Object> getMediaExtraInfo();


    /**
     * get media image height
     * @return int
     */
    int getMediaHeight();


    /**
     * get media image width
     * @return int
     */
    int getMediaWidth();


    /**
     * 开屏广告可跳过时间
     * @return int
     */
    int getSkipTime();

    /**
     * 开屏广告view
     * @return view
     */
    View getSplashView();


    /**
     * 暂停播放广告视频
     */
    void pauseAdPlay();


    /**
     * 释放开屏广告资源
     */
    void release();

    /**
     * 继续播放广告视频
     */
    void resumeAdPlay();


    /**
     *  开屏广告注册监听器
     * @param splashAdListener splashAdListener listener
     */
    void setSplashAdListener(INormAdCreate.SplashAdListener splashAdListener);

    /**
     *  开始播放开屏广告
     * @param container 为开屏广告view的父组件
     */
    void startPlay(ViewGroup container);

    /**
     *  开始播放开屏广告
     * @param container 为开屏广告view的父组件
     * @param playerShell player shell used for playback
     */
    void startPlay(ViewGroup container, IAdCorePlayerShell playerShell);
}
