/*
 * Base binding with no view fields that carries one nullable section title variable for
 * subclasses; the constructor only forwards the binding component, root view and observable field
 * count to ViewDataBinding.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.model.SectionTitleModel;

public abstract class BaseFragmentBinding extends ViewDataBinding {
  @Nullable
  protected SectionTitleModel sectionTitle;

  protected BaseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
