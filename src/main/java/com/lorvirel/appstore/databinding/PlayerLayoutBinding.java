/*
 * Abstract binding base that passes the root and observable slot count to ViewDataBinding and
 * keeps one BridgePlayer view. The field is declared after the constructor but assigned inside it.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.video.BridgePlayer;

public abstract class PlayerLayoutBinding extends ViewDataBinding {
  protected PlayerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                BridgePlayer player) {
    super(_bindingComponent, _root, _localFieldCount);
    this.player = player;
  }

  @NonNull
  public final BridgePlayer player;
}
