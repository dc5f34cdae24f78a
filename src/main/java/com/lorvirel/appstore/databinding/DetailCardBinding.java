/*
 * Abstract binding for a detail card with two focus buttons, two rounded images and title,
 * subtitle and detail texts, held as final public fields that a subclass sets once; it carries no
 * data variables.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DetailCardBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.lorvirel.appstore.widget.FocusButton firstButton;
    @NonNull
    public final com.lorvirel.appstore.widget.FocusButton secondButton;
    @NonNull
    public final com.lorvirel.widget.round.RoundedImageView firstImage;
    @NonNull
    public final com.lorvirel.widget.round.RoundedImageView secondImage;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView detailText;

    /**
     * Arguments come in runs of the same type (two buttons, two images, then three texts), so a
     * subclass must keep this exact order; a swap compiles but binds each view to its neighbour's
     * field.
     */
    protected DetailCardBinding(Object bindingComponent, View root, int localFieldCount, 
        @NonNull com.lorvirel.appstore.widget.FocusButton firstButton,
        @NonNull com.lorvirel.appstore.widget.FocusButton secondButton,
        @NonNull com.lorvirel.widget.round.RoundedImageView firstImage,
        @NonNull com.lorvirel.widget.round.RoundedImageView secondImage,
        @NonNull android.widget.TextView titleText,
        @NonNull android.widget.TextView subtitleText,
        @NonNull android.widget.TextView detailText) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }
  }
