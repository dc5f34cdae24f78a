/*
 * Holds the one vertical grid view of its layout in a final field, assigned once by the protected
 * constructor that subclasses call with the found view.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

public abstract class GridBinding2 extends ViewDataBinding {
  @NonNull
  public final VerticalGridView gridView;

  protected GridBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalGridView gridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
  }
}
