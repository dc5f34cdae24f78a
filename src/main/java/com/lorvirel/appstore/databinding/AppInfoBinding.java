/*
 * Base binding with no exposed views that holds an AppInfo for a concrete subclass; the field
 * stays null until assigned.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.AppInfo;

public abstract class AppInfoBinding extends ViewDataBinding {
  protected AppInfo appInfo;

  protected AppInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
