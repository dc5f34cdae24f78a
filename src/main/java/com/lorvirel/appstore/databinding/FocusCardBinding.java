/*
 * Holds direct references to the views of a card layout: a FocusButton, a bubble text, the card's
 * rounded container, seven rounded frame layouts, a cover image, and title, subtitle and price
 * text views. Subclasses find these views in an inflated layout and pass them to the constructor,
 * which stores each one exactly once. Callers then read the public final fields. No variables or
 * bind logic live here.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so an instance only exists through a subclass that supplies the found views.
 */
public abstract class FocusCardBinding extends ViewDataBinding {

    @NonNull
    public final com.lorvirel.appstore.widget.FocusButton button;

    @NonNull
    public final com.lorvirel.widget.bubbleView.BubbleTextView bubbleText;

    @NonNull
    public final com.lorvirel.widget.round.RoundConstraintLayout cardLayout;

    @NonNull
    public final com.lorvirel.widget.round.RoundFrameLayout frameLayout1;

    @NonNull
    public final com.lorvirel.widget.round.RoundFrameLayout frameLayout2;

    @NonNull
    public final com.lorvirel.widget.round.RoundFrameLayout frameLayout3;

    @NonNull
    public final com.lorvirel.widget.round.RoundFrameLayout frameLayout4;

    @NonNull
    public final com.lorvirel.widget.round.RoundFrameLayout frameLayout5;

    @NonNull
    public final com.lorvirel.widget.round.RoundFrameLayout frameLayout6;

    @NonNull
    public final com.lorvirel.widget.round.RoundFrameLayout frameLayout7;

    @NonNull
    public final com.lorvirel.widget.round.RoundedImageView coverImage;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView subtitleText;

    @NonNull
    public final android.widget.TextView priceText;

    /**
     * Each parameter is assigned to the field of the same name. Swapping two RoundFrameLayout
     * arguments in a subclass would still compile but point frameLayout fields at the wrong views.
     */
    protected FocusCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lorvirel.appstore.widget.FocusButton button, com.lorvirel.widget.bubbleView.BubbleTextView bubbleText,
            com.lorvirel.widget.round.RoundConstraintLayout cardLayout,
            com.lorvirel.widget.round.RoundFrameLayout frameLayout1,
            com.lorvirel.widget.round.RoundFrameLayout frameLayout2,
            com.lorvirel.widget.round.RoundFrameLayout frameLayout3,
            com.lorvirel.widget.round.RoundFrameLayout frameLayout4,
            com.lorvirel.widget.round.RoundFrameLayout frameLayout5,
            com.lorvirel.widget.round.RoundFrameLayout frameLayout6,
            com.lorvirel.widget.round.RoundFrameLayout frameLayout7,
            com.lorvirel.widget.round.RoundedImageView coverImage, android.widget.TextView titleText, android.widget.TextView subtitleText
, android.widget.TextView priceText
    ) {
        // Hands the component, root and count of observed local fields to ViewDataBinding before
        // any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.bubbleText = bubbleText;
        this.cardLayout = cardLayout;
        this.frameLayout1 = frameLayout1;
        this.frameLayout2 = frameLayout2;
        this.frameLayout3 = frameLayout3;
        this.frameLayout4 = frameLayout4;
        this.frameLayout5 = frameLayout5;
        this.frameLayout6 = frameLayout6;
        this.frameLayout7 = frameLayout7;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }
}
