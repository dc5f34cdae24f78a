/*
 * Gives typed access to one WrapLayout view, stored in a final field by the constructor.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.wrap.WrapLayout;

public abstract class WrapLayoutBinding extends ViewDataBinding {
    @NonNull
    public final WrapLayout wrapLayout;

    /**
     * The first three arguments go to ViewDataBinding unchanged.
     */
    protected WrapLayoutBinding(Object parserBase, View root, int localFieldCount
        , WrapLayout wrapLayout
    ) {
        super(parserBase, root, localFieldCount);
        this.wrapLayout = wrapLayout;
    }
}
