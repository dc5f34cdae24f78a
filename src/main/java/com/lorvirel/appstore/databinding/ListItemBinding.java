/*
 * Declares a binding with no view fields and a protected SectionTitleModel slot, leaving view
 * lookup and binding to subclasses.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.model.SectionTitleModel;

public abstract class ListItemBinding extends ViewDataBinding {
  protected SectionTitleModel itemModel;

  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
