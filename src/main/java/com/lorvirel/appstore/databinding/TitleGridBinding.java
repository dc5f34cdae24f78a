/*
 * Holds a title text view above a VerticalLoadMoreGridView for subclasses; the constructor passes
 * the component, root and field count on to ViewDataBinding and stores both views.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalLoadMoreGridView;

public abstract class TitleGridBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final VerticalLoadMoreGridView gridView;

  protected TitleGridBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.TextView titleText
    , VerticalLoadMoreGridView gridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.gridView = gridView;
  }
}
