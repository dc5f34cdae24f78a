/*
 * Holds the views of a home menu entry (icon, divider, container, badge image and label) as final
 * references set once in the constructor, plus a protected menu model slot for a subclass to bind.
 * The divider is typed as a plain View, so any view class can fill it.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.HomeMenuModel;

public abstract class HomeMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView label;

  protected HomeMenuModel menuModel;

  protected HomeMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, View divider, ConstraintLayout container, ImageView badge, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.divider = divider;
    this.container = container;
    this.badge = badge;
    this.label = label;
  }
}
