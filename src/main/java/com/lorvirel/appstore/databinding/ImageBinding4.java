/*
 * Holds the single ImageView of its layout; the constructor passes the component, root and field
 * count on to ViewDataBinding and stores the image.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding4 extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.ImageView image;

  protected ImageBinding4(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
