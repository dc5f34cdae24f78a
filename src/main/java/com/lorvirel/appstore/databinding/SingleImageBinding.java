/*
 * Abstract base keeping one ImageView, supplied by a subclass, as a public final field after
 * forwarding the rest to ViewDataBinding.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView image;

    protected SingleImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
}
