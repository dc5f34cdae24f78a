/*
 * Gives typed access to an app list item's rounded icon, name and size views, and keeps an App
 * model for subclasses. The three views arrive once through the protected constructor.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.App;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class AppItemBinding10 extends ViewDataBinding {
  /**
   * Readable by subclasses; nothing in this class assigns it.
   */
  protected App app;

  @NonNull
  public final RoundedImageView iconView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView sizeView;

  protected AppItemBinding10(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView iconView, TextView nameView, TextView sizeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.nameView = nameView;
    this.sizeView = sizeView;
  }
}
