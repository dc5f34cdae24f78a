package dradelor.sdk.support.player.ijk.player.huan.depend.proxy;

import dradelor.sdk.support.player.ijk.player.huan.depend.standard.HuanMediaInfo;

import tv.danmaku.ijk.media.player.MediaInfo;

/**
 * Exposes an ijk MediaInfo as HuanMediaInfo; a null info gives a null name.
 */
public class ProxyMediaInfo implements HuanMediaInfo {
    private final MediaInfo info;

    public ProxyMediaInfo(MediaInfo info) {
        this.info = info;
    }

    @Override
    public String getMediaPlayerName() {
        return info == null ? null : info.mMediaPlayerName;
    }
}
