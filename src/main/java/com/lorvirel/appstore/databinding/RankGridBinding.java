/*
 * Abstract base binding holding one RankHorizontalGridView as a public final field. The
 * constructor forwards the component, root and variable id to ViewDataBinding and then stores the
 * grid.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.RankHorizontalGridView;

public abstract class RankGridBinding extends ViewDataBinding {

    @NonNull
    public final RankHorizontalGridView rankGrid;

    protected RankGridBinding(Object bindingComponent, View root,
                              int variableId, RankHorizontalGridView rankGrid) {
        super(bindingComponent, root, variableId);
        this.rankGrid = rankGrid;
    }
}
