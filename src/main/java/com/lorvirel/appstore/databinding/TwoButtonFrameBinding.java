/*
 * Holds a left and a right FocusButton and a FrameLayout container from one layout as public final
 * fields. A subclass assigns them once through the protected constructor, alongside the base
 * binding state.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.FocusButton;

public abstract class TwoButtonFrameBinding extends ViewDataBinding {

    @NonNull
    public final FocusButton leftButton;

    @NonNull
    public final FocusButton rightButton;

    @NonNull
    public final FrameLayout container;

    protected TwoButtonFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, FocusButton leftButton, FocusButton rightButton, FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.leftButton = leftButton;

        this.rightButton = rightButton;

        this.container = container;

    }

}
