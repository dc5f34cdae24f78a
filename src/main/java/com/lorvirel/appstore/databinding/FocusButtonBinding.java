/*
 * Abstract binding with a single FocusButton field, set once after the ViewDataBinding base
 * constructor and exposed publicly so callers reach the button without a view lookup.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FocusButtonBinding extends ViewDataBinding {
    @NonNull
    public final com.lorvirel.appstore.widget.FocusButton button;

  protected FocusButtonBinding(Object bindingComponent, View root, int localFieldCount, 
        @NonNull com.lorvirel.appstore.widget.FocusButton button) {
      super(bindingComponent, root, localFieldCount);
        this.button = button;
    }
  }
