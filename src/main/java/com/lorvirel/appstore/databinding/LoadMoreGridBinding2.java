/*
 * Keeps a load-more vertical grid and an empty-state text view of one layout as final fields, set
 * by the protected constructor.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalLoadMoreGridView;

import com.lorvirel.appstore.viewmodel.PayOrderViewModel;

public abstract class LoadMoreGridBinding2 extends ViewDataBinding {
  @NonNull
  public final VerticalLoadMoreGridView gridView;

  @NonNull
  public final TextView emptyText;

  /**
   * A PayOrderViewModel slot with no accessor here; only subclasses can set or read it.
   */
  protected PayOrderViewModel viewModel;

  protected LoadMoreGridBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalLoadMoreGridView gridView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
    this.emptyText = emptyText;
  }
}
