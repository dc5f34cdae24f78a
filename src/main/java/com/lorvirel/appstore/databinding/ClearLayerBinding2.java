/*
 * Wraps a single ClearLayerView held in a root FrameLayout. The constructor maps both views into a
 * two-slot array, gives the ClearLayerView to the superclass, tags the root with this binding and
 * schedules a pass. There are no variables, observed fields or expressions, so executeBindings
 * just resets the dirty flag to 0.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;
import com.lorvirel.widget.clean.ClearLayerView;

public class ClearLayerBinding2 extends ClearLayerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clear_layer_container,1);
    }
    @NonNull
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1;

    public ClearLayerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 for the root FrameLayout, index 1 for the ClearLayerView id
        // registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ClearLayerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ClearLayerView) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag stores the binding under its own key.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag starts at -1 and invalidateAll sets 1, so either value counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
