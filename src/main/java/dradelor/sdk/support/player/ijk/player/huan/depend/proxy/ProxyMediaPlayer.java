/*
 * Wraps an ijk IMediaPlayer so callers can drive it through the Huan IHuanMediaPlayer interface.
 * Playback, state and configuration calls forward directly to the wrapped player. Results that
 * carry ijk types, such as media info, track info and timed text, are wrapped in new proxy objects
 * on each call. Listener setters register lambdas on the ijk player that turn each ijk callback
 * into a call on the Huan listener, passing a new ProxyMediaPlayer as the player argument. Data
 * sources flow the other way: the nested IjkDataSourceAdapter turns a Huan source into an ijk one.
 */
package dradelor.sdk.support.player.ijk.player.huan.depend.proxy;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import dradelor.sdk.support.player.ijk.player.huan.depend.standard.HuanMediaInfo;
import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanMediaDataSource;
import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanMediaPlayer;
import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanTrackInfo;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;
import tv.danmaku.ijk.media.player.misc.IMediaDataSource;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class ProxyMediaPlayer implements IHuanMediaPlayer{

    /**
     * Every method and every registered callback delegates to this player. It is set once at
     * construction with no null check, so a null player only fails on first use.
     */
    private final IMediaPlayer player;
    public ProxyMediaPlayer(IMediaPlayer player){
        this.player = player;
    }

    @Override
    public int getAudioSessionId() {
        return player.getAudioSessionId();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public String getDataSource() {
        return player.getDataSource();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public HuanMediaInfo getMediaInfo() {
        // A new ProxyMediaInfo is built on every call around whatever the ijk player returns, so
        // two calls never give the same object.
        return new ProxyMediaInfo(player.getMediaInfo());
    }

    @Override
    public IHuanTrackInfo[] getTrackInfo() {
        ITrackInfo[] infos = player.getTrackInfo();
        // A null ijk array and an empty one both yield null rather than an empty array, so callers
        // must null-check. For example, three ijk tracks give a three-element array of
        // ProxyTrackInfo in the same order.
        if(infos != null && infos.length > 0){
            IHuanTrackInfo[] result = new IHuanTrackInfo[infos.length];
            for (int i=0; i<infos.length; i++){
                result[i] = new ProxyTrackInfo(infos[i]);
            }
            return result;
        }
        return null;
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public int getVideoSarDen() {
        return player.getVideoSarDen();
    }

    @Override
    public int getVideoSarNum() {
        return player.getVideoSarNum();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public boolean isLooping() {
        return player.isLooping();
    }

    @Override
    public boolean isPlayable() {
        return player.isPlayable();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void pause() throws IllegalStateException {
        player.pause();
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        player.prepareAsync();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public void reset() {
        player.reset();
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        player.seekTo(msec);
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        player.setAudioStreamType(streamtype);
    }

    @Override
    public void setDataSource(Context context, Uri uri)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        player.setDataSource(context, uri);
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        player.setDisplay(sh);
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
        player.setKeepInBackground(keepInBackground);
    }

    @Override
    public void setLogEnabled(boolean enable) {
        player.setLogEnabled(enable);
    }

    @Override
    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    /**
     * The listener gets a new ProxyMediaPlayer around the field player, not around the
     * iMediaPlayer argument, so each update hands out a fresh wrapper rather than this instance.
     */
    private void notifyBufferingUpdate(OnBufferingUpdateListener listener, IMediaPlayer iMediaPlayer, int percent){
        listener.onBufferingUpdate(new ProxyMediaPlayer(player), percent);
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        // The lambda captures listener. A null listener is not checked here and is only
        // dereferenced when the ijk player fires the event.
        player.setOnBufferingUpdateListener((iMediaPlayer, percent) -> {
            notifyBufferingUpdate(listener, iMediaPlayer, percent);
        });
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        // Unlike the notify helpers, completion wraps the player passed into the callback rather
        // than the field.
        player.setOnCompletionListener(iMediaPlayer -> listener.onCompletion(new ProxyMediaPlayer(iMediaPlayer)));
    }

    private boolean notifyError(OnErrorListener listener, IMediaPlayer iMediaPlayer, int what, int extra){
        // The Huan listener's boolean is returned to the ijk player as is, so ijk sees the
        // listener's own answer.
        return listener.onError(new ProxyMediaPlayer(player), what, extra);
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        player.setOnErrorListener((iMediaPlayer, what, extra) -> notifyError(listener, iMediaPlayer, what, extra));
    }

    private boolean notifyInfo(OnInfoListener listener, IMediaPlayer iMediaPlayer, int what, int extra){
        // As with errors, the listener's boolean goes back to ijk unchanged, and the listener
        // receives a new proxy around the field player.
        return listener.onInfo(new ProxyMediaPlayer(player), what, extra);
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        player.setOnInfoListener((iMediaPlayer, what, extra) -> notifyInfo(listener, iMediaPlayer, what, extra));
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        // Like completion, prepared wraps the callback's own player argument in a new proxy.
        player.setOnPreparedListener(iMediaPlayer -> listener.onPrepared(new ProxyMediaPlayer(iMediaPlayer)));
    }

    private void notifySeekComplete(OnSeekCompleteListener listener, IMediaPlayer iMediaPlayer){
        // The listener receives a new proxy around the field player.
        listener.onSeekComplete(new ProxyMediaPlayer(player));
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(ip -> notifySeekComplete(listener, ip));
    }

    private void notifyTimedText(OnTimedTextListener listener, IMediaPlayer iMediaPlayer, IjkTimedText text){
        // Both the player and the IjkTimedText are wrapped anew for each event, and ProxyTimeText
        // expects a non-null text.
        listener.onTimedText(new ProxyMediaPlayer(player), new ProxyTimeText(text));
    }

    @Override
    public void setOnTimedTextListener(OnTimedTextListener listener) {
        player.setOnTimedTextListener((iMediaPlayer, text) -> notifyTimedText(listener, iMediaPlayer, text));
    }

    private void notifyVideoSizeChanged(OnVideoSizeChangedListener listener, IMediaPlayer iMediaPlayer, int width, int height, int sar_num, int sar_den){
        // width, height, sar_num and sar_den are forwarded in the same order ijk delivered them.
        listener.onVideoSizeChanged(new ProxyMediaPlayer(player), width, height, sar_num, sar_den);
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        player.setOnVideoSizeChangedListener((iMediaPlayer, width, height, sar_num, sar_den) -> {
            notifyVideoSizeChanged(listener, iMediaPlayer, width, height, sar_num, sar_den);
        });
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        player.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        player.setWakeMode(context, mode);
    }

    @Override
    public void start() throws IllegalStateException {
        player.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        player.stop();
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        player.setDataSource(context, uri, headers);
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {
        player.setDataSource(fd);
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        player.setDataSource(path);
    }

    /**
     * Passing a ProxyMediaDataSource here wraps it a second time rather than unwrapping it, so
     * reads pass through two forwarding layers before reaching the ijk source.
     */
    @Override
    public void setDataSource(IHuanMediaDataSource source) {
        // The Huan source is adapted back to ijk through IjkDataSourceAdapter, and each call creates
        // a new adapter.
        player.setDataSource(new IjkDataSourceAdapter(source));
    }

    /**
     * Reverse of ProxyMediaDataSource: presents a Huan data source as an ijk IMediaDataSource so
     * it can be handed to the ijk player. Being static, it can be built without a ProxyMediaPlayer
     * instance.
     */
    public static class IjkDataSourceAdapter implements IMediaDataSource{

        private final IHuanMediaDataSource source;
        public IjkDataSourceAdapter(@NonNull IHuanMediaDataSource source){
            this.source = source;
        }

        @Override
        public void close() throws IOException {
            source.close();
        }

        @Override
        public long getSize() throws IOException {
            return source.getSize();
        }

        @Override
        public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
            // Position, buffer, offset and size pass through untouched, and the Huan source's
            // return value and IOExceptions reach the ijk player directly.
            return source.readAt(position, buffer, offset, size);
        }
    }
}
