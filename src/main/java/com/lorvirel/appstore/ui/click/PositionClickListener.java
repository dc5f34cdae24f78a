package com.lorvirel.appstore.ui.click;

import android.view.View;

/**
 * Click listener of a binding: forwards each click, with the position it was made for, to the
 * binding's callback.
 */
public final class PositionClickListener implements View.OnClickListener {
    private final PositionClickCallback callback;
    private final int position;

    public PositionClickListener(PositionClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onPositionClick(position, view);
    }

    public interface PositionClickCallback {
        void onPositionClick(int position, View view);
    }
}
