/*
 * Base binding for a plate item: a rounded cover image, three texts and two ViewStubProxy banners,
 * plus a protected PlateData for subclasses to bind from. The banners are held as stub proxies, so
 * their layouts can be inflated later, when they are needed.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.lorvirel.appstore.json.model.contentPage.PlateData;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class PlateBinding extends ViewDataBinding {

  @NonNull
  public final RoundedImageView coverImage;

  /**
   * Before inflation the proxy wraps only the stub; after inflation the inflated view is reached
   * through the proxy.
   */
  @NonNull
  public final ViewStubProxy firstBanner;

  @NonNull
  public final ViewStubProxy secondBanner;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  protected PlateData plateData;

  protected PlateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView coverImage, ViewStubProxy firstBanner, ViewStubProxy secondBanner,
      TextView titleText, TextView subtitleText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.firstBanner = firstBanner;
    this.secondBanner = secondBanner;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }
}
