/*
 * Abstract base binding for a search key item. It keeps an icon, a rounded card and a title as
 * public final fields, plus a protected SearchKeyModel slot that subclasses fill through
 * setSearchKey.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.SearchKeyModel;
import com.lorvirel.widget.round.RoundConstraintLayout;

public abstract class SearchKeyBinding extends ViewDataBinding {

    protected SearchKeyModel searchKey;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RoundConstraintLayout cardLayout;
    @NonNull
    public final TextView titleView;

    protected SearchKeyBinding(Object bindingComponent, View root,
                               int variableId, ImageView iconView,
                               RoundConstraintLayout cardLayout, TextView titleView) {
        super(bindingComponent, root, variableId);
        this.iconView = iconView;
        this.cardLayout = cardLayout;
        this.titleView = titleView;
    }

    /**
     * Declared abstract, so each concrete binding decides how the model is stored and whether a
     * rebind is requested.
     */
    public abstract void setSearchKey(@Nullable SearchKeyModel searchKey);
}
