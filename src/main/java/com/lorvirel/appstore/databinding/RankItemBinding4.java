/*
 * Abstract base binding for a rank item. It stores one ImageView as a public final field and
 * leaves a protected RankAppModel slot for subclasses to fill.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.RankAppModel;

public abstract class RankItemBinding4 extends ViewDataBinding {

    /**
     * No setter is declared here, so it stays null unless a subclass assigns it.
     */
    protected RankAppModel rankApp;
    @NonNull
    public final ImageView iconView;

    protected RankItemBinding4(Object bindingComponent, View root,
                               int variableId, ImageView iconView) {
        super(bindingComponent, root, variableId);
        this.iconView = iconView;
    }
}
