/*
 * Holds typed, non-null references to the eight views of an ad card layout. A concrete
 * data-binding subclass hands them in once, and they are stored in final fields so callers reach
 * each view without looking it up by id.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.ad.widget.AdView;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundFrameLayout;

public abstract class AdCardBinding2 extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final FocusButton actionButton;

  @NonNull
  public final RoundFrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The view order here must match the arguments a subclass passes after the three framework
   * values. The two ImageView parameters sit side by side, so swapping them compiles but wires
   * imageView and badgeImage to each other's views.
   */
  protected AdCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, FocusButton actionButton, RoundFrameLayout frameLayout,
      ImageView imageView, ImageView badgeImage, ProgressBar progressBar, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.actionButton = actionButton;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.badgeImage = badgeImage;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
