/*
 * Base binding for a credit configuration card: a rounded icon, title, points and description
 * texts inside a rounded root layout. It also holds a protected CreditConfigModel for subclasses
 * to bind from. The constructor only stores the five views it receives.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.credit.CreditConfigModel;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class CreditConfigBinding extends ViewDataBinding {

  @NonNull
  public final RoundedImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final RoundConstraintLayout rootLayout;

  /**
   * Stays null until something assigns it; nothing in this class reads it.
   */
  protected CreditConfigModel creditConfig;

  protected CreditConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView iconView, TextView titleText, TextView pointsText, TextView descText,
      RoundConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleText = titleText;
    this.pointsText = pointsText;
    this.descText = descText;
    this.rootLayout = rootLayout;
  }
}
