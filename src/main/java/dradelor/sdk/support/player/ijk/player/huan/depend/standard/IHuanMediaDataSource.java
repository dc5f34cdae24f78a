package dradelor.sdk.support.player.ijk.player.huan.depend.standard;

import java.io.IOException;

/**
 * Media bytes handed to the player from the app instead of a path or URI.
 */
public interface IHuanMediaDataSource {
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
