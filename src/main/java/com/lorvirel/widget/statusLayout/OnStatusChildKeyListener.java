package com.lorvirel.widget.statusLayout;

import android.view.View;

/**
 * Key presses on a status layout's click view; true consumes the key.
 */
public interface OnStatusChildKeyListener {

    boolean onKey(View view, int keyCode);
}
