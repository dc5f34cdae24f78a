/*
 * Exposes the focus button, image and label of a small button layout as final fields. The
 * constructor fills them once, after ViewDataBinding receives the binding component, root and
 * local field count. No model field is declared.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.FocusButton;

public abstract class FocusButtonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FocusButton focusButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  protected FocusButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusButton focusButton, ImageView image, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.focusButton = focusButton;
    this.image = image;
    this.label = label;
  }
}
