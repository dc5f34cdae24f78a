/*
 * Holds typed references to the thirteen views of an ad card layout so callers reach them directly
 * instead of looking them up. A concrete subclass maps the layout and passes each view to the
 * constructor, which stores it once in a final public field; the base ViewDataBinding handles
 * rebinding. No model field is declared, so the card's content is set by whoever holds the
 * binding.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.ad.widget.AdView;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundFrameLayout;

public abstract class AdCardBinding extends ViewDataBinding {
    /**
     * Every view field is final and marked non-null, so a subclass must supply each view the
     * constructor asks for.
     */
    @NonNull
    public final AdView adView;
    @NonNull
    public final FocusButton actionButton;
    @NonNull
    public final RoundFrameLayout roundFrame;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final RoundConstraintLayout roundLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView extraText;

    /**
     * The first three arguments go unchanged to ViewDataBinding, which reads localFieldCount as
     * the number of observable fields to track. The views follow in field order. Two are
     * ImageViews and five are TextViews, so a subclass that swaps two of them still compiles but
     * wires the wrong view.
     */
    protected AdCardBinding(Object parserBase, View root, int localFieldCount
        , AdView adView
        , FocusButton actionButton
        , RoundFrameLayout roundFrame
        , ImageView icon
        , ImageView badge
        , RoundConstraintLayout roundLayout
        , ProgressBar progressBar
        , TextView nameText
        , TextView subtitleText
        , TextView detailText
        , TextView priceText
        , TextView tagText
        , TextView extraText
    ) {
        super(parserBase, root, localFieldCount);
        this.adView = adView;
        this.actionButton = actionButton;
        this.roundFrame = roundFrame;
        this.icon = icon;
        this.badge = badge;
        this.roundLayout = roundLayout;
        this.progressBar = progressBar;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.priceText = priceText;
        this.tagText = tagText;
        this.extraText = extraText;
    }
}
