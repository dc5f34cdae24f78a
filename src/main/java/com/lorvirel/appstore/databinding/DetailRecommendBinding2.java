/*
 * Base binding with no view fields, holding only a protected DetailRecommendFixedModel for
 * subclasses; the constructor just forwards to ViewDataBinding.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.detail.DetailRecommendFixedModel;

public abstract class DetailRecommendBinding2 extends ViewDataBinding {

  protected DetailRecommendFixedModel recommendModel;

  protected DetailRecommendBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
