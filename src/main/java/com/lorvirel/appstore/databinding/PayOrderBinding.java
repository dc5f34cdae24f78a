/*
 * Holds the views of a payment order layout (a root constraint layout, a rounded product image, a
 * status icon and twelve text views for order, product, payment, pricing and buyer details) and
 * declares setPayOrder as the abstract way to bind a PayOrderModel to them. The constructor passes
 * the binding component, root and local field count to ViewDataBinding, then assigns all fifteen
 * view fields once. Concrete subclasses implement setPayOrder and decide how the protected
 * payOrder field feeds the views.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.pay.PayOrderModel;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class PayOrderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView payType;

  @NonNull
  public final TextView payTime;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView buyer;

  /**
   * This class never assigns it; only subclasses can.
   */
  protected PayOrderModel payOrder;

  protected PayOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, RoundedImageView image, ImageView statusIcon, TextView orderNo,
      TextView orderTime, TextView amount, TextView productName, TextView price, TextView payType,
      TextView payTime, TextView remark, TextView total, TextView discount, TextView address,
      TextView buyer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.image = image;
    this.statusIcon = statusIcon;
    this.orderNo = orderNo;
    this.orderTime = orderTime;
    this.amount = amount;
    this.productName = productName;
    this.price = price;
    this.payType = payType;
    this.payTime = payTime;
    this.remark = remark;
    this.total = total;
    this.discount = discount;
    this.address = address;
    this.buyer = buyer;
  }

  public abstract void setPayOrder(@Nullable PayOrderModel payOrder);
}
