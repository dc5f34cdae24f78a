/*
 * Abstract binding base that keeps one AdView reference and a protected AdTaskContentModel slot.
 * Its constructor sets up ViewDataBinding first and then stores the view, so a subclass must pass
 * the view in already resolved.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.ad.model.AdTaskContentModel;
import com.lorvirel.appstore.ad.widget.AdView;

public abstract class AdItemBinding4 extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  /**
   * Only subclasses assign or read this slot; nothing in this class touches it.
   */
  protected AdTaskContentModel mModel;

  protected AdItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
  }
}
