/*
 * Shares one stateless hover listener, so a pointer entering a focusable view moves focus onto it.
 * Hover then drives the same focus styling as key navigation.
 */
package com.lorvirel.widget;

import android.view.MotionEvent;
import android.view.View;

public class GenericMotionUtil {
    private static final View.OnGenericMotionListener listener = (v, event) -> {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_HOVER_ENTER) {
            if (v.isFocusable()) {
                v.requestFocus();
            }
        }
        // Returning false leaves the event unconsumed, so the view's normal hover handling still
        // runs.
        return false;
    };

    public static void setOnGenericMotionListener(View v) {
        try {
            if (v != null) {
                v.setOnGenericMotionListener(listener);
            }
        } catch (Error error) {
            error.printStackTrace();
        }
    }
}
