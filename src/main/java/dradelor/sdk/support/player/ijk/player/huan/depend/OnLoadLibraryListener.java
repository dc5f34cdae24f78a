package dradelor.sdk.support.player.ijk.player.huan.depend;

/**
 * Told once the player's native library is ready (the player can be used) or could not be loaded.
 */
public interface OnLoadLibraryListener {
    void onLibraryLoadSuccess();

    void onLibraryLoadError(String message);
}
