/*
 * Wraps a layout whose root is a single SubscriptTextView and binds no data. invalidateAll sets
 * bit 0x1, so hasPendingBindings reports true until executeBindings clears it.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SubscriptBinding2 extends SubscriptBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    private long dirtyFlags = -1;
    public SubscriptBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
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
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as accepted, and none is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    private  SubscriptBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings with one slot returns the root itself, cast to SubscriptTextView; the 0
        // passed to super means nothing is observed.
        super(bindingComponent, root, 0
            , (com.lorvirel.widget.subscript.SubscriptTextView) bindings[0]
            );
        this.subscriptText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
