package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for a constraint layout and one text view. No bound variable is declared.
 */
public abstract class ConstraintItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView text;

  protected ConstraintItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layout, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.text = text;
  }
}
