/*
 * Binds an image-and-text row whose ImageView and TextView are located by id and passed to the
 * superclass. It declares no variables and writes no view data. The constructor clears the root
 * tag and calls invalidateAll, which sets bit 0x1 and requests a rebind. executeBindings only
 * clears that bit, after which hasPendingBindings returns false.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SimpleTextBinding2 extends ImageTextBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 1 holds the ImageView and slot 2 the TextView; slot 0 is the LinearLayout root.
        sViewsWithIds.put(2131362316, 1);
        sViewsWithIds.put(2131363030, 2);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // Number of observable local fields tracked by this binding
    private static final int LIST_ITEMS = 0;

    private long mDirtyFlags = -1L;

    public SimpleTextBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root plus the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SimpleTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, LIST_ITEMS
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag after mapBindings has used it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means invalidateAll ran and no binding pass has cleared it yet.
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
        // Returns true for any variableId while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no data-bound views, clearing the bit is the whole pass.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
