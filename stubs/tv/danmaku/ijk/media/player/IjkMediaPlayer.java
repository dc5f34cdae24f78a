// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer. The native ijk engine can't
// load here, so playback is handed to android.media.MediaPlayer (through AndroidMediaPlayer); the
// ijk-only calls (options, log level) do nothing.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer extends AndroidMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    public static final int IJK_LOG_ERROR = 6;

    public static void native_setLogLevel(int level) {
    }

    public void setOption(int category, String name, String value) {
    }

    public void setOption(int category, String name, long value) {
    }

    @Override
    public MediaInfo getMediaInfo() {
        MediaInfo info = super.getMediaInfo();
        info.mMediaPlayerName = "ijkplayer";
        return info;
    }
}
