/*
 * Gives typed access to a title label and a vertical grid that loads more items. A concrete
 * subclass passes both once through the protected constructor, and the fields stay final after
 * that.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalLoadMoreGridView;

public abstract class GridBinding4 extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final VerticalLoadMoreGridView gridView;

  protected GridBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, VerticalLoadMoreGridView gridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.gridView = gridView;
  }
}
