/*
 * Holds the single TabVerticalGridView of its layout for subclasses; the constructor passes the
 * component, root and field count on to ViewDataBinding and stores the grid.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TabGridBinding2 extends ViewDataBinding {
  // views
  @NonNull
  public final androidx.leanback.widget.TabVerticalGridView tabGrid;

  protected TabGridBinding2(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.leanback.widget.TabVerticalGridView tabGrid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabGrid = tabGrid;
  }
}
