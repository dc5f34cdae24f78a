/*
 * Abstract binding exposing a single FrameLayout from its layout as a final field, assigned after
 * the ViewDataBinding base constructor; it declares no data variables.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout frameLayout;

  protected FrameBinding(Object bindingComponent, View root, int localFieldCount, 
        @NonNull android.widget.FrameLayout frameLayout) {
      super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }
  }
