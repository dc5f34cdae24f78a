/*
 * Abstract binding for a product card: primary and secondary FocusButtons, a rounded cover image,
 * title, subtitle and price texts, and a RoundConstraintLayout container. It declares no variables
 * or setters, so the texts, the cover and the buttons are handled through these public fields by
 * code outside this class. The constructor stores the seven views in the given order.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class ProductCardBinding extends ViewDataBinding {
    @NonNull
    public final FocusButton buttonPrimary;
    @NonNull
    public final FocusButton buttonSecondary;
    @NonNull
    public final RoundedImageView cover;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final RoundConstraintLayout container;

    protected ProductCardBinding(Object _bindingComponent, View _root, int _localFieldCount, FocusButton buttonPrimary, FocusButton buttonSecondary, RoundedImageView cover, TextView titleText, TextView subtitleText, TextView priceText, RoundConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.cover = cover;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.container = container;
    }
}
