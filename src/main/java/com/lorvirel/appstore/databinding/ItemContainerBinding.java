/*
 * Abstract binding for a FrameLayout container whose variable is a SpecialActivity; setItem is
 * left to subclasses, and getItem returns mItem, which stays null until a subclass stores the
 * activity there.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.newUI.SpecialActivity;

public abstract class ItemContainerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    protected SpecialActivity mItem;

    protected ItemContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setItem(@Nullable SpecialActivity item);

    @Nullable
    public SpecialActivity getItem() {
        return mItem;
    }
}
