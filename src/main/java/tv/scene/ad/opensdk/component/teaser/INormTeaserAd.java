package tv.scene.ad.opensdk.component.teaser;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import java.util.Map;

import tv.scene.ad.opensdk.core.INormAdCreate;
import tv.scene.ad.opensdk.core.player.listener.IAdCorePlayerShell;

/**
 * 短视频贴片广告接口
 */
@Keep
public interface INormTeaserAd {

    /**
     * 触发点击事件；
     * 如需开发者自己触发点击,调用该方法，通常用于自己实现遥控器监听事件
     */
    void clickView();

    /**
     * 事件分发
     * 开发者需要主动触发SDK 单击事件 调用该函数
     *
     * @param event 按键事件，通常开发者自己有遥控器监听事件，调用该函数触发点击事件
     * @return 是否消费事件；
     */
    boolean dispatchKeyEvent(KeyEvent event);

    /**
     * 获取视频时长
     *
     * @return 返回视频时长，如果不存在返回0
     */
    int getDuration();

    /**
     * 获取交互类型
     *
     * @return 当前视频广告的交互行为
     */
    int getInteractionType();

    /**
     * 获取拓展信息
     *
     * @return 返回视频扩展信息
     */
    public Map<String, Object> getMediaExtraInfo();

    /**
     * 获取视频的高度
     *
     * @return 如果存在返回视频的高度，如果不存在返回0
     */
    public int getMediaHeight();

    /**
     * 获取视频宽度
     *
     * @return 如果存在返回视频的宽度，如果不存在返回0
     */
    public int getMediaWidth();

    /**
     * 获取可用视图
     *
     * @return 短视频广告可用的视图
     */
    public View getTeaserView();

    /**
     * 尺寸变化
     *
     * @param widthPercent  尺寸大小切换的百分比(相对原始大小)，如原始宽度是100，变成90%就是变成90
     * @param heightPercent 尺寸大小切换的百分比(相对原始大小)，如原始高度是200，变成90%就是变成180
     */
    public void onSizeChange(float widthPercent, float heightPercent);

    /**
     * 暂停播放
     */
    public void pauseAdPlay();

    /**
     * 广告结束后，释放资源
     */
    public void release();

    /**
     * 继续播放
     */
    public void resumeAdPlay();

    /**
     * 设置监听
     *
     * @param listener AdListener
     */
    public void setTeaserAdListener(INormAdCreate.TeaserAdListener listener);

    /**
     * 播放view
     *
     * @param parentView View 传入父view，在父view中添加播放view进行播放
     */
    public void startPlay(ViewGroup parentView);

    /**
     * 使用开发者自己的播发器，传入播放器接口实例
     *
     * @param parentView   View 传入父view，在父view中添加播放view进行播放
     * @param playerShell  IAdCorePlayerShell 使用开发者自己的播发器,传入播放器接口实例
     */
    public void startPlay(ViewGroup parentView, IAdCorePlayerShell playerShell);
}
