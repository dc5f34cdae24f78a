/*
 * Exposes the views of an app list item as typed fields: title, subtitle and footer text, a
 * rounded icon, and a progress text view. It also keeps a protected App slot for the bound model.
 * A subclass resolves the five views and passes them in, and they are stored after the base
 * ViewDataBinding is set up.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.App;
import com.lorvirel.appstore.widget.progress.ProgressTextView;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class AppItemBinding6 extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RoundedImageView iconImage;

  @NonNull
  public final ProgressTextView progressText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * Starts as null; because it is protected, a subclass can keep the App it binds here.
   */
  protected App app;

  protected AppItemBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RoundedImageView iconImage, ProgressTextView progressText,
      TextView subtitleText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.progressText = progressText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }
}
