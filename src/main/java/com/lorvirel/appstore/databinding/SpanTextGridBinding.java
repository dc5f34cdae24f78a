/*
 * Exposes a span text view and a load-more vertical grid as final fields, and keeps protected
 * slots for a CategoryViewModel and a CategoryFragment that subclasses assign.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalLoadMoreGridView;

import com.lorvirel.appstore.newUI.detail.CategoryFragment;
import com.lorvirel.appstore.viewmodel.CategoryViewModel;
import com.lorvirel.widget.span.SpanTextView;

public abstract class SpanTextGridBinding extends ViewDataBinding {
  protected CategoryViewModel viewModel;

  /**
   * Typed as CategoryFragment; with no accessor here, only subclasses can set or read it.
   */
  protected CategoryFragment listModel;

  @NonNull
  public final SpanTextView spanText;

  @NonNull
  public final VerticalLoadMoreGridView gridView;

  protected SpanTextGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpanTextView spanText, VerticalLoadMoreGridView gridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spanText = spanText;
    this.gridView = gridView;
  }
}
