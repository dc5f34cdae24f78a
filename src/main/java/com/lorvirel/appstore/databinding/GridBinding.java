/*
 * Abstract binding that exposes an icon, a title and a leanback VerticalGridView. It has no model
 * variable, so callers work with these three views directly.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

public abstract class GridBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final VerticalGridView gridView;

  protected GridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleText, VerticalGridView gridView) {
    // The base class is set up first, then the three final view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleText = titleText;
    this.gridView = gridView;
  }
}
