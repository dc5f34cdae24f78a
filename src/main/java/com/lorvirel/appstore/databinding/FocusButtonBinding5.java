/*
 * Wraps a layout whose single referenced view is a FocusButton, stored in a final field by the
 * protected constructor after the base binding is set up.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.FocusButton;

public abstract class FocusButtonBinding5 extends ViewDataBinding {
  @NonNull
  public final FocusButton actionButton;

  protected FocusButtonBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      FocusButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }
}
