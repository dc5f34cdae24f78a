package tv.scene.ad.opensdk.core.player.listener;

import android.view.ViewGroup;

import tv.scene.ad.opensdk.core.player.AdJustType;
import tv.scene.ad.opensdk.core.player.PlayAdInfo;

/**
 * A player the ad views play video ads on: the SDK's own (AndroidPlayer, IjkPlayer) or one the app
 * hands in. Positions and durations are in milliseconds.
 */
public interface IAdCorePlayerShell {
    void adjust(AdJustType adJustType);

    int getCurrentPosition();

    int getDuration();

    void initPlayer();

    boolean isPlaying();

    boolean isTextureRender();

    void open(String url);

    void open(String url, int position);

    void pause();

    void releasePlay();

    void resetPlay();

    void resume();

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnFirstFrameListener(OnFirstFrameListener listener);

    /**
     * The group the player puts its render view into.
     */
    void setParentView(ViewGroup parent);

    void setParentView(ViewGroup parent, ViewGroup player);

    void setVolume(float left, float right);

    void start();

    void startByPreload(PlayAdInfo playAdInfo);
}
