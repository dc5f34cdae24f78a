package com.lorvirel.widget.statusLayout;

import android.view.View;

/**
 * Clicks on the click view of the empty, error and a custom status layout.
 */
public interface OnStatusChildClickListener {

    void onEmptyChildClick(View view);

    void onErrorChildClick(View view);

    void onCustomerChildClick(View view);
}
