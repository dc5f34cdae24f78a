/*
 * Holds the single ImageView of its layout as a public final field, which subclasses set once
 * through the protected constructor along with the base binding state.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding3 extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    protected ImageBinding3(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.imageView = imageView;

    }

}
