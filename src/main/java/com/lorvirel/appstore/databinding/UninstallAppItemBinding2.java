/*
 * Holds the views of an uninstall-list app item (a guideline, a rounded icon, an image, a badge
 * image, and title, subtitle and size text) as final fields. They are set once in the constructor,
 * after ViewDataBinding takes the binding component, root and local field count. The protected
 * UninstallAppInfo slot is never assigned here; a subclass binds it.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.UninstallAppInfo;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class UninstallAppItemBinding2 extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView size;

  protected UninstallAppInfo appInfo;

  protected UninstallAppItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, RoundedImageView icon, ImageView image, ImageView badge, TextView title,
      TextView subtitle, TextView size) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.icon = icon;
    this.image = image;
    this.badge = badge;
    this.title = title;
    this.subtitle = subtitle;
    this.size = size;
  }
}
