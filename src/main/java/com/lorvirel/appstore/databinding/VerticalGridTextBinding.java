/*
 * Keeps a title text view and a vertical grid view of one layout in final fields, set once by the
 * protected constructor after the base binding; nothing is bound from a model here.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

public abstract class VerticalGridTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final VerticalGridView gridView;

  protected VerticalGridTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, VerticalGridView gridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.gridView = gridView;
  }
}
