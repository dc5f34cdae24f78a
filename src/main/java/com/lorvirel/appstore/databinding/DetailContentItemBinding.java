/*
 * Holds the eleven id-mapped views of a detail content item inside a FrameLayout root, without
 * binding any data to them. The constructor has mapBindings fill a twelve-slot array, hands slots
 * 1 to 11 to the HorizontalHeaderBinding constructor and keeps slot 0 as the root frame. With no
 * variables and no observed fields, the dirty flag only records whether the pass requested by
 * invalidateAll has run.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DetailContentItemBinding extends HorizontalHeaderBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each put pairs a view id with the array slot mapBindings stores that view in; slots 1 to
        // 11 are filled this way and slot 0 is the root.
        sViewsWithIds.put(2131362044, 1);
        sViewsWithIds.put(2131362436, 2);
        sViewsWithIds.put(2131362930, 3);
        sViewsWithIds.put(2131362312, 4);
        sViewsWithIds.put(2131362374, 5);
        sViewsWithIds.put(2131362321, 6);
        sViewsWithIds.put(2131363027, 7);
        sViewsWithIds.put(2131362420, 8);
        sViewsWithIds.put(2131362589, 9);
        sViewsWithIds.put(2131362807, 10);
        sViewsWithIds.put(2131362613, 11);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public DetailContentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus the eleven id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DetailContentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot numbers; slot 4 is passed
        // second and slot 5 fourth, so reordering these casts would hand views to the wrong fields
        // or fail the casts.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.leanback.widget.HorizontalGridView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // The root frame has no field in the superclass, so it is kept privately; its tag is
        // cleared before the root is tagged with this binding.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
                // 0x1 is the only bit used and just marks that a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever reported.
        switch (localFieldId) {
            default :
                return false;
        }
    }
    @Override
    protected void executeBindings() {
        // Nothing is bound, so executing only clears the flags, which makes hasPendingBindings
        // false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
