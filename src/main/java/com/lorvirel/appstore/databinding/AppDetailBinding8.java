/*
 * Gives typed, final references to the views of an app detail page and declares setAppDetail for a
 * DetailViewModel. The views are three focus buttons, a progress download button, a bubble text,
 * tag and comment containers, two horizontal grids, a rounded cover inside a round card, four text
 * fields and a star rating. A concrete subclass passes every view once through the constructor,
 * and the references do not change after that. The model is held in appDetail, and setting it is
 * left to subclasses through setAppDetail.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

import com.lorvirel.appstore.viewmodel.DetailViewModel;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.ProgressButton;
import com.lorvirel.widget.StarView;
import com.lorvirel.widget.bubbleView.BubbleTextView;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class AppDetailBinding8 extends ViewDataBinding {
  protected DetailViewModel appDetail;

  @NonNull
  public final FocusButton firstButton;

  @NonNull
  public final ProgressButton downloadButton;

  @NonNull
  public final FocusButton secondButton;

  @NonNull
  public final FocusButton thirdButton;

  @NonNull
  public final BubbleTextView bubbleView;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final HorizontalGridView gridView;

  @NonNull
  public final RoundedImageView coverView;

  @NonNull
  public final RoundConstraintLayout cardLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView ratingView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final HorizontalGridView galleryView;

  @NonNull
  public final StarView starView;

  @NonNull
  public final LinearLayout commentLayout;

  /**
   * Sixteen views arrive by position. Three FocusButtons, two LinearLayouts, two
   * HorizontalGridViews and four TextViews share types, so swapping two arguments of the same type
   * still compiles but binds the wrong view.
   */
  protected AppDetailBinding8(Object _bindingComponent, View _root, int _localFieldCount,
      FocusButton firstButton, ProgressButton downloadButton, FocusButton secondButton,
      FocusButton thirdButton, BubbleTextView bubbleView, LinearLayout tagsLayout,
      HorizontalGridView gridView, RoundedImageView coverView, RoundConstraintLayout cardLayout,
      TextView titleView, TextView subtitleView, TextView ratingView, TextView priceView,
      HorizontalGridView galleryView, StarView starView, LinearLayout commentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.downloadButton = downloadButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.bubbleView = bubbleView;
    this.tagsLayout = tagsLayout;
    this.gridView = gridView;
    this.coverView = coverView;
    this.cardLayout = cardLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.ratingView = ratingView;
    this.priceView = priceView;
    this.galleryView = galleryView;
    this.starView = starView;
    this.commentLayout = commentLayout;
  }

  /**
   * Abstract, so each concrete binding decides how the model reaches the views; the annotation
   * allows null.
   */
  public abstract void setAppDetail(@Nullable DetailViewModel appDetail);
}
