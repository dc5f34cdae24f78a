/*
 * Holds a single rounded constraint layout and a nullable DetailDescriptionModel variable; the
 * protected constructor forwards the binding component, root and observable field count to
 * ViewDataBinding and then stores the layout unchanged.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.DetailDescriptionModel;
import com.lorvirel.widget.round.RoundConstraintLayout;

public abstract class DetailDescriptionBinding7 extends ViewDataBinding {
  @NonNull
  public final RoundConstraintLayout roundLayout;

  @Nullable
  protected DetailDescriptionModel model;

  protected DetailDescriptionBinding7(Object _bindingComponent, View _root, int _localFieldCount,
      RoundConstraintLayout roundLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roundLayout = roundLayout;
  }
}
