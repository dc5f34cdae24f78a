/*
 * Abstract binding for a layout with a rounded constraint layout, a MouseScrollView and two text
 * views, all exposed as final fields that a subclass assigns once; it declares no data variables.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MouseScrollBinding2 extends ViewDataBinding {
    @NonNull
    public final com.lorvirel.widget.round.RoundConstraintLayout layout;
    @NonNull
    public final com.lorvirel.appstore.utils.chmouse.MouseScrollView scrollView;
    @NonNull
    public final android.widget.TextView firstText;
    @NonNull
    public final android.widget.TextView secondText;

  /**
   * firstText and secondText share a type, so keeping their argument order is what keeps each view
   * in its intended field.
   */
  protected MouseScrollBinding2(Object bindingComponent, View root, int localFieldCount, 
        @NonNull com.lorvirel.widget.round.RoundConstraintLayout layout,
        @NonNull com.lorvirel.appstore.utils.chmouse.MouseScrollView scrollView,
        @NonNull android.widget.TextView firstText,
        @NonNull android.widget.TextView secondText) {
      super(bindingComponent, root, localFieldCount);
        this.layout = layout;
        this.scrollView = scrollView;
        this.firstText = firstText;
        this.secondText = secondText;
    }
  }
