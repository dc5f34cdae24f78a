/*
 * Base binding that exposes a cover image, a plain View divider, a PriceTextView, an
 * original-price TextView, an ExpandableTextView and a tag TextView. It also holds a
 * SaleCommodityModel field that a concrete subclass fills.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.SaleCommodityModel;
import com.lorvirel.widget.ExpandableTextView;
import com.lorvirel.widget.PriceTextView;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class SaleCommodityBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView coverImage;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final PriceTextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final ExpandableTextView descriptionText;

  @NonNull
  public final TextView tagText;

  /**
   * No setter or getter is declared here; null until a subclass assigns it.
   */
  protected SaleCommodityModel saleCommodity;

  protected SaleCommodityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView coverImage, View divider, PriceTextView priceText,
      TextView originalPriceText, ExpandableTextView descriptionText, TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.divider = divider;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.descriptionText = descriptionText;
    this.tagText = tagText;
  }
}
