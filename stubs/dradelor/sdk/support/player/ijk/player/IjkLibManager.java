// Stand-in for the vendor EsKit SDK's IjkLibManager (loads the ijk player's native libraries). The
// ijkplayer stand-in (stubs/tv/danmaku/ijk) plays through android.media.MediaPlayer and needs no
// native library, so loading always succeeds at once.
package dradelor.sdk.support.player.ijk.player;

import android.content.Context;

public class IjkLibManager {
    private static final IjkLibManager INSTANCE = new IjkLibManager();
    private boolean loaded;

    public static IjkLibManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public boolean isLibraryLoaded() {
        return loaded;
    }

    public void loadLibrary(IIjkLibLoadCallback callback) {
        loaded = true;
        if (callback != null) {
            callback.onLibraryLoadSuccess();
        }
    }

    public interface IIjkLibLoadCallback {
        void onLibraryLoadSuccess();

        void onLibraryLoadError(Throwable t);
    }
}
