/*
 * Gives typed access to a category item's icon, container and name views, and keeps an
 * AppCategoryModel field for subclasses. A concrete subclass passes the three views once through
 * the protected constructor.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.subscribe.AppCategoryModel;

public abstract class AppCategoryBinding extends ViewDataBinding {
  /**
   * Readable by subclasses; this class only declares it and never assigns it.
   */
  protected AppCategoryModel categoryModel;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView nameView;

  protected AppCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, LinearLayout containerLayout, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.containerLayout = containerLayout;
    this.nameView = nameView;
  }
}
