/*
 * Abstract base that stores one ComponentRecyclerView, found by a subclass in its layout, as a
 * public final field; the constructor forwards the rest to ViewDataBinding.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerBinding extends ViewDataBinding {

    @NonNull
    public final com.lorvirel.appstore.binding.component.ComponentRecyclerView recyclerView;

    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lorvirel.appstore.binding.component.ComponentRecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
