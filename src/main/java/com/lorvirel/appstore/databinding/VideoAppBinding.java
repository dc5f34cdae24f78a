/*
 * Base binding exposing a RoundedImageView icon and title and subtitle TextViews, passed in by a
 * concrete subclass. It also has a DataItemModel field that stays null until assigned; no setter
 * or getter for it is declared here.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.videoapp.DataItemModel;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class VideoAppBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  protected DataItemModel dataItem;

  protected VideoAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView iconImage, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
