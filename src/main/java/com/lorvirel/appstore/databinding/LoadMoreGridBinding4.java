/*
 * Binds a ConstraintLayout that holds a text view and a VerticalLoadMoreGridView and takes no
 * variables. The constructor maps 3 slots, gives the id-matched slots 1 and 2 to the parent and
 * keeps the root from slot 0. invalidateAll sets bit 0x1 and requests a rebind. executeBindings
 * only clears the flags, so a pass writes nothing to any view and leaves hasPendingBindings false
 * until the next invalidateAll.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalLoadMoreGridView;

public class LoadMoreGridBinding4 extends GridBinding4  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The text view and grid are matched by id, to slots 1 and 2; slot 0 holds the root
        // layout.
        sViewsWithIds.put(2131363030, 1);
        sViewsWithIds.put(2131363062, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    public LoadMoreGridBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots cover the root and the two matched children.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoadMoreGridBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (VerticalLoadMoreGridView) bindings[2]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
         synchronized(this) {
                dirtyFlags = 0x1l;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the whole pass; no view is written here.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffl;
}
