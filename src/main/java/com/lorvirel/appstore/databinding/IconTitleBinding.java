/*
 * Abstract base binding for one icon and one title. The constructor forwards the component, root
 * and variable id to ViewDataBinding and keeps both views in public final fields.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconTitleBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;

    protected IconTitleBinding(Object bindingComponent, View root,
                               int variableId, ImageView iconView,
                               TextView titleView) {
        super(bindingComponent, root, variableId);
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
