/*
 * Fails fast on null arguments; checkNotNull returns its argument, so a check and an assignment
 * fit in one expression.
 */
package dradelor.sdk.support.player.manager.utils;

/**
 * Argument checks of the player layer.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
