/*
 * Abstract data-binding holder with a FrameLayout container, an ImageView and a
 * CreditActiveActivity variable.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.newUI.CreditActiveActivity;

public abstract class CreditActiveBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView image;
    /**
     * Holds the activity itself as a layout variable; it is null until a subclass or same-package
     * code assigns it.
     */
    protected CreditActiveActivity mActivity;

    protected CreditActiveBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.image = image;
    }
}
