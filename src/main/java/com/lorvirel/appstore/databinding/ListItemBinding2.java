/*
 * Base binding with no view fields, holding only a protected SectionTitleModel for subclasses; the
 * constructor forwards to ViewDataBinding.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.model.SectionTitleModel;

public abstract class ListItemBinding2 extends ViewDataBinding {

  protected SectionTitleModel itemState;

  protected ListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
