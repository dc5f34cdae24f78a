/*
 * Reads the pixel width and height from the display metrics of the given context's resources, so a
 * null context throws NullPointerException.
 */
package dradelor.sdk.support.player.manager.utils;

import android.content.Context;

/**
 * Screen size in pixels.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
