/*
 * Collects the views of a poster card layout in final fields: frame, logo, badge, tag and play
 * images, four rounded poster images, rounded and plain constraint layouts, a divider, a recycler
 * view, three text views and a view stub proxy. Subclasses locate the views and pass all seventeen
 * to the protected constructor, which assigns them after the base binding is built. No model
 * variable is declared, so callers set content on the views directly.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class PosterGridBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final RoundedImageView posterImage1;

  @NonNull
  public final RoundedImageView posterImage2;

  @NonNull
  public final RoundedImageView posterImage3;

  @NonNull
  public final RoundedImageView posterImage4;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final RoundConstraintLayout posterLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  /**
   * A ViewStubProxy rather than a view: the stub's layout is inflated only when needed, so the
   * view behind it may not exist before then.
   */
  @NonNull
  public final ViewStubProxy stubProxy;

  protected PosterGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ImageView logoImage, ImageView badgeImage, ImageView tagImage,
      RoundedImageView posterImage1, RoundedImageView posterImage2, RoundedImageView posterImage3,
      RoundedImageView posterImage4, ImageView playImage, RoundConstraintLayout posterLayout,
      ConstraintLayout bottomLayout, View divider, RecyclerView recyclerView, TextView titleText,
      TextView subtitleText, TextView priceText, ViewStubProxy stubProxy) {
    // Parameters are positional and several share a type, such as the four poster images and three
    // text views, so a subclass swapping two of them still compiles but points a field at the
    // wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.logoImage = logoImage;
    this.badgeImage = badgeImage;
    this.tagImage = tagImage;
    this.posterImage1 = posterImage1;
    this.posterImage2 = posterImage2;
    this.posterImage3 = posterImage3;
    this.posterImage4 = posterImage4;
    this.playImage = playImage;
    this.posterLayout = posterLayout;
    this.bottomLayout = bottomLayout;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.stubProxy = stubProxy;
  }
}
