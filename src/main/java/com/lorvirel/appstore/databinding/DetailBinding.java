/*
 * Gives typed access to a detail header: a layout guideline and five text fields for title,
 * subtitle, price, rating and size. It also holds a DetailModel for subclasses.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.detail.DetailModel;

public abstract class DetailBinding extends ViewDataBinding {
  protected DetailModel detailModel;

  /**
   * A constraint guideline that positions the other views; it shows no data.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView ratingView;

  @NonNull
  public final TextView sizeView;

  /**
   * Five TextView parameters share one type, so their order must match the caller exactly or the
   * values land in the wrong fields.
   */
  protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, TextView titleView, TextView subtitleView, TextView priceView,
      TextView ratingView, TextView sizeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.ratingView = ratingView;
    this.sizeView = sizeView;
  }
}
