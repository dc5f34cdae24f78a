/*
 * Gives typed access to a ranking item's rounded icon and rank image, and keeps a RankAppModel for
 * subclasses. Both views are supplied once through the protected constructor.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.RankAppModel;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class RankItemBinding extends ViewDataBinding {
  /**
   * Declared for subclasses; nothing in this class assigns it.
   */
  protected RankAppModel rankAppModel;

  @NonNull
  public final RoundedImageView iconView;

  @NonNull
  public final ImageView rankView;

  protected RankItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView iconView, ImageView rankView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.rankView = rankView;
  }
}
