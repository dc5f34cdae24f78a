/*
 * Abstract data-binding base that keeps two buttons, an icon, a title and a leanback vertical grid
 * in public final fields set once by the constructor; with no binding variables, callers fill
 * these views themselves.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundedImageView;

/**
 * Binding of a dialog with an icon, a title, a grid and two buttons; ButtonGridBinding2 builds it.
 */
public abstract class ButtonGridBinding extends ViewDataBinding {
    @NonNull
    public final FocusButton primaryButton;
    @NonNull
    public final FocusButton secondaryButton;
    @NonNull
    public final RoundedImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final VerticalGridView verticalGrid;

    /**
     * Assignment is by position, so the subclass call must list the views in exactly this order;
     * localFieldCount passes straight to ViewDataBinding.
     */
    protected ButtonGridBinding(Object bindingComponent, View root, int localFieldCount, FocusButton primaryButton, FocusButton secondaryButton, RoundedImageView iconImage, TextView titleText, VerticalGridView verticalGrid) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.verticalGrid = verticalGrid;
    }
}
