/*
 * Holds typed references to six views of a layout, which a concrete subclass passes in through the
 * protected constructor. They are a focus button, a frame container, a rounded cover image, a
 * progress bar and two text views. No bound variables are declared, so the class only gives
 * callers direct access to these views.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class CoverProgressBinding extends ViewDataBinding {
  // views
  @NonNull
  public final FocusButton actionButton;
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final RoundedImageView coverImage;
  @NonNull
  public final ProgressBar loadingBar;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;

  // constructor
  protected CoverProgressBinding(Object bindingComponent, View root, int localFieldCount
      , FocusButton actionButton
      , FrameLayout container
      , RoundedImageView coverImage
      , ProgressBar loadingBar
      , TextView titleText
      , TextView subtitleText
      ) {
    // The views are stored only after the superclass has been set up with the root view.
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.container = container;
    this.coverImage = coverImage;
    this.loadingBar = loadingBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
