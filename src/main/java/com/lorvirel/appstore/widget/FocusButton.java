/*
 * A ZoomButton; only the three-argument constructor makes it focusable in touch mode, because the
 * two-argument one does not delegate to it.
 */
package com.lorvirel.appstore.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvirel.widget.ZoomButton;

public class FocusButton extends ZoomButton {
    public FocusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusableInTouchMode(true);
    }

}
