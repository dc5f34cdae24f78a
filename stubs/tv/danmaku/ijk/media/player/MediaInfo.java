// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.MediaInfo: the name of the player that plays.
package tv.danmaku.ijk.media.player;

public class MediaInfo {
    public String mMediaPlayerName;
}
