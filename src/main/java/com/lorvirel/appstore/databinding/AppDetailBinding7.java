/*
 * Exposes the views of a detail-style layout as final fields: two buttons, a rounded icon, a
 * progress bar, seven text views and two constraint layouts. A concrete subclass supplies the
 * views already found in the inflated layout through the protected constructor; nothing here binds
 * data, so callers fill the views themselves.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.round.RoundedImageView;

public abstract class AppDetailBinding7 extends ViewDataBinding {
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final RoundedImageView iconImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  protected AppDetailBinding7(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, RoundedImageView iconImage,
      ProgressBar progressBar, TextView nameText, TextView versionText, TextView sizeText,
      TextView descText, TextView ratingText, TextView titleText, TextView tagText,
      ConstraintLayout contentLayout, ConstraintLayout footerLayout) {
    // The base binding must be built first with the binding component, the root view and the count
    // of observed local fields; each view field is then assigned once, which is what lets them be
    // final and @NonNull.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.nameText = nameText;
    this.versionText = versionText;
    this.sizeText = sizeText;
    this.descText = descText;
    this.ratingText = ratingText;
    this.titleText = titleText;
    this.tagText = tagText;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }
}
