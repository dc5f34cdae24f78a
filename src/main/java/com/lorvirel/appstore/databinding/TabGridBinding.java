/*
 * Holds a FrameLayout container and a TabVerticalGridView from one layout as public final fields.
 * Subclasses pass both views to the protected constructor once, along with the base binding state.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.TabVerticalGridView;

public abstract class TabGridBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TabVerticalGridView gridView;

    protected TabGridBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, TabVerticalGridView gridView
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.container = container;

        this.gridView = gridView;

    }

}
