/*
 * Abstract binding that exposes one ad view and keeps a protected slot for a task content model.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.ad.model.AdTaskContentModel;
import com.lorvirel.appstore.ad.widget.AdView;

public abstract class AdTaskBinding4 extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  /**
   * Starts as null and is never read in this class; because it is protected, subclasses can keep
   * the bound model here.
   */
  protected AdTaskContentModel taskContentModel;

  protected AdTaskBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
  }
}
