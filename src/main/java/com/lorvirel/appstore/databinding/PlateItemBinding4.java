/*
 * Holds the image, title and subtitle views of a plate item, plus two ViewStubProxy wrappers for
 * left and right lists, all set once in the constructor. A protected PlateData slot is left for
 * subclasses.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.lorvirel.appstore.json.model.contentPage.PlateData;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class PlateItemBinding4 extends ViewDataBinding {
  @NonNull
  public final RoundedImageView image;

  /**
   * ViewStubProxy wraps a ViewStub; its inflated view and binding stay null until the stub is
   * inflated, so callers check isInflated first.
   */
  @NonNull
  public final ViewStubProxy leftList;

  @NonNull
  public final ViewStubProxy rightList;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  protected PlateData plateData;

  protected PlateItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView image, ViewStubProxy leftList, ViewStubProxy rightList, TextView title,
      TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.leftList = leftList;
    this.rightList = rightList;
    this.title = title;
    this.subtitle = subtitle;
  }
}
