/*
 * Holds the rounded root layout of its layout as a final field and keeps a protected
 * PlateDetailConfig slot that subclasses assign; the class itself binds no data.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.contentPage.PlateDetailConfig;
import com.lorvirel.widget.round.RoundConstraintLayout;

public abstract class PlateDetailBinding5 extends ViewDataBinding {
  @NonNull
  public final RoundConstraintLayout rootLayout;

  protected PlateDetailConfig config;

  protected PlateDetailBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      RoundConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
