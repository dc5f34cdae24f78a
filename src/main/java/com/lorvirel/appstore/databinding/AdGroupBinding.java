/*
 * Base binding for a layout whose only exposed view is an AdComponentGroupView; the subclass
 * supplies it to the constructor and it stays fixed for the binding's lifetime.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.ad.AdComponentGroupView;

public abstract class AdGroupBinding extends ViewDataBinding {
  @NonNull
  public final AdComponentGroupView adGroupView;

  protected AdGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdComponentGroupView adGroupView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adGroupView = adGroupView;
  }
}
