/*
 * Holds a grid page made of two FocusButtons and a leanback VerticalGridView, passed in by the
 * subclass constructor. It has no bound variable and only keeps the three views as final public
 * fields for the screen to use.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;
import com.lorvirel.appstore.widget.FocusButton;

/**
 * Binding of a grid page with two buttons; CategoryPanelBinding builds it.
 */
public abstract class DualButtonGridBinding extends ViewDataBinding {
    @NonNull
    public final FocusButton primaryButton;
    @NonNull
    public final FocusButton secondaryButton;
    @NonNull
    public final VerticalGridView verticalGrid;

    protected DualButtonGridBinding(Object bindingComponent, View root, int localFieldCount, FocusButton primaryButton, FocusButton secondaryButton, VerticalGridView verticalGrid) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.verticalGrid = verticalGrid;
    }
}
