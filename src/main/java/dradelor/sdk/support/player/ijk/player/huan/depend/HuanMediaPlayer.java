/*
 * Wraps one of two underlying players behind IHuanMediaPlayer. PV_PLAYER__AndroidMediaPlayer
 * selects AndroidMediaPlayer; any other type gets an IjkMediaPlayer configured with a fast or
 * traditional option preset plus a caller list. The constructor only records the choice. init()
 * creates the inner player, either directly when no native library is needed or it is already
 * loaded, or else after IjkLibManager reports a successful load, and then tells the
 * OnLoadLibraryListener. Until then innerMediaPlayer is null and every delegating method does
 * nothing or returns a default, so option settings must come before init and listeners after it.
 * Callbacks, track info, timed text and data sources are adapted so callers see this wrapper and
 * proxy types rather than the underlying ones.
 */
package dradelor.sdk.support.player.ijk.player.huan.depend;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import dradelor.sdk.support.player.ijk.player.IjkLibManager;
import dradelor.sdk.support.player.ijk.player.IjkMediaOption;
import dradelor.sdk.support.player.ijk.player.huan.depend.proxy.ProxyMediaInfo;
import dradelor.sdk.support.player.ijk.player.huan.depend.proxy.ProxyTimeText;
import dradelor.sdk.support.player.ijk.player.huan.depend.proxy.ProxyTrackInfo;
import dradelor.sdk.support.player.ijk.player.huan.depend.standard.HuanMediaInfo;
import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanMediaDataSource;
import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanMediaPlayer;
import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanTrackInfo;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.IMediaDataSource;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class HuanMediaPlayer implements IHuanMediaPlayer {

    /**
     * Player selector values. initMediaPlayer checks only for PV_PLAYER__AndroidMediaPlayer, so
     * Auto, IjkMediaPlayer and IjkExoMediaPlayer all produce an IjkMediaPlayer.
     */
    public static final int PV_PLAYER__Auto = 0;
    public static final int PV_PLAYER__AndroidMediaPlayer = 1;
    public static final int PV_PLAYER__IjkMediaPlayer = 2;
    public static final int PV_PLAYER__IjkExoMediaPlayer = 3;

    public static final int IJK_OPTION_TYPE_NORMAL = 0; // 传统option值
    public static final int IJK_OPTION_TYPE_FAST = 1; // 快速option值

    /**
     * Fixed at construction and read by init(), initMediaPlayer and getRealPlayerType.
     */
    private final int playerType;
    /**
     * Null until initMediaPlayer runs. Every interface method checks it, so calls made before then
     * are silently dropped.
     */
    private IMediaPlayer innerMediaPlayer;
    /**
     * May be null; every use is guarded by a null check.
     */
    private final OnLoadLibraryListener onLoadLibraryListener;

    /**
     * Chooses the preset in initMediaPlayer. Only IJK_OPTION_TYPE_FAST selects setFastOptions; any
     * other value, including unknown ones, falls back to setTraditionOptions.
     */
    private int mIjkOptionType;

    /**
     * The shorter constructors fill in PV_PLAYER__Auto and/or a null listener; none of them
     * creates a player.
     */
    public HuanMediaPlayer() {
        this(PV_PLAYER__Auto, null);
    }

    public HuanMediaPlayer(int playerType) {
        this(playerType, null);
    }

    public HuanMediaPlayer(OnLoadLibraryListener onLoadLibraryListener) {
        this(PV_PLAYER__Auto, onLoadLibraryListener);
    }

    public HuanMediaPlayer(int playerType, OnLoadLibraryListener onLoadLibraryListener) {
        this.playerType = playerType;
        this.onLoadLibraryListener = onLoadLibraryListener;
        // The preset stays traditional unless setOptionType changes it before the player is built.
        mIjkOptionType = IJK_OPTION_TYPE_NORMAL;
    }

    /**
     * Asynchronous path used by init() when the native library is not yet loaded.
     */
    private void initIjkPlayerLibrary() {
        IjkLibManager.getInstance().loadLibrary(new IjkLibManager.IIjkLibLoadCallback() {
            @Override
            public void onLibraryLoadError(Throwable t) {
                // On failure no player is created, so innerMediaPlayer stays null. The listener
                // receives t.getMessage(), which can be null for a throwable without a message.
                t.printStackTrace();
                if (onLoadLibraryListener != null) {
                    onLoadLibraryListener.onLibraryLoadError(t.getMessage());
                }
            }

            @Override
            public void onLibraryLoadSuccess() {
                // The player is built before the listener hears of success, so the listener can
                // immediately set a data source or register callbacks.
                initMediaPlayer();
                if (onLoadLibraryListener != null) {
                    onLoadLibraryListener.onLibraryLoadSuccess();
                }
            }
        });
    }

    /**
     * Builds the inner player. It reads playerType, mIjkOptionType and ijkOptions at this moment,
     * so later changes to them do not affect an already built player.
     */
    private void initMediaPlayer() {
        if (playerType == PV_PLAYER__AndroidMediaPlayer) {
            innerMediaPlayer = new AndroidMediaPlayer();
        } else {
            IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
            // Static native call, so the log level is not tied to this one instance.
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_ERROR);

            // 设置一下参数
            if (mIjkOptionType == IJK_OPTION_TYPE_FAST) {
                setFastOptions(ijkMediaPlayer);
            } else {
                setTraditionOptions(ijkMediaPlayer);
            }

            try {
                if (ijkOptions != null && ijkOptions.size() > 0) {
                    for (IjkMediaOption option : ijkOptions) {
                        // Each option has its own try, so one rejected entry is logged and the
                        // rest are still applied. Types other than 0 and 1 match no case and are
                        // skipped.
                        try {
                            // 0: long值, 1: 字符串值
                            switch (option.getType()) {
                                case 0:
                                    ijkMediaPlayer.setOption(option.getCategory(), option.getName(), option.getLongValue());
                                    break;
                                case 1:
                                    ijkMediaPlayer.setOption(option.getCategory(), option.getName(), option.getStringValue());
                                    break;
                            }
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Assigned only after all presets and caller options have been set on the local
            // instance.
            innerMediaPlayer = ijkMediaPlayer;
        }
    }

    /**
     * Reports the shared IjkLibManager state; it says nothing about whether this instance's player
     * exists.
     */
    public static boolean isLibraryLoaded() {
        return IjkLibManager.getInstance().isLibraryLoaded();
    }

    /**
     * Lets callers load the native library before constructing or initialising a player.
     */
    public static void preLoadLibrary(OnLoadLibraryListener loadListener) {
        // When the library is already loaded the listener is told at once. loadLibrary is still
        // called afterwards, and its callbacks are forwarded to the same listener.
        if (isLibraryLoaded()) {
            if (loadListener != null) {
                loadListener.onLibraryLoadSuccess();
            }
        }
        IjkLibManager.getInstance().loadLibrary(new IjkLibManager.IIjkLibLoadCallback() {
            @Override
            public void onLibraryLoadError(Throwable t) {
                if (loadListener != null) {
                    loadListener.onLibraryLoadError(t.getMessage());
                }
            }

            @Override
            public void onLibraryLoadSuccess() {
                if (loadListener != null) {
                    loadListener.onLibraryLoadSuccess();
                }
            }
        });
    }

    /**
     * Must run before any playback call. The Android path and an already loaded library build the
     * player synchronously and notify the listener on the calling thread. Otherwise the work is
     * deferred to the callback from initIjkPlayerLibrary.
     */
    public void init() {
        if (playerType == PV_PLAYER__AndroidMediaPlayer
                || isLibraryLoaded()) {
            initMediaPlayer();
            if (onLoadLibraryListener != null) {
                onLoadLibraryListener.onLibraryLoadSuccess();
            }
        } else {
            initIjkPlayerLibrary();
        }
    }

    /**
     * Settings shared by the fast preset: hardware decoding for all videos, no auto-start on
     * prepare, frame dropping, inaccurate seeking with fastseek, reconnect, and small probe
     * limits.
     */
    private void setFastCommonOptions(IjkMediaPlayer ijkMediaPlayer) {
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1L);  // 允许硬解码
        // mediacodec-auto-rotate : 如果开启mediacodec，是否自动旋转
        // mediacodec-handle-resolution-change : 如果开启mediacodec，是否处理分辨率变化
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0L); // 关闭自动旋转
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0L); // 关闭处理分辨率变更
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec_mpeg4", 1L); // 开启mpeg4硬解码
        // The same whitelist string appears in setTraditionOptions, so a change must be made in
        // both presets.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "async,cache,crypto,file,http,https,ijkhttphook,ijkinject,ijklivehook,ijklongurl,ijksegment,ijktcphook,pipe,sdp,rtp,rtmp,rtsp,rtmpt,tcp,tls,udp,ijkurlhook,data"); // 允许的协议列表
        // 所有视频使用硬解
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-all-videos", 1L);

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0L); // 不使用OpenSL ES
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0L); // 准备好后不自动播放
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "render-wait-start", 1L);
        // reconnect : 在恢复TCP/IP连接时重新连接(仅http(s)协议)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1L);
        // 像素格式 RV32
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", 842225234L);
        // analyzemaxduration : 用于估算输入频率的分析数据包的长度
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
        // probesize : 用于估算输入频率的数据的大小, 设置为较高会由于加载更多数据而延迟.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10 * 1024);
        // 关闭精准seek
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 0L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "fastseek");
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1L);
        // Frame queue is too full, drop the next frame
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        // skip_loop_filter : AVDISCARD_ALL(48)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48L);
        // 关闭httpRange检测
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0L);

        // 最大缓冲区大小
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 1048576L);
    }

    /**
     * Adds packet-buffering 0 and analyzeduration 1 after the common fast settings; the
     * traditional preset sets neither.
     */
    private void setFastOptions(IjkMediaPlayer ijkMediaPlayer) {
        setFastCommonOptions(ijkMediaPlayer);

        // packet-buffering : 如果设置为0则禁用数据包缓冲
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1L);
    }

    // 传统配置
    private void setTraditionOptions(IjkMediaPlayer ijkMediaPlayer) {
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-all-videos", 1L); // 所有视频使用硬解
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0L); // 关闭自动旋转
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0L); // 关闭处理分辨率变更
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0L); // 不使用OpenSL ES
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", 842225234L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0L); // 准备好后不自动播放
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0L); // 关闭httpRange检测
        // skip_loop_filter : 48 (skip loop filtering process on all frames)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48L);

        // 设置音频
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1L);
        // 开启精准seek
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1L);

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec_mpeg4", 1L); // 开启mpeg4硬解码
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1L); // 开启精准seek

        // 设置允许的协议列表
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "async,cache,crypto,file,http,https,ijkhttphook,ijkinject,ijklivehook,ijklongurl,ijksegment,ijktcphook,pipe,sdp,rtp,rtmp,rtsp,rtmpt,tcp,tls,udp,ijkurlhook,data");

        // 开启字幕
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "subtitle", 1L);
    }

    /**
     * Caller-supplied extra options; null or empty means only the preset applies.
     */
    private List<IjkMediaOption> ijkOptions;

    /**
     * The list reference is stored and read only when initMediaPlayer runs, so call this before
     * init() or before the asynchronous load succeeds.
     */
    public void setIjkOptionList(List<IjkMediaOption> ijkOptions) {
        this.ijkOptions = ijkOptions;
    }

    /**
     * Same timing rule as setIjkOptionList: it has no effect on a player that already exists.
     */
    public void setOptionType(int ijkOptionType) {
        this.mIjkOptionType = ijkOptionType;
    }

    /**
     * This and the other void delegating methods forward unchanged when a player exists and do
     * nothing otherwise, so an early call is lost rather than queued.
     */
    @Override
    public void setDisplay(SurfaceHolder sh) {
        if (innerMediaPlayer != null) {
            innerMediaPlayer.setDisplay(sh);
        }
    }

    @Override
    public void setDataSource(IHuanMediaDataSource mediaDataSource) {
        if (innerMediaPlayer != null) {
            innerMediaPlayer.setDataSource(new IjkDataSourceAdapter(mediaDataSource));
        }
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        if (innerMediaPlayer != null) {
            innerMediaPlayer.setDataSource(context, uri);
        }
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        if (innerMediaPlayer != null) {
            innerMediaPlayer.setDataSource(context, uri, headers);
        }
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {
        if (innerMediaPlayer != null) {
            innerMediaPlayer.setDataSource(fd);
        }
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        if (innerMediaPlayer != null) {
            innerMediaPlayer.setDataSource(path);
        }
    }

    @Override
    public void setLogEnabled(boolean enable) {
        if (innerMediaPlayer != null) {
            innerMediaPlayer.setLogEnabled(enable);
        }
    }

    /**
     * Returns false before init without consulting any player.
     */
    @Override
    public boolean isPlayable() {
        return innerMediaPlayer != null && innerMediaPlayer.isPlayable();
    }

    @Override
    public void stop() throws IllegalStateException {
        if (innerMediaPlayer != null) {
            innerMediaPlayer.stop();
        }
    }

    @Override
    public void pause() throws IllegalStateException {
        if (innerMediaPlayer != null) {
            innerMediaPlayer.pause();
        }
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        if (innerMediaPlayer != null) {
            innerMediaPlayer.prepareAsync();
        }
    }

    @Override
    public void start() throws IllegalStateException {
        if (innerMediaPlayer != null) {
            innerMediaPlayer.start();
        }
    }

    @Override
    public void release() {
        if (innerMediaPlayer != null) {
            innerMediaPlayer.release();
        }
    }

    @Override
    public void reset() {
        if (innerMediaPlayer != null) {
            innerMediaPlayer.reset();
        }
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        if (innerMediaPlayer != null) {
            innerMediaPlayer.seekTo(msec);
        }
    }

    /**
     * When no player exists, getters fall back to 0 for position, duration and size, -1 for audio
     * session and aspect ratio parts, and null for strings and info objects.
     */
    @Override
    public long getCurrentPosition() {
        return innerMediaPlayer != null ? innerMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return innerMediaPlayer != null ? innerMediaPlayer.getDuration() : 0;
    }

    @Override
    public int getVideoWidth() {
        return innerMediaPlayer != null ? innerMediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return innerMediaPlayer != null ? innerMediaPlayer.getVideoHeight() : 0;
    }

    @Override
    public boolean isPlaying() {
        return innerMediaPlayer != null && innerMediaPlayer.isPlaying();
    }

    @Override
    public void setSurface(Surface surface) {
        if (innerMediaPlayer != null) {
            innerMediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (innerMediaPlayer != null) {
            innerMediaPlayer.setScreenOnWhilePlaying(screenOn);
        }
    }

    @Override
    public int getAudioSessionId() {
        return innerMediaPlayer != null ? innerMediaPlayer.getAudioSessionId() : -1;
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        if (innerMediaPlayer != null) {
            innerMediaPlayer.setAudioStreamType(streamtype);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (innerMediaPlayer != null) {
            innerMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        if (innerMediaPlayer != null) {
            innerMediaPlayer.setWakeMode(context, mode);
        }
    }

    @Override
    public String getDataSource() {
        return innerMediaPlayer != null ? innerMediaPlayer.getDataSource() : null;
    }

    /**
     * Each call wraps the current inner media info in a new ProxyMediaInfo.
     */
    @Override
    public HuanMediaInfo getMediaInfo() {
        return innerMediaPlayer != null ? new ProxyMediaInfo(innerMediaPlayer.getMediaInfo()) : null;
    }

    /**
     * Returns null both when no player exists and when the inner player reports null or no tracks,
     * never an empty array. Otherwise each ITrackInfo is wrapped one to one in ProxyTrackInfo at
     * the same index; three inner tracks give a three-element array.
     */
    @Override
    public IHuanTrackInfo[] getTrackInfo() {
        if (innerMediaPlayer == null) {
            return null;
        }
        IHuanTrackInfo[] infos = null;
        ITrackInfo[] trackInfo = innerMediaPlayer.getTrackInfo();
        if (trackInfo != null && trackInfo.length > 0) {
            infos = new IHuanTrackInfo[trackInfo.length];
            for (int i = 0; i < trackInfo.length; i++) {
                infos[i] = new ProxyTrackInfo(trackInfo[i]);
            }
        }
        return infos;
    }

    /**
     * The value given at construction, which may be PV_PLAYER__Auto.
     */
    public int getPlayerType() {
        return playerType;
    }

    /**
     * Maps PV_PLAYER__Auto (0) to PV_PLAYER__IjkMediaPlayer (2) and returns every other value
     * unchanged; for example, 1 stays 1 and 3 stays 3.
     */
    public int getRealPlayerType() {
        return playerType == PV_PLAYER__Auto ? PV_PLAYER__IjkMediaPlayer : playerType;
    }

    @Override
    public void setLooping(boolean looping) {
        if (innerMediaPlayer != null) {
            innerMediaPlayer.setLooping(looping);
        }
    }

    @Override
    public boolean isLooping() {
        return innerMediaPlayer != null && innerMediaPlayer.isLooping();
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
        if (innerMediaPlayer != null) {
            innerMediaPlayer.setKeepInBackground(keepInBackground);
        }
    }

    /**
     * Listener setters register only when both the player and the listener exist, so they must
     * follow a successful init. Passing null leaves any earlier registration in place. The lambdas
     * hand listeners this wrapper rather than the inner player.
     */
    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        if (innerMediaPlayer != null && listener != null) {
            innerMediaPlayer.setOnPreparedListener(iMediaPlayer -> listener.onPrepared(HuanMediaPlayer.this));
        }
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        if (innerMediaPlayer != null && listener != null) {
            innerMediaPlayer.setOnCompletionListener(iMediaPlayer -> listener.onCompletion(HuanMediaPlayer.this));
        }
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        if (innerMediaPlayer != null && listener != null) {
            innerMediaPlayer.setOnBufferingUpdateListener((iMediaPlayer, percent) -> listener.onBufferingUpdate(HuanMediaPlayer.this, percent));
        }
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        if (innerMediaPlayer != null && listener != null) {
            innerMediaPlayer.setOnSeekCompleteListener(iMediaPlayer -> listener.onSeekComplete(HuanMediaPlayer.this));
        }
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        if (innerMediaPlayer != null && listener != null) {
            // All five size values, including the sample aspect ratio pair, pass through
            // unchanged.
            innerMediaPlayer.setOnVideoSizeChangedListener((iMediaPlayer, width, height, sarNum, sarDen)
                    -> listener.onVideoSizeChanged(HuanMediaPlayer.this, width, height, sarNum, sarDen));
        }
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        if (innerMediaPlayer != null && listener != null) {
            innerMediaPlayer.setOnErrorListener((iMediaPlayer, what, extra)
                    -> listener.onError(HuanMediaPlayer.this, what, extra));
        }
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        if (innerMediaPlayer != null && listener != null) {
            innerMediaPlayer.setOnInfoListener((iMediaPlayer, what, extra)
                    -> listener.onInfo(HuanMediaPlayer.this, what, extra));
        }
    }

    @Override
    public void setOnTimedTextListener(OnTimedTextListener listener) {
        // Each timed text is wrapped in a new ProxyTimeText before it reaches the listener.
        if (innerMediaPlayer != null && listener != null) {
            innerMediaPlayer.setOnTimedTextListener((iMediaPlayer, text)
                    -> listener.onTimedText(HuanMediaPlayer.this, new ProxyTimeText(text)));
        }
    }

    @Override
    public int getVideoSarNum() {
        return innerMediaPlayer != null ? innerMediaPlayer.getVideoSarNum() : -1;
    }

    @Override
    public int getVideoSarDen() {
        return innerMediaPlayer != null ? innerMediaPlayer.getVideoSarDen() : -1;
    }

    /**
     * Bridges the caller's IHuanMediaDataSource to the IMediaDataSource type the inner players
     * accept. Every method forwards its arguments, result and any IOException unchanged.
     */
    public static class IjkDataSourceAdapter implements IMediaDataSource {

        @NonNull
        private final IHuanMediaDataSource dataSource;

        public IjkDataSourceAdapter(@NonNull IHuanMediaDataSource dataSource) {
            this.dataSource = dataSource;
        }

        @Override
        public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
            return dataSource.readAt(position, buffer, offset, size);
        }

        @Override
        public long getSize() throws IOException {
            return dataSource.getSize();
        }

        @Override
        public void close() throws IOException {
            dataSource.close();
        }

    }


}
