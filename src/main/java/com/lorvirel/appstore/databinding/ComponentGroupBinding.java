/*
 * Binds a layout holding a ComponentGroupView and an image, and exposes both as final fields set
 * once by the constructor.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.binding.component.ComponentGroupView;

public abstract class ComponentGroupBinding extends ViewDataBinding {
    @NonNull
    public final ComponentGroupView componentGroup;
    @NonNull
    public final ImageView image;

    /**
     * The first three arguments go unchanged to the base ViewDataBinding.
     */
    protected ComponentGroupBinding(Object parserBase, View root, int localFieldCount
        , ComponentGroupView componentGroup
        , ImageView image
    ) {
        super(parserBase, root, localFieldCount);
        this.componentGroup = componentGroup;
        this.image = image;
    }
}
