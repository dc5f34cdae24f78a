/*
 * Abstract binding exposing a HorizontalGridView and a ConstraintLayout as non-null fields; it
 * declares no variables, so the grid is filled through gridView directly rather than through bound
 * data.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

public abstract class GridPageBinding extends ViewDataBinding {
    @NonNull
    public final HorizontalGridView gridView;
    @NonNull
    public final ConstraintLayout rootLayout;

    protected GridPageBinding(Object _bindingComponent, View _root, int _localFieldCount, HorizontalGridView gridView, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gridView = gridView;
        this.rootLayout = rootLayout;
    }
}
