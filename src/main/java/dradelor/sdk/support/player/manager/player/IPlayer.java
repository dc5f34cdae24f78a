/*
 * A PlayerConfiguration is passed to init, and play hands over the IVideoUrl to play. start,
 * pause, resume, seekTo, stop, reset and release drive playback. Status, errors and volume changes
 * go to the callbacks registered through registerPlayerCallback. Play rate, aspect ratio, decode
 * and definition each come as a setter, a getter of the current value and a list of the offered
 * values.
 */
package dradelor.sdk.support.player.manager.player;

import android.view.View;

import java.util.List;

import dradelor.sdk.support.player.manager.aspect.AspectRatio;
import dradelor.sdk.support.player.manager.decode.Decode;
import dradelor.sdk.support.player.manager.definition.Definition;
import dradelor.sdk.support.player.manager.manager.PlayerConfiguration;
import dradelor.sdk.support.player.manager.model.IPlayerDimension;
import dradelor.sdk.support.player.manager.model.IVideoUrl;
import dradelor.sdk.support.player.manager.volume.IPlayerVolume;

/**
 * A player the player layer drives: set up with a configuration, it plays an IVideoUrl in its view
 * and reports to its callbacks. Positions are in milliseconds.
 */
public interface IPlayer {
    void init(PlayerConfiguration configuration);

    void play(IVideoUrl videoUrl);

    void start();

    /**
     * startPos is a position in milliseconds, like every position of this interface.
     */
    void start(long startPos);

    void pause();

    void resume();

    void stop();

    void reset();

    void release();

    void seekTo(long pos);

    long getCurrentPosition();

    long getDuration();

    long getBufferPercentage();

    boolean isPlaying();

    boolean isPaused();

    boolean isStopped();

    /**
     * Lets a caller set the flag that isStopped reports without calling stop.
     */
    void setStopped(boolean stopped);

    boolean isEnabled();

    void setEnabled(boolean enabled);

    PlayerType getPlayerType();

    IVideoUrl getPlayUrl();

    View getPlayerView();

    int getPlayerWidth();

    int getPlayerHeight();

    void setPlayerSize(int width, int height);

    IPlayerDimension getPlayerDimension();

    void setPlayerDimension(IPlayerDimension dimension);

    boolean isFullScreen();

    void changeToFullScreen(boolean fullScreen);

    IPlayerVolume getVolume();

    void setVolume(IPlayerVolume playerVolume);

    void setPlayRate(float rate);

    float getCurrentPlayRate();

    List<Float> getAllPlayRate();

    void setAspectRatio(AspectRatio aspectRatio);

    AspectRatio getCurrentAspectRatio();

    List<AspectRatio> getAllAspectRatio();

    void setDecode(Decode decode);

    Decode getCurrentDecode();

    List<Decode> getDecodeList();

    void setDefinition(Definition definition);

    Definition getCurrentDefinition();

    List<Definition> getAllDefinition();

    /**
     * Callbacks registered here receive the status, error and volume events declared by
     * IPlayerCallback.
     */
    void registerPlayerCallback(IPlayerCallback callback);

    void unregisterPlayerCallback(IPlayerCallback callback);
}
