/*
 * Gives typed access to a credit order row: an action button, an icon and five text fields for
 * name, price, status, time and amount. It also keeps a CreditOrderModel for subclasses.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.credit.CreditOrderModel;
import com.lorvirel.appstore.widget.FocusButton;

public abstract class CreditOrderBinding extends ViewDataBinding {
  /**
   * Declared for subclasses; nothing here assigns it.
   */
  protected CreditOrderModel orderModel;

  @NonNull
  public final FocusButton actionButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView amountView;

  /**
   * The five TextViews are positional and of one type, so their order alone decides which field
   * shows which value.
   */
  protected CreditOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FocusButton actionButton, ImageView iconView, TextView nameView, TextView priceView,
      TextView statusView, TextView timeView, TextView amountView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.nameView = nameView;
    this.priceView = priceView;
    this.statusView = statusView;
    this.timeView = timeView;
    this.amountView = amountView;
  }
}
