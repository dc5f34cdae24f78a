/*
 * Adapts an ijk ITrackInfo to IHuanTrackInfo by passing the wrapped info's track type straight
 * through.
 */
package dradelor.sdk.support.player.ijk.player.huan.depend.proxy;

import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanTrackInfo;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * Exposes an ijk ITrackInfo as IHuanTrackInfo.
 */
public class ProxyTrackInfo implements IHuanTrackInfo {
    private final ITrackInfo info;

    public ProxyTrackInfo(ITrackInfo info) {
        this.info = info;
    }

    @Override
    public int getTrackType() {
        // Built with a null info, this call throws NullPointerException.
        return info.getTrackType();
    }
}
