/*
 * Concrete binding for a page layout whose root is a LinearLayout and whose title text and
 * vertical grid are the fields TextGridBinding declares. The constructor has mapBindings collect
 * three views, taking the two children from the ids in sViewsWithIds, then clears the root's tag,
 * records the binding on the root and marks itself dirty. With no variables, each rebind pass only
 * clears the dirty flag.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class GridPageBinding2 extends TextGridBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the array that mapBindings returns; slot 0 is the root and
     * these ids fill slots 1 and 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362839, 1);
        sViewsWithIds.put(2131363062, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public GridPageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GridPageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindingComponents[1],
            (androidx.leanback.widget.VerticalGridView) bindingComponents[2]
        );
        // Slot 0 is the root; its tag is cleared once mapping no longer needs it.
        this.rootLayout = (android.widget.LinearLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * True from construction until the first executeBindings, because the flag starts as all ones
     * and invalidateAll leaves 0x1.
     */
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

    /**
     * No variable is declared, so the argument is ignored and true is returned for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

}
