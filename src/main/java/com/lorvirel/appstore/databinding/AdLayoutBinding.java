/*
 * Gives typed access to the five views of an ad layout: an ad view, a focus button, an image, a
 * progress bar and a text label. A concrete subclass passes each view once to the protected
 * constructor, and each field is final after that.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.ad.widget.AdView;
import com.lorvirel.appstore.widget.FocusButton;

public abstract class AdLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final FocusButton focusButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its observable-field slots from
   * it; the five views must arrive in this parameter order.
   */
  protected AdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, FocusButton focusButton, ImageView imageView, ProgressBar progressBar,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.focusButton = focusButton;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.textView = textView;
  }
}
