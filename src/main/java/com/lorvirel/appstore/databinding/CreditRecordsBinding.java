/*
 * Base binding for a layout with three FocusButtons and three ImageViews, supplied by position
 * from a concrete subclass. It also has a CreditRecordsModel field for the subclass to fill; no
 * setter or getter for it is declared here.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.credit.CreditRecordsModel;
import com.lorvirel.appstore.widget.FocusButton;

public abstract class CreditRecordsBinding extends ViewDataBinding {
  @NonNull
  public final FocusButton firstButton;

  @NonNull
  public final FocusButton secondButton;

  @NonNull
  public final FocusButton thirdButton;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  protected CreditRecordsModel creditRecords;

  /**
   * Buttons come first, then images, each in first, second, third order. The subclass must pass
   * the views in that order because same-typed arguments are not checked.
   */
  protected CreditRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusButton firstButton, FocusButton secondButton, FocusButton thirdButton,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
  }
}
