/*
 * Holds direct references to the views of one layout: four focus buttons, a rounded icon image and
 * two text views, so callers reach them without view lookups. A concrete subclass finds the
 * inflated views and passes them to the constructor, which stores each in a final field; the class
 * declares no variables or binding logic.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class ActionButtonsBinding2 extends ViewDataBinding {
  @NonNull
  public final FocusButton firstButton;

  @NonNull
  public final FocusButton secondButton;

  @NonNull
  public final FocusButton thirdButton;

  @NonNull
  public final FocusButton fourthButton;

  @NonNull
  public final RoundedImageView iconImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  protected ActionButtonsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FocusButton firstButton, FocusButton secondButton, FocusButton thirdButton,
      FocusButton fourthButton, RoundedImageView iconImage, TextView nameText, TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.descText = descText;
  }
}
