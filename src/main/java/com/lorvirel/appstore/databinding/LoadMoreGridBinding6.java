/*
 * Wraps a layout whose only exposed view is a vertical load-more grid, set once by the
 * constructor.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalLoadMoreGridView;

import com.lorvirel.appstore.newUI.detail.SearchVideoFragment;

public abstract class LoadMoreGridBinding6 extends ViewDataBinding {
  @NonNull
  public final VerticalLoadMoreGridView gridView;

  /**
   * Holds a search video fragment for subclass use; this class never assigns it.
   */
  protected SearchVideoFragment adapter;

  protected LoadMoreGridBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalLoadMoreGridView gridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
  }
}
