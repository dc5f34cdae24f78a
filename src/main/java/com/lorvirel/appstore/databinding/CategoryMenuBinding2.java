/*
 * Keeps the title text view and frame container of a menu item layout as final fields, plus a
 * protected CategoryMenuModel slot for subclasses.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.CategoryMenuModel;

public abstract class CategoryMenuBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout container;

  /**
   * No setter or getter is declared here, so only subclasses can read or assign it.
   */
  protected CategoryMenuModel menuModel;

  protected CategoryMenuBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.container = container;
  }
}
