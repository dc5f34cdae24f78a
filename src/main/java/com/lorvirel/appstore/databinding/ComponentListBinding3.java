/*
 * Holds a list component layout whose root is a LinearLayout, with a recycler, a frame container,
 * two text views and an image row located by id. The component model set through setVariable or
 * setComponent is only stored in a field. No dirty bit is set, and executeBindings writes nothing
 * to the views; it only clears the pending flag left by invalidateAll.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;

public class ComponentListBinding3 extends ComponentListBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five ids map to slots 1 to 5; slot 0 is the root, which mapBindings supplies from the view
     * passed in.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_only, 1);
        sViewsWithIds.put(R.id.subtitle, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(tv.huan.iot.R.id.container, 4);
        sViewsWithIds.put(R.id.component_recycler, 5);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long dirtyFlags = -1L;

    public ComponentListBinding3(@Nullable DataBindingComponent root, @NonNull View view) {
        this(root, view, ViewDataBinding.mapBindings(root, view, 6, sIncludes, sViewsWithIds));
    }

    private ComponentListBinding3(DataBindingComponent root, View view, Object[] bindings) {
        super(root, view, 0
                , (com.lorvirel.appstore.binding.component.ComponentRecyclerView) bindings[5]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
        );
        // The root is kept in this class, while the five child views go to the superclass
        // constructor.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int flag, Object sender, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 5 is the only variable accepted; other ids return false.
        if (5 == variableId) {
            setComponent((com.lorvirel.appstore.model.ComponentDataModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setComponent(@Nullable com.lorvirel.appstore.model.ComponentDataModel Component) {
        // Storing the model neither marks the binding dirty nor requests a rebind.
        this.componentAdapter = Component;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags makes hasPendingBindings return false until the next
            // invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
