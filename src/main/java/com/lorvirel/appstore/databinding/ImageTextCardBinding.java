/*
 * Holds the views of a rounded card, passed in by the subclass constructor: an icon ImageView and
 * title and subtitle TextViews inside a RoundConstraintLayout. It has no bound variable, so the
 * card is filled by code that holds these public fields.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.lorvirel.widget.round.RoundConstraintLayout;

/**
 * Binding of a card with an icon and two lines of text; RoundItemBinding builds it.
 */
public abstract class ImageTextCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RoundConstraintLayout cardLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * localFieldCount goes straight to ViewDataBinding, which uses it as the number of observed
     * fields.
     */
    protected ImageTextCardBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, RoundConstraintLayout cardLayout, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.cardLayout = cardLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
