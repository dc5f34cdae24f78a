/*
 * Exposes the views of an app rating card as typed fields: a guideline, a rounded icon, a marquee
 * title, a rounded container layout and a star view. It also keeps a protected App slot for the
 * bound model.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.App;
import com.lorvirel.widget.StarView;
import com.lorvirel.widget.marquee.MarqueeTextView;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class AppRatingBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RoundedImageView iconImage;

  @NonNull
  public final MarqueeTextView marqueeTitle;

  @NonNull
  public final RoundConstraintLayout ratingLayout;

  @NonNull
  public final StarView starRating;

  /**
   * Starts as null and is not read in this class; subclasses can keep the App shown on the card
   * here.
   */
  protected App app;

  /**
   * The base class is set up with the root and observable count before the five final view fields
   * are stored.
   */
  protected AppRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, RoundedImageView iconImage, MarqueeTextView marqueeTitle,
      RoundConstraintLayout ratingLayout, StarView starRating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.iconImage = iconImage;
    this.marqueeTitle = marqueeTitle;
    this.ratingLayout = ratingLayout;
    this.starRating = starRating;
  }
}
