package dradelor.sdk.support.player.manager.volume;

/**
 * Volume of a player's two channels, 0..1.
 */
public interface IPlayerVolume {
    float getLeftVolume();

    float getRightVolume();
}
