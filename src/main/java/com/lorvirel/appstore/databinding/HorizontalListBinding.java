/*
 * Wraps a layout whose only exposed view is a HorizontalGridView, stored once in a final field.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

public abstract class HorizontalListBinding extends ViewDataBinding {
    @NonNull
    public final HorizontalGridView gridView;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable fields it tracks.
     */
    protected HorizontalListBinding(Object parserBase, View root, int localFieldCount
        , HorizontalGridView gridView
    ) {
        super(parserBase, root, localFieldCount);
        this.gridView = gridView;
    }
}
