/*
 * Abstract binding base holding a rounded container and a label. The constructor forwards the root
 * and observable slot count to ViewDataBinding, then stores both views, which a subclass must
 * supply already found.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.round.RoundConstraintLayout;

public abstract class RoundLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RoundConstraintLayout container;

  @NonNull
  public final TextView label;

  protected RoundLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundConstraintLayout container, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.label = label;
  }
}
