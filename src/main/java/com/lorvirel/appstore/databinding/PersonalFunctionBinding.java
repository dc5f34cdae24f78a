/*
 * Holds the rounded container, icon and label of a personal-page function item, plus the
 * PersonalFunctionModel they show. A concrete subclass finds the views, hands them to the
 * constructor and implements setModel, which fills functionModel.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.lorvirel.appstore.json.model.PersonalFunctionModel;
import com.lorvirel.widget.round.RoundConstraintLayout;

/**
 * Binding of a personal-page function item; PersonalFunctionBinding2 builds it.
 */
public abstract class PersonalFunctionBinding extends ViewDataBinding {
    @NonNull
    public final RoundConstraintLayout functionLayout;
    @NonNull
    public final ImageView functionIcon;
    @NonNull
    public final TextView functionText;
    @Nullable
    protected PersonalFunctionModel functionModel;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
     * watches; the three views are stored unchanged.
     */
    protected PersonalFunctionBinding(Object bindingComponent, View root, int localFieldCount, RoundConstraintLayout functionLayout, ImageView functionIcon, TextView functionText) {
        super(bindingComponent, root, localFieldCount);
        this.functionLayout = functionLayout;
        this.functionIcon = functionIcon;
        this.functionText = functionText;
    }

    public abstract void setModel(@Nullable PersonalFunctionModel model);

    /**
     * Returns whatever setModel last stored, or null if it has not been called.
     */
    @Nullable
    public PersonalFunctionModel getFunctionModel() {
        return functionModel;
    }
}
