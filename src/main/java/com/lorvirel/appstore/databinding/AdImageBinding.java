/*
 * Holds direct references to the ad view and image view of an inflated layout, so callers reach
 * them without lookups. A concrete subclass supplies both once through the protected constructor.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.ad.widget.AdView;

public abstract class AdImageBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView imageView;

  protected AdImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.imageView = imageView;
  }
}
