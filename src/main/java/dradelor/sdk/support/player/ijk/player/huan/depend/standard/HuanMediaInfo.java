package dradelor.sdk.support.player.ijk.player.huan.depend.standard;

/**
 * What the engine tells of the media it plays.
 */
public interface HuanMediaInfo {
    String getMediaPlayerName();
}
