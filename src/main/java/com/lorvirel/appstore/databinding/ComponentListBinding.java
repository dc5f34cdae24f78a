/*
 * Holds a FrameLayout root and a ComponentRecyclerView found by view id. It has no bound variables
 * and no binding expressions. The constructor maps the views, clears the root's tag and calls
 * invalidateAll, which sets bit 1 and requests a rebind. executeBindings only clears the flags, so
 * a rebind updates no views.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.binding.component.ComponentRecyclerView;

import tv.huan.iot.R;

public class ComponentListBinding extends RecyclerBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @NonNull
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.componentRecyclerView, 1);
    }

    public ComponentListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ComponentListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered. The recycler view goes to the
        // superclass, and the root stays in this class's own field.
        super(bindingComponent, root, 0, (ComponentRecyclerView) bindings[1]);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.rootLayout = frameLayout;
        frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // With nothing bound, clearing the flags is all a rebind does, and hasPendingBindings
        // returns false afterwards.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
