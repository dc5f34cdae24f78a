/*
 * Base binding exposing a left and a right FocusButton from its layout. The concrete subclass
 * gives both in that order and they are kept final, so swapping the two same-typed arguments would
 * silently swap the fields.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.FocusButton;

public abstract class FocusButtonPairBinding extends ViewDataBinding {
  @NonNull
  public final FocusButton leftButton;

  @NonNull
  public final FocusButton rightButton;

  protected FocusButtonPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusButton leftButton, FocusButton rightButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }
}
