/*
 * Base binding that keeps a focusable action button and two text views passed in by a subclass
 * constructor. It declares no variables, so any binding logic lives in a subclass.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.FocusButton;

public abstract class ButtonTextBinding extends ViewDataBinding {

  @NonNull
  public final FocusButton actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  protected ButtonTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FocusButton actionButton, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

}
