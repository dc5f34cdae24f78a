/*
 * Holds a label text view and a frame layout for a credit item, plus a protected
 * CreditPropertyModel field that subclasses set and bind; the constructor only stores the views it
 * is given.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.credit.CreditPropertyModel;

public abstract class CreditBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.TextView label;
  @NonNull
  public final android.widget.FrameLayout frame;
  // variables
  protected CreditPropertyModel credit;

  protected CreditBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.TextView label
    , android.widget.FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.frame = frame;
  }
}
