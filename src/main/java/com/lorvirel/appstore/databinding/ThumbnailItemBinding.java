/*
 * Abstract binding base for a thumbnail item. It keeps a rounded thumbnail, two image views and
 * two text views, all supplied by a subclass. There is no model slot; the constructor only
 * forwards to ViewDataBinding and stores the five views.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.round.RoundedImageView;

public abstract class ThumbnailItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView thumbnail;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  protected ThumbnailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView thumbnail, ImageView badge, ImageView icon, TextView title,
      TextView subtitle) {
    // The base class must be set up first, so the views are stored only after super returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.badge = badge;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }
}
