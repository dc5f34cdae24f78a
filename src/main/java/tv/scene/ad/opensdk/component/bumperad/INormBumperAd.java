/*
 * Sets out what a loaded bumper ad offers: its view, type, media size, duration and skip time,
 * plus control calls to start it in a container, click, pause, resume and release.
 */
package tv.scene.ad.opensdk.component.bumperad;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

@Keep
public interface INormBumperAd {
    /**
     * 获取bumper的View
     */
    View getBumperView();

    /**
     * 获取广告类型
     */
    int getInteractionType();

    /**
     * 获取广告素材的宽度
     */
    int getMediaWidth();

    /**
     * 获取广告素材的高度
     */
    int getMediaHeight();

    /**
     * 获取广告总时长
     */
    int getDuration();

    /**
     * 获取广告可跳过时间
     */
    int getSkipTime();

    /**
     * 开始展示bumper广告
     * @param container 加载的容器
     */
    void start(ViewGroup container);

    /**
     * 点击广告
     */
    void clickView();

    /**
     * 暂停播放
     */
    void pauseAdPlay();

    /**
     * 继续播放
     */
    void resumeAdPlay();

    /**
     * 销毁广告资源
     */
    void release();
}
