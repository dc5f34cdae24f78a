/*
 * Abstract binding holding a TvRecyclerView and a ViewStubProxy, both set once by a subclass; the
 * proxy's inflated root and binding exist only after its stub has been inflated.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TvRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final com.owen.tvrecyclerview.widget.TvRecyclerView recyclerView;
    @NonNull
    public final androidx.databinding.ViewStubProxy stub;

  protected TvRecyclerBinding(Object bindingComponent, View root, int localFieldCount, 
        @NonNull com.owen.tvrecyclerview.widget.TvRecyclerView recyclerView,
        @NonNull androidx.databinding.ViewStubProxy stub) {
      super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.stub = stub;
    }
  }
