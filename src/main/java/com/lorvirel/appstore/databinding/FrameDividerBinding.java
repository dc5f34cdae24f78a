/*
 * Abstract holder for a FrameLayout container and a divider view, stored once by the constructor
 * that a subclass calls with the views it resolved.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameDividerBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final View divider;
    protected FrameDividerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container, View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.divider = divider;
    }

}
