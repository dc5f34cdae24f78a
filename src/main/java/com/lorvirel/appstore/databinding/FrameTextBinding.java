/*
 * Declares typed references to a layout that has a FrameLayout, a ConstraintLayout and one label
 * TextView. A subclass resolves the three views and passes them through the protected constructor,
 * which stores them after the ViewDataBinding setup.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding extends ViewDataBinding {
  // views
  @NonNull
  public final FrameLayout frameContainer;
  @NonNull
  public final ConstraintLayout constraintRoot;
  @NonNull
  public final TextView labelText;

  protected FrameTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, ConstraintLayout constraintRoot, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.constraintRoot = constraintRoot;
    this.labelText = labelText;
  }
}
