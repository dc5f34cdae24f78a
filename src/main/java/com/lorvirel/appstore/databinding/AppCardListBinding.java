/*
 * Abstract data-binding base for a card layout: a subclass hands nine views it has already found
 * to the constructor, which keeps them in public final fields for callers to use directly. Two
 * nullable AlertDialog values, firstItem and secondItem, are binding variables. Their setters are
 * abstract, so storing a value and refreshing the views is left to the subclass, while the getters
 * here only read the protected fields.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.appstore.widget.dialog.AlertDialog;
import com.lorvirel.widget.round.RoundedImageView;
import com.lorvirel.widget.span.SpanTextView;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

/**
 * Binding of the app detail dialog: a card with image and text, a recycler list and three buttons; AppDetailBinding2 builds it.
 */
public abstract class AppCardListBinding extends ViewDataBinding {
    @NonNull
    public final FocusButton actionButton;
    @NonNull
    public final FocusButton primaryButton;
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final RoundedImageView cardImage;
    @NonNull
    public final TvRecyclerView recyclerList;
    @NonNull
    public final TextView cardText;
    @NonNull
    public final FocusButton secondaryButton;
    @NonNull
    public final SpanTextView spanText;
    /**
     * Protected so the subclass setter can assign it, and null until setSecondItem has run.
     */
    @Nullable
    protected AlertDialog secondItem;
    @Nullable
    protected AlertDialog firstItem;

    /**
     * Views are assigned by parameter position, so a subclass must pass them in exactly this
     * order; localFieldCount goes to ViewDataBinding unchanged.
     */
    protected AppCardListBinding(Object bindingComponent, View root, int localFieldCount, FocusButton actionButton, FocusButton primaryButton, ConstraintLayout cardLayout, ImageView backgroundImage, RoundedImageView cardImage, TvRecyclerView recyclerList, TextView cardText, FocusButton secondaryButton, SpanTextView spanText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.primaryButton = primaryButton;
        this.cardLayout = cardLayout;
        this.backgroundImage = backgroundImage;
        this.cardImage = cardImage;
        this.recyclerList = recyclerList;
        this.cardText = cardText;
        this.secondaryButton = secondaryButton;
        this.spanText = spanText;
    }

    public abstract void setFirstItem(@Nullable AlertDialog firstItem);

    @Nullable
    public AlertDialog getSecondItem() {
        return secondItem;
    }

    public abstract void setSecondItem(@Nullable AlertDialog secondItem);

    @Nullable
    public AlertDialog getFirstItem() {
        // Returns null until setFirstItem has supplied a dialog.
        return firstItem;
    }
}
