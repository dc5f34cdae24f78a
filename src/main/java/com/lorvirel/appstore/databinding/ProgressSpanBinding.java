/*
 * Base binding exposing six views of its layout: a RoundedImageView icon, a ProgressTextView, a
 * SpanTextView and three plain TextViews for title, subtitle and status. The concrete subclass
 * supplies them and they stay final.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.progress.ProgressTextView;
import com.lorvirel.widget.round.RoundedImageView;
import com.lorvirel.widget.span.SpanTextView;

public abstract class ProgressSpanBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView iconImage;

  @NonNull
  public final ProgressTextView progressText;

  @NonNull
  public final SpanTextView spanText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView statusText;

  /**
   * The last three parameters are all TextView, so their order must match title, subtitle, status
   * exactly; a swap compiles and misassigns the views.
   */
  protected ProgressSpanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView iconImage, ProgressTextView progressText, SpanTextView spanText,
      TextView titleText, TextView subtitleText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.progressText = progressText;
    this.spanText = spanText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
  }
}
