/*
 * Base binding for an uninstall list item: a rounded app icon, an action icon and a name text,
 * plus a protected UninstallAppInfo for subclasses to bind from. The constructor only stores the
 * three views.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.UninstallAppInfo;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class UninstallAppItemBinding extends ViewDataBinding {

  @NonNull
  public final RoundedImageView iconView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView nameText;

  protected UninstallAppInfo uninstallInfo;

  protected UninstallAppItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView iconView, ImageView actionIcon, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.actionIcon = actionIcon;
    this.nameText = nameText;
  }
}
