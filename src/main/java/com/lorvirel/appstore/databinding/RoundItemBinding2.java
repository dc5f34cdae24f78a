/*
 * Wraps a layout whose root is a RoundConstraintLayout and whose image and text views are held by
 * the superclass; no data is bound. The two child views are found by id into slots 1 and 2, and
 * the root sits at slot 0. executeBindings only clears the dirty mask, which invalidateAll sets to
 * 0x1, so a pass just marks the binding clean.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.round.RoundConstraintLayout;

public class RoundItemBinding2 extends IconTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two keys lead to slots 1 and 2 of the three-slot array, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362236, 1);
        sViewsWithIds.put(2131362892, 2);
    }
    // views
    @NonNull
    private final RoundConstraintLayout rootLayout;

    // birth
    public RoundItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View main) {
        this(bindingComponent, main, mapBindings(bindingComponent, main, 3, sIncludes, sViewsWithIds));
    }
    private RoundItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root is kept as a private field cast to RoundConstraintLayout; a root of another
        // type fails here with a ClassCastException.
        this.rootLayout = (RoundConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // hasPendingBindings
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // invalidateAll
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // setVariable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variable or view is updated; the pass only resets the mask so hasPendingBindings
        // returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
