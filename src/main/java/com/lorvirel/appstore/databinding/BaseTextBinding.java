/*
 * Abstract data-binding base holding five text views that a subclass finds and passes to the
 * constructor; it declares no binding variables, so callers set the text on the public fields
 * directly.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of five text views of a detail dialog; FiveTextBinding builds it.
 */
public abstract class BaseTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView couponCode;
    @NonNull
    public final TextView couponName;
    @NonNull
    public final TextView desc;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView useTime;

    /**
     * Fields are filled by position, so a subclass must pass the views in this parameter order.
     */
    protected BaseTextBinding(Object bindingComponent, View root, int localFieldCount, TextView couponCode, TextView couponName, TextView desc, TextView subTitle, TextView useTime) {
        super(bindingComponent, root, localFieldCount);
        this.couponCode = couponCode;
        this.couponName = couponName;
        this.desc = desc;
        this.subTitle = subTitle;
        this.useTime = useTime;
    }
}
