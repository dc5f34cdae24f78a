/*
 * Exposes a layout's single PlateTitleView through a final field assigned by the protected
 * constructor; there is no model variable or binding logic here.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.PlateTitleView;

public abstract class PlateTitleBinding extends ViewDataBinding {
  @NonNull
  public final PlateTitleView titleView;

  protected PlateTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlateTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }
}
