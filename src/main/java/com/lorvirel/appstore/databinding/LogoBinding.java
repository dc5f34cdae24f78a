/*
 * Abstract data-binding holder with a rounded logo image, a RoundConstraintLayout and a String
 * title variable.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class LogoBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView logoImage;
    @NonNull
    public final RoundConstraintLayout logoLayout;
    /**
     * The title is a plain String variable, null until a subclass or same-package code sets it; no
     * setter is declared here.
     */
    protected String mTitle;

    protected LogoBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView logoImage, RoundConstraintLayout logoLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.logoLayout = logoLayout;
    }
}
