/*
 * Abstract binding for a row of three coupon slots, each pairing a FocusButton with an ImageView,
 * plus a protected CreditCouponModel slot. The constructor stores the six views in argument order,
 * so a subclass must pass the three buttons first and then the three images, each as first,
 * second, third. No setter for mCoupon is declared here, so filling it is left to subclasses.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.credit.CreditCouponModel;
import com.lorvirel.appstore.widget.FocusButton;

public abstract class CreditCouponBinding extends ViewDataBinding {
    @NonNull
    public final FocusButton buttonFirst;
    @NonNull
    public final FocusButton buttonSecond;
    @NonNull
    public final FocusButton buttonThird;
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final ImageView imageSecond;
    @NonNull
    public final ImageView imageThird;
    protected CreditCouponModel mCoupon;

    protected CreditCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, FocusButton buttonFirst, FocusButton buttonSecond, FocusButton buttonThird, ImageView imageFirst, ImageView imageSecond, ImageView imageThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
    }
}
