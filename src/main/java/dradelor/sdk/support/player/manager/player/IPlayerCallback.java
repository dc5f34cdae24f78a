package dradelor.sdk.support.player.manager.player;

import dradelor.sdk.support.player.manager.volume.IPlayerVolume;

/**
 * Told of a player's state changes, errors and volume changes.
 */
public interface IPlayerCallback {
    void onPlayerStatusChanged(PlayerStatus status);

    void onPlayerError(PlayerError error);

    void onPlayerVolumeChanged(IPlayerVolume volume);
}
