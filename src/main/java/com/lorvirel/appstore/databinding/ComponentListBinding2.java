/*
 * Holds the views of a component row, passed in by the subclass constructor: a title bar with a
 * title and a more label, a ComponentRecyclerView and a footer. The bound value is a
 * ComponentDataModel. setComponent is abstract, while getComponentAdapter reads the protected
 * componentAdapter field.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.lorvirel.appstore.binding.component.ComponentRecyclerView;
import com.lorvirel.appstore.model.ComponentDataModel;

/**
 * Binding of a component row: title bar and a component recycler; ComponentListBinding3 builds it.
 */
public abstract class ComponentListBinding2 extends ViewDataBinding {
    @NonNull
    public final ComponentRecyclerView componentList;
    @NonNull
    public final FrameLayout footerLayout;
    @NonNull
    public final TextView moreText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout titleLayout;
    /**
     * Null until a subclass assigns it; getComponentAdapter returns it unchanged.
     */
    @Nullable
    protected ComponentDataModel componentAdapter;

    protected ComponentListBinding2(Object bindingComponent, View root, int localFieldCount, ComponentRecyclerView componentList, FrameLayout footerLayout, TextView moreText, TextView titleText, LinearLayout titleLayout) {
        super(bindingComponent, root, localFieldCount);
        this.componentList = componentList;
        this.footerLayout = footerLayout;
        this.moreText = moreText;
        this.titleText = titleText;
        this.titleLayout = titleLayout;
    }

    /**
     * The subclass decides how the model reaches componentAdapter and the views.
     */
    public abstract void setComponent(@Nullable ComponentDataModel component);

    @Nullable
    public ComponentDataModel getComponentAdapter() {
        return componentAdapter;
    }
}
