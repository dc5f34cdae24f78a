/*
 * Base binding exposing one ClearLayerView, supplied by the generated subclass at construction and
 * kept in a final field for direct access without an id lookup.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.clean.ClearLayerView;

public abstract class ClearLayerBinding extends ViewDataBinding {
  @NonNull
  public final ClearLayerView clearLayerView;

  protected ClearLayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearLayerView clearLayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearLayerView = clearLayerView;
  }
}
