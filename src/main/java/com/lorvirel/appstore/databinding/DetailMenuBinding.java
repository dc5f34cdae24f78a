/*
 * Gives callers direct handles on a menu row's rounded icon, arrow image, rounded root layout and
 * title text, all set once by the protected constructor. A protected DetailMenuModel field is kept
 * for subclasses; no data is bound here.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.detail.DetailMenuModel;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class DetailMenuBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView iconImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final RoundConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Null until a subclass assigns it; nothing in this class reads it.
   */
  protected DetailMenuModel menuModel;

  protected DetailMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView iconImage, ImageView arrowImage, RoundConstraintLayout rootLayout,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }
}
