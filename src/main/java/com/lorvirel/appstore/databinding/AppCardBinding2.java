/*
 * Holds typed, non-null references to the views of an app card layout, so callers reach them as
 * fields instead of looking them up by id. A concrete subclass resolves the views and passes them
 * to the protected constructor. That constructor forwards the binding component, root view and
 * local field count to ViewDataBinding, then stores each view. No binding variables or observable
 * fields live at this level.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundFrameLayout;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class AppCardBinding2 extends ViewDataBinding {
  // views
  @NonNull
  public final FocusButton primaryButton;
  @NonNull
  public final FocusButton secondaryButton;
  @NonNull
  public final ImageView coverImage;
  @NonNull
  public final RoundedImageView avatarImage;
  @NonNull
  public final RoundedImageView backgroundImage;
  @NonNull
  public final RoundFrameLayout roundFrame;
  @NonNull
  public final ConstraintLayout constraintRoot;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView tagText;

  /**
   * Two FocusButton and two RoundedImageView parameters sit side by side with the same type.
   * Swapping a pair in a subclass call still compiles, but it wires each field to the wrong view,
   * so argument order must follow this signature exactly.
   */
  protected AppCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FocusButton primaryButton, FocusButton secondaryButton, ImageView coverImage,
      RoundedImageView avatarImage, RoundedImageView backgroundImage, RoundFrameLayout roundFrame,
      ConstraintLayout constraintRoot, TextView titleText, TextView subtitleText, TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.backgroundImage = backgroundImage;
    this.roundFrame = roundFrame;
    this.constraintRoot = constraintRoot;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tagText = tagText;
  }
}
