/*
 * Exposes the FocusButton, image, title and vertical grid of a list item, each stored once.
 * ListItemGridBindingImpl maps these views and adds a click listener variable.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.lorvirel.appstore.widget.FocusButton;

public abstract class ListItemGridBinding extends ViewDataBinding {
    @NonNull
    public final FocusButton button;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final VerticalGridView gridView;

    /**
     * Arguments follow field order. ListItemGridBindingImpl picks each one out of its bindings
     * array by index, so the two orders must agree.
     */
    protected ListItemGridBinding(Object parserBase, View root, int localFieldCount
        , FocusButton button
        , ImageView image
        , TextView title
        , VerticalGridView gridView
    ) {
        super(parserBase, root, localFieldCount);
        this.button = button;
        this.image = image;
        this.title = title;
        this.gridView = gridView;
    }
}
