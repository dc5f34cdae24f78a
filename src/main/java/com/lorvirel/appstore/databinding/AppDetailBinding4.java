/*
 * Abstract binding for a detail layout with three focus buttons, two rounded images, a progress
 * bar, four text views, a linear info layout and a constraint container. A subclass passes all of
 * them in once, and they are held as final public fields so callers reach each view without a
 * lookup.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AppDetailBinding4 extends ViewDataBinding {
    @NonNull
    public final com.lorvirel.appstore.widget.FocusButton firstButton;
    @NonNull
    public final com.lorvirel.appstore.widget.FocusButton secondButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final com.lorvirel.appstore.widget.FocusButton thirdButton;
    @NonNull
    public final com.lorvirel.widget.round.RoundedImageView firstImage;
    @NonNull
    public final com.lorvirel.widget.round.RoundedImageView secondImage;
    @NonNull
    public final android.widget.LinearLayout infoLayout;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView sizeText;
    @NonNull
    public final android.widget.TextView tagText;

  /**
   * Argument order must match this list exactly; the three buttons are split by the container, so
   * swapping two FocusButton arguments compiles but puts each view in the wrong field.
   */
  protected AppDetailBinding4(Object bindingComponent, View root, int localFieldCount, 
        @NonNull com.lorvirel.appstore.widget.FocusButton firstButton,
        @NonNull com.lorvirel.appstore.widget.FocusButton secondButton,
        @NonNull androidx.constraintlayout.widget.ConstraintLayout container,
        @NonNull com.lorvirel.appstore.widget.FocusButton thirdButton,
        @NonNull com.lorvirel.widget.round.RoundedImageView firstImage,
        @NonNull com.lorvirel.widget.round.RoundedImageView secondImage,
        @NonNull android.widget.LinearLayout infoLayout,
        @NonNull android.widget.ProgressBar progressBar,
        @NonNull android.widget.TextView titleText,
        @NonNull android.widget.TextView subtitleText,
        @NonNull android.widget.TextView sizeText,
        @NonNull android.widget.TextView tagText) {
      // localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
      // from it; this class observes nothing itself.
      super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.container = container;
        this.thirdButton = thirdButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.infoLayout = infoLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.sizeText = sizeText;
        this.tagText = tagText;
    }
  }
