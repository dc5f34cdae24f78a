/*
 * Abstract base binding holding a title, a subtitle and a TabVerticalGridView as public final
 * fields. ItemTabGridBinding fills these fields from its mapped bindings array.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.TabVerticalGridView;

public abstract class TabGridBinding4 extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TabVerticalGridView tabGrid;

    /**
     * titleView and subtitleView share a type, so only the caller's argument order keeps them
     * apart.
     */
    protected TabGridBinding4(Object bindingComponent, View root,
                              int variableId, TextView titleView,
                              TextView subtitleView, TabVerticalGridView tabGrid) {
        super(bindingComponent, root, variableId);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.tabGrid = tabGrid;
    }
}
