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
    public final FocusButton firstButton;
    @NonNull
    public final FocusButton secondButton;
    @NonNull
    public final VerticalGridView verticalGridView;

    protected DualButtonGridBinding(Object bindingComponent, View root, int localFieldCount, FocusButton firstButton, FocusButton secondButton, VerticalGridView verticalGridView) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.verticalGridView = verticalGridView;
    }
}
