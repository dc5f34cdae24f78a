package dradelor.sdk.support.ad;

import tv.scene.ad.opensdk.core.player.listener.IAdCorePlayerShell;

/**
 * A player the ad layer hands to the ad SDK to play its video ads on; a play that hasn't started
 * within the timeout (ms) counts as failed.
 */
public interface IADMediaPlayer extends IAdCorePlayerShell {
    void setTimeout(int timeout);
}
