/*
 * Keeps the views of a rounded card as final fields: two images, the rounded container, an info
 * linear layout, and title, subtitle and detail text. They are assigned once in the constructor,
 * after ViewDataBinding gets the binding component, root and local field count. No model field is
 * declared, so whoever holds the binding sets these views directly.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.round.RoundConstraintLayout;

public abstract class RoundCardBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final RoundConstraintLayout container;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView detail;

  protected RoundCardBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image1, ImageView image2, RoundConstraintLayout container, LinearLayout infoLayout,
      TextView title, TextView subtitle, TextView detail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image1 = image1;
    this.image2 = image2;
    this.container = container;
    this.infoLayout = infoLayout;
    this.title = title;
    this.subtitle = subtitle;
    this.detail = detail;
  }
}
