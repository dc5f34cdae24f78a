/*
 * Fans one player event out to a list of IPlayerCallback objects, with one static method per event
 * kind, and calls the callbacks in list order. Each call sits in its own try block, so the loop
 * always reaches the end of the list.
 */
package dradelor.sdk.support.player.manager.callback;

import java.util.List;

import dradelor.sdk.support.player.manager.player.IPlayerCallback;
import dradelor.sdk.support.player.manager.player.PlayerError;
import dradelor.sdk.support.player.manager.player.PlayerStatus;
import dradelor.sdk.support.player.manager.volume.IPlayerVolume;

/**
 * Tells every callback of a player; a failing callback doesn't keep the others from hearing it.
 */
public final class CallbackNotifier {
    /**
     * Holds only static methods, so the private constructor keeps it from being instantiated.
     */
    private CallbackNotifier() {
    }

    public static void notifyPlayerStatusChanged(List<IPlayerCallback> callbacks, PlayerStatus status) {
        // A null list throws NullPointerException before any callback runs, and an empty list
        // notifies no one.
        for (IPlayerCallback callback : callbacks) {
            try {
                callback.onPlayerStatusChanged(status);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void notifyPlayerErrorChanged(List<IPlayerCallback> callbacks, PlayerError error) {
        for (IPlayerCallback callback : callbacks) {
            try {
                callback.onPlayerError(error);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void notifyPlayerVolumeChanged(List<IPlayerCallback> callbacks, IPlayerVolume volume) {
        for (IPlayerCallback callback : callbacks) {
            try {
                callback.onPlayerVolumeChanged(volume);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
