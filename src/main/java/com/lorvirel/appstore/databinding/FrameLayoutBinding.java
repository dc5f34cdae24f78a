/*
 * Holds the single FrameLayout of its layout for subclasses; the constructor passes the component,
 * root and local field count on to ViewDataBinding and stores the frame.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.FrameLayout frameLayout;

  protected FrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }
}
