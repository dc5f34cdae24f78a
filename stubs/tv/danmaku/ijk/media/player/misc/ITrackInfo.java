// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.misc.ITrackInfo.
package tv.danmaku.ijk.media.player.misc;

public interface ITrackInfo {
    int getTrackType();
}
