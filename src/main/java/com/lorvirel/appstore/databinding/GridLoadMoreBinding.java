/*
 * Wraps a single vertical load-more grid that is itself the root view, and accepts one variable, a
 * search-video fragment used as the handler. setHandler only stores the fragment in the parent's
 * adapter field. No view reads it, and executeBindings just clears the dirty bits. The refresh bit
 * here is 0x2, and bit 0x1 is never set.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class GridLoadMoreBinding extends LoadMoreGridBinding6 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id. The grid at slot 0 is the only view and is found by its tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    
    public GridLoadMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, holding the grid that is also the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private GridLoadMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.leanback.widget.VerticalLoadMoreGridView) bindings[0]
            );
        this.gridView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Refresh uses bit 0x2. Nothing in this class sets 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 3 is the only accepted variable. Any other id returns false, and an object that
            // is not that fragment type fails at the cast.
            if (3 == variableId) {
                setHandler((com.lorvirel.appstore.newUI.detail.SearchVideoFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setHandler(@Nullable com.lorvirel.appstore.newUI.detail.SearchVideoFragment Handler) {
        // Only the reference is stored. No dirty bit is set and no rebind is requested, because
        // executeBindings reads nothing.
        this.adapter = Handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
