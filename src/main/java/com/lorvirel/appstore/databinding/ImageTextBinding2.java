/*
 * Pairs an image and a text label from one layout as final fields, assigned once after the
 * ViewDataBinding constructor runs; no model or variables are held here.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  protected ImageTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.label = label;
  }
}
