/*
 * Holds a layout's FrameLayout container and ProgressBar as public final fields. A subclass
 * supplies both once through the protected constructor, together with the base binding state.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressFrameBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ProgressBar progressBar;

    protected ProgressFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.container = container;

        this.progressBar = progressBar;

    }

}
