/*
 * Holds typed references to the eighteen views of a screen layout, along with an activity
 * variable. The views are five focus buttons, four image views of which one is rounded, two
 * constraint layouts and seven text views. A concrete subclass looks the views up and hands them
 * to the protected constructor in the declared order. Each view becomes a public final field that
 * callers use directly.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.newUI.ConsumerActivity;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class ConsumerActivityBinding extends ViewDataBinding {
  // views
  @NonNull
  public final FocusButton primaryButton;
  @NonNull
  public final FocusButton secondaryButton;
  @NonNull
  public final FocusButton tertiaryButton;
  @NonNull
  public final FocusButton quaternaryButton;
  @NonNull
  public final FocusButton quinaryButton;
  @NonNull
  public final ImageView posterImage;
  @NonNull
  public final ImageView coverImage;
  @NonNull
  public final RoundedImageView avatarImage;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final ConstraintLayout headerLayout;
  @NonNull
  public final ConstraintLayout footerLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView priceText;
  @NonNull
  public final TextView ratingText;
  @NonNull
  public final TextView countText;
  @NonNull
  public final TextView descText;
  @NonNull
  public final TextView extraText;
  // variables
  protected ConsumerActivity activity;

  // constructor
  protected ConsumerActivityBinding(Object bindingComponent, View root, int localFieldCount
      , FocusButton primaryButton
      , FocusButton secondaryButton
      , FocusButton tertiaryButton
      , FocusButton quaternaryButton
      , FocusButton quinaryButton
      , ImageView posterImage
      , ImageView coverImage
      , RoundedImageView avatarImage
      , ImageView iconImage
      , ConstraintLayout headerLayout
      , ConstraintLayout footerLayout
      , TextView titleText
      , TextView subtitleText
      , TextView priceText
      , TextView ratingText
      , TextView countText
      , TextView descText
      , TextView extraText
      ) {
    // The superclass gets the root view and local field count first. The eighteen fields are then
    // assigned in parameter order, so a subclass that passed two views of the same type the other
    // way round would still compile but wire the wrong view to each name.
    super(bindingComponent, root, localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.quaternaryButton = quaternaryButton;
    this.quinaryButton = quinaryButton;
    this.posterImage = posterImage;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.countText = countText;
    this.descText = descText;
    this.extraText = extraText;
  }
}
