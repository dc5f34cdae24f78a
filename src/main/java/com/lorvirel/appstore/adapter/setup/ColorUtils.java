/*
 * Parses a color string and wraps the resulting color int in a solid ColorDrawable.
 */
package com.lorvirel.appstore.adapter.setup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public class ColorUtils {

    public static ColorDrawable createColorDrawable(String colorString) {
        // Color.parseColor throws IllegalArgumentException when the string is not a recognized
        // color, and that exception reaches the caller.
        final int color = Color.parseColor(colorString);
        return new ColorDrawable(color);
    }
}
