/*
 * Holds a rounded image, a text view and a progress loading view as final public fields; the
 * protected constructor forwards the binding basics to ViewDataBinding and stores each view
 * unchanged, and no variables are declared.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.PlayerProgressLoadingView;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class ProgressImageBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView textView;

  @NonNull
  public final PlayerProgressLoadingView progressView;

  protected ProgressImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView image, TextView textView, PlayerProgressLoadingView progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.textView = textView;
    this.progressView = progressView;
  }
}
