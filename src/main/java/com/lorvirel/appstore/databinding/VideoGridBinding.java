/*
 * Holds a horizontal load-more grid, an image view, a video player and two text views as final
 * public fields. The protected constructor forwards the binding basics to ViewDataBinding and
 * stores each view unchanged; no variables are declared.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalLoadMoreGridView;

import com.lorvirel.appstore.widget.video.StandardPlayer;

public abstract class VideoGridBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalLoadMoreGridView gridView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final StandardPlayer player;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * titleText and subtitleText share a type, so their order among the arguments is the only thing
   * that keeps each field on the right view.
   */
  protected VideoGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalLoadMoreGridView gridView, ImageView imageView, StandardPlayer player, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
    this.imageView = imageView;
    this.player = player;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
