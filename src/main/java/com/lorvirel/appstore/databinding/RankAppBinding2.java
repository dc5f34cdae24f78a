/*
 * Base binding with no exposed views that only carries a RankAppModel field for a concrete
 * subclass; it is null until assigned.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.RankAppModel;

public abstract class RankAppBinding2 extends ViewDataBinding {
  protected RankAppModel rankApp;

  protected RankAppBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
