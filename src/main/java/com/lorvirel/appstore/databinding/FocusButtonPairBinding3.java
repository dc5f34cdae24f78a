/*
 * Abstract holder for two focus buttons, their container, an image and two text views. A subclass
 * resolves these from the layout and passes them in this order to the constructor, which stores
 * each one once in a final field.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.FocusButton;

public abstract class FocusButtonPairBinding3 extends ViewDataBinding {

    @NonNull
    public final FocusButton firstButton;
    @NonNull
    public final FocusButton secondButton;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    /**
     * The two FocusButton and the two TextView arguments share types, so a swapped pair still
     * compiles but binds the wrong view.
     */
    protected FocusButtonPairBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , FocusButton firstButton, FocusButton secondButton, LinearLayout buttonLayout,
        ImageView imageView, TextView titleView, TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.buttonLayout = buttonLayout;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
