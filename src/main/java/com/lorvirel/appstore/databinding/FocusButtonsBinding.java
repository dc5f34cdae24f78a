/*
 * Abstract binding holding three FocusButtons and a TextView from one layout, with no data
 * variables; the constructor passes the root and field count to ViewDataBinding and stores the
 * views in the given order, so callers reach them as buttonFirst, buttonSecond, buttonThird and
 * textView.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.FocusButton;

public abstract class FocusButtonsBinding extends ViewDataBinding {
    @NonNull
    public final FocusButton buttonFirst;
    @NonNull
    public final FocusButton buttonSecond;
    @NonNull
    public final FocusButton buttonThird;
    @NonNull
    public final TextView textView;

    protected FocusButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, FocusButton buttonFirst, FocusButton buttonSecond, FocusButton buttonThird, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.textView = textView;
    }
}
