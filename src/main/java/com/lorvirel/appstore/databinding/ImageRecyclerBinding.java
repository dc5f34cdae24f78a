/*
 * Base binding that stores a rounded avatar image and a recycler view passed in by a subclass. It
 * declares no variables, so it only exposes these two views.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvirel.widget.round.RoundedImageView;

public abstract class ImageRecyclerBinding extends ViewDataBinding {

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final RecyclerView itemList;

  protected ImageRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarImage, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.itemList = itemList;
  }

}
