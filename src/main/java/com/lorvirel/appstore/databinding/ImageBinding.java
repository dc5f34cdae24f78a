/*
 * Abstract data-binding holder exposing a single ImageView, with no bound variable.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    /**
     * Stores the one ImageView passed by the subclass; the first three arguments go unchanged to
     * ViewDataBinding.
     */
    protected ImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
