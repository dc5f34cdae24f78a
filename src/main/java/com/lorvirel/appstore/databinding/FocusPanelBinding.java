/*
 * Holds typed references to a RoundConstraintLayout panel, left and right focus buttons, and a
 * title and subtitle text, all supplied by a concrete subclass through the protected constructor.
 * No bound variables are declared.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundConstraintLayout;

public abstract class FocusPanelBinding extends ViewDataBinding {
  // views
  @NonNull
  public final FocusButton leftButton;
  @NonNull
  public final FocusButton rightButton;
  @NonNull
  public final RoundConstraintLayout panel;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;

  // constructor
  protected FocusPanelBinding(Object bindingComponent, View root, int localFieldCount
      , FocusButton leftButton
      , FocusButton rightButton
      , RoundConstraintLayout panel
      , TextView titleText
      , TextView subtitleText
      ) {
    // The superclass is set up before the five fields are assigned, and none of them is checked
    // for null here.
    super(bindingComponent, root, localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.panel = panel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
