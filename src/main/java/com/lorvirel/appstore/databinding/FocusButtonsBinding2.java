/*
 * Wraps a constraint layout holding two focus buttons, a linear container, an image and two text
 * views, all found by id, and binds no data to them. At construction mapBindings fills seven
 * slots, the root's tag is cleared, and invalidateAll schedules a pass. That pass,
 * executeBindings, only clears the single dirty bit 0x1, which makes hasPendingBindings false.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.huan.iot.R;

public class FocusButtonsBinding2 extends FocusButtonPairBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Six ids fill slots 1 to 6 in this order. The constructor passes them to the parent in
        // the order 6, 5, 1, 2, 3, 4, so the parameter order, not the id order, decides which
        // parent field receives which view.
        sViewsWithIds.put(R.id.collections, 1);
        sViewsWithIds.put(R.id.grade, 2);
        sViewsWithIds.put(R.id.like_count, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.cancel, 5);
        sViewsWithIds.put(R.id.collect, 6);
    }
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Every bit is set until the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public FocusButtonsBinding2(@Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seven slots: the tagged root at slot 0 plus six views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FocusButtonsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, matching an onFieldChange that never reports a change.
        super(bindingComponent, root, 0
            , (com.lorvirel.appstore.widget.FocusButton) bindings[6]
            , (com.lorvirel.appstore.widget.FocusButton) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // There are no variables, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only clears the dirty bit.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
