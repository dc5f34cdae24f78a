/*
 * Holds a focus button and a text view as final public fields, stored unchanged by the protected
 * constructor after it forwards the binding component, root and observable field count to
 * ViewDataBinding; no variables are declared.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.FocusButton;

public abstract class FocusButtonBinding3 extends ViewDataBinding {
  @NonNull
  public final FocusButton button;

  @NonNull
  public final TextView textView;

  protected FocusButtonBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      FocusButton button, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.textView = textView;
  }
}
