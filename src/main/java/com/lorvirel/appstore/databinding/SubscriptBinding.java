/*
 * Holds one SubscriptTextView as a final public field, stored by the protected constructor after
 * it forwards the binding basics to ViewDataBinding.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.subscript.SubscriptTextView;

public abstract class SubscriptBinding extends ViewDataBinding {
  @NonNull
  public final SubscriptTextView subscriptText;

  protected SubscriptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SubscriptTextView subscriptText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subscriptText = subscriptText;
  }
}
