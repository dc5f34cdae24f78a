/*
 * Abstract holder for a horizontal grid view and an icon view, plus a protected
 * ConsumerLoginActivity slot that a subclass may fill.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.newUI.ConsumerLoginActivity;
import com.lorvirel.appstore.widget.WrapHorizontalGridView;

public abstract class HorizontalGridBinding2 extends ViewDataBinding {

    /**
     * Never assigned in this class, so it stays null until a subclass sets it.
     */
    protected ConsumerLoginActivity activity;
    @NonNull
    public final WrapHorizontalGridView gridView;
    @NonNull
    public final ImageView iconView;
    protected HorizontalGridBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , WrapHorizontalGridView gridView, ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gridView = gridView;
        this.iconView = iconView;
    }

}
