/*
 * Abstract binding holding a button and an image view from one layout as final fields, assigned
 * once after the ViewDataBinding base constructor has run; it declares no data variables.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonImageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button button;
    @NonNull
    public final android.widget.ImageView imageView;

  protected ButtonImageBinding(Object bindingComponent, View root, int localFieldCount, 
        @NonNull android.widget.Button button,
        @NonNull android.widget.ImageView imageView) {
      super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.imageView = imageView;
    }
  }
