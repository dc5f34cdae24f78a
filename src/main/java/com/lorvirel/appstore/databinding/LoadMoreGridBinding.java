/*
 * Abstract binding pairing a text view with a load-more vertical grid, both final fields that a
 * subclass passes in once after the ViewDataBinding base constructor runs.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoadMoreGridBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final androidx.leanback.widget.VerticalLoadMoreGridView gridView;

  protected LoadMoreGridBinding(Object bindingComponent, View root, int localFieldCount, 
        @NonNull android.widget.TextView emptyText,
        @NonNull androidx.leanback.widget.VerticalLoadMoreGridView gridView) {
      super(bindingComponent, root, localFieldCount);
        this.emptyText = emptyText;
        this.gridView = gridView;
    }
  }
