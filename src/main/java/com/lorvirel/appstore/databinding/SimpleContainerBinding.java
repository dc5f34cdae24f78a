/*
 * Binds a root FrameLayout and the LinearLayout inside it, passes both to the superclass, and does
 * nothing else. There are no variables or observed fields, so a binding pass only resets the flag
 * that invalidateAll sets to 1.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;

public class SimpleContainerBinding extends FrameLinearBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root FrameLayout; slot 1 is the LinearLayout found by this id.
        sViewsWithIds.put(R.id.container_linear,1);
    }
    private long mDirtyFlags = -1;

    public SimpleContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SimpleContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the root is kept by the superclass, which is why the next step clears the tag on
        // frameLayout.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (LinearLayout) bindings[1]
        );
        this.frameLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Every id is reported as set, though the value is discarded.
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
