/*
 * Declares typed references to a page title TextView and a leanback VerticalGridView. A subclass
 * passes both through the protected constructor, which stores them after the ViewDataBinding
 * setup.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

public abstract class GridPageBinding3 extends ViewDataBinding {
  // views
  @NonNull
  public final TextView titleText;
  @NonNull
  public final VerticalGridView verticalGrid;

  protected GridPageBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, VerticalGridView verticalGrid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.verticalGrid = verticalGrid;
  }
}
