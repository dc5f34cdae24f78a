/*
 * Holds typed references to twelve views of a card layout: two rounded thumbnail images, three
 * constraint layouts, a progress bar and six text views. A concrete subclass finds them and passes
 * them to the protected constructor. No bound variables are declared, so callers set the view
 * contents directly.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.round.RoundedImageView;

public abstract class ThumbnailListBinding extends ViewDataBinding {
  // views
  @NonNull
  public final RoundedImageView leftThumb;
  @NonNull
  public final RoundedImageView rightThumb;
  @NonNull
  public final ConstraintLayout cardLayout;
  @NonNull
  public final ConstraintLayout badgeLayout;
  @NonNull
  public final ConstraintLayout bottomLayout;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final TextView priceText;
  @NonNull
  public final TextView ratingText;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView tagText;
  @NonNull
  public final TextView descText;

  // constructor
  protected ThumbnailListBinding(Object bindingComponent, View root, int localFieldCount
      , RoundedImageView leftThumb
      , RoundedImageView rightThumb
      , ConstraintLayout cardLayout
      , ConstraintLayout badgeLayout
      , ConstraintLayout bottomLayout
      , ProgressBar progressBar
      , TextView nameText
      , TextView priceText
      , TextView ratingText
      , TextView titleText
      , TextView tagText
      , TextView descText
      ) {
    // The superclass is constructed first with the root and local field count, and the twelve
    // fields follow in parameter order. Swapping two arguments of the same type would still
    // compile but wire the wrong view to each name.
    super(bindingComponent, root, localFieldCount);
    this.leftThumb = leftThumb;
    this.rightThumb = rightThumb;
    this.cardLayout = cardLayout;
    this.badgeLayout = badgeLayout;
    this.bottomLayout = bottomLayout;
    this.progressBar = progressBar;
    this.nameText = nameText;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.titleText = titleText;
    this.tagText = tagText;
    this.descText = descText;
  }
}
