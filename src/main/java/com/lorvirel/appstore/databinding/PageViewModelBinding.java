/*
 * Abstract binding with no view fields: it keeps only a protected SectionTitleModel slot and
 * forwards the root and field count to ViewDataBinding.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.model.SectionTitleModel;

public abstract class PageViewModelBinding extends ViewDataBinding {
  protected SectionTitleModel viewModel;

  protected PageViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
