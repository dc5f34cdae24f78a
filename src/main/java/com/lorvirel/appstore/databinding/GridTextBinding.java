/*
 * Base binding exposing a title TextView and a leanback VerticalGridView. The concrete subclass
 * supplies them in that constructor order, and they are stored in final fields for direct use.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

public abstract class GridTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final VerticalGridView gridView;

  protected GridTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, VerticalGridView gridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.gridView = gridView;
  }
}
