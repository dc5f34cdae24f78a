/*
 * Adapts an ijk IMediaDataSource to the Huan IHuanMediaDataSource interface by forwarding close,
 * getSize and readAt unchanged to the source fixed at construction.
 * ProxyMediaPlayer.IjkDataSourceAdapter does the reverse conversion.
 */
package dradelor.sdk.support.player.ijk.player.huan.depend.proxy;

import androidx.annotation.NonNull;

import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanMediaDataSource;

import java.io.IOException;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class ProxyMediaDataSource implements IHuanMediaDataSource{

    private final IMediaDataSource source;
    public ProxyMediaDataSource(@NonNull IMediaDataSource source){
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
        // Whatever count or IOException the ijk source produces reaches the caller unchanged.
        return source.readAt(position, buffer, offset, size);
    }
}
