/*
 * Base binding for a layout holding one load-more vertical grid view, with a protected
 * SearchFragment presenter for subclasses to bind from. The constructor only stores the grid.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalLoadMoreGridView;

import com.lorvirel.appstore.newUI.detail.SearchFragment;

public abstract class GridBinding5 extends ViewDataBinding {

  @NonNull
  public final VerticalLoadMoreGridView gridView;

  protected SearchFragment presenter;

  protected GridBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalLoadMoreGridView gridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
  }
}
