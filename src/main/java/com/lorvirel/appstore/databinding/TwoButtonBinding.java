/*
 * Stores two focus buttons, a rounded icon, three linear layouts and title and content text views
 * of one layout as final fields, assigned in parameter order by the protected constructor; no
 * model or binding logic is declared.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class TwoButtonBinding extends ViewDataBinding {
  @NonNull
  public final FocusButton firstButton;

  @NonNull
  public final FocusButton secondButton;

  @NonNull
  public final RoundedImageView iconImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  protected TwoButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusButton firstButton, FocusButton secondButton, RoundedImageView iconImage,
      LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout,
      TextView titleText, TextView contentText) {
    // Three LinearLayout and two FocusButton parameters share types, so a subclass passing them in
    // the wrong order still compiles yet points firstLayout or firstButton at the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.iconImage = iconImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.titleText = titleText;
    this.contentText = contentText;
  }
}
