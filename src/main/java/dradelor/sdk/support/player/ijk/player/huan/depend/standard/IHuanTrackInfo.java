package dradelor.sdk.support.player.ijk.player.huan.depend.standard;

/**
 * One track (video, audio, subtitle...) of the media played.
 */
public interface IHuanTrackInfo {
    int getTrackType();
}
