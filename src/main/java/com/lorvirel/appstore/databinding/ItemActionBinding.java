/*
 * Abstract base binding for a row with an action button, an icon and five text views. It declares
 * no data variable, and the constructor copies each view into a public final field.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemActionBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView sizeView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView countView;

    /**
     * The compiler treats the five TextView parameters as interchangeable. The caller's order
     * alone decides which one becomes title, subtitle, size, status or count.
     */
    protected ItemActionBinding(Object bindingComponent, View root,
                                int variableId, Button actionButton,
                                ImageView iconView, TextView titleView,
                                TextView subtitleView, TextView sizeView,
                                TextView statusView, TextView countView) {
        super(bindingComponent, root, variableId);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.sizeView = sizeView;
        this.statusView = statusView;
        this.countView = countView;
    }
}
