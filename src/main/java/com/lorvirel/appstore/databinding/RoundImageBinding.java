/*
 * Base binding exposing a RoundedImageView icon, two further ImageViews, a RoundConstraintLayout
 * card and title and subtitle TextViews. A concrete subclass gives them all once, and they are
 * held final.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class RoundImageBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView iconImage;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RoundConstraintLayout cardLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * firstImage and secondImage, like the two text views, are same-typed neighbours. The subclass
   * must pass them in this order because the compiler cannot catch a swap.
   */
  protected RoundImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView iconImage, ImageView firstImage, ImageView secondImage,
      RoundConstraintLayout cardLayout, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.cardLayout = cardLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
