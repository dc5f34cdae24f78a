/*
 * Holds the view references for a layout with two focus buttons, a rounded cover image and a
 * title. Subclasses that map the layout pass the views in once through the constructor, and
 * callers read them from the public final fields.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class ButtonImageTextBinding extends ViewDataBinding {

    @NonNull
    public final FocusButton leftButton;

    @NonNull
    public final FocusButton rightButton;

    @NonNull
    public final RoundedImageView coverImage;

    @NonNull
    public final TextView titleText;

    protected ButtonImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount, FocusButton leftButton, FocusButton rightButton, RoundedImageView coverImage, TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.leftButton = leftButton;

        this.rightButton = rightButton;

        this.coverImage = coverImage;

        this.titleText = titleText;

    }

}
