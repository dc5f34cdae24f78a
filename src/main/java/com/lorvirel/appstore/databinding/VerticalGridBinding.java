/*
 * Concrete binding for a layout whose root is a FrameLayout and whose ImageView, TextView and
 * VerticalGridView are the fields GridBinding declares. mapBindings collects four views, taking
 * slots 1 to 3 from the ids in sViewsWithIds, then the constructor clears the root's tag, records
 * the binding on the root and marks itself dirty. No variables exist, so each rebind only clears
 * the flag.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VerticalGridBinding extends GridBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362338, 1);
        sViewsWithIds.put(2131363030, 2);
        sViewsWithIds.put(2131363065, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public VerticalGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VerticalGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        // Slot 1 is cast to ImageView, 2 to TextView and 3 to VerticalGridView; a layout whose
        // views with those ids have other types fails here with ClassCastException.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindingComponents[1],
            (android.widget.TextView) bindingComponents[2],
            (androidx.leanback.widget.VerticalGridView) bindingComponents[3]
        );
        this.rootLayout = (android.widget.FrameLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Nothing is pushed to views; it only marks the binding clean so hasPendingBindings returns
     * false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

}
