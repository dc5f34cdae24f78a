/*
 * Holds typed references to a focus button and a content frame layout that a concrete subclass
 * supplies; no bound variables are declared.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.FocusButton;

public abstract class FocusFrameBinding extends ViewDataBinding {
  // views
  @NonNull
  public final FocusButton actionButton;
  @NonNull
  public final FrameLayout contentFrame;

  // constructor
  protected FocusFrameBinding(Object bindingComponent, View root, int localFieldCount
      , FocusButton actionButton
      , FrameLayout contentFrame
      ) {
    // Both views arrive already found; this constructor only stores them.
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.contentFrame = contentFrame;
  }
}
