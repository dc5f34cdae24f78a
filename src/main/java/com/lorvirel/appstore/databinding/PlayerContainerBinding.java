/*
 * Abstract binding that exposes two FrameLayouts, a TextView and a PlayerView for a player screen.
 * A subclass resolves the four views from the inflated tree and passes them in.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.video.PlayerView;

public abstract class PlayerContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final PlayerView playerView;

  /**
   * The two FrameLayout parameters share a type, so their order here decides which view becomes
   * frameLayout and which becomes playerContainer.
   */
  protected PlayerContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, TextView textView, FrameLayout playerContainer,
      PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.textView = textView;
    this.playerContainer = playerContainer;
    this.playerView = playerView;
  }
}
