/*
 * Abstract binding for one credit detail row made of a title, a value and a hint text view, plus a
 * protected CreditDetailModel that a subclass binds into them.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.credit.CreditDetailModel;

public abstract class CreditDetailBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView valueText;
    @NonNull
    public final android.widget.TextView hintText;
    // variables
    protected CreditDetailModel credit;

    /**
     * The three TextView parameters share one type, so passing them out of order compiles but puts
     * the title, value and hint in the wrong fields.
     */
    protected CreditDetailBinding(Object bindingComponent, View root, int localFieldCount, 
        @NonNull android.widget.TextView titleText,
        @NonNull android.widget.TextView valueText,
        @NonNull android.widget.TextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
        this.hintText = hintText;
    }
  }
