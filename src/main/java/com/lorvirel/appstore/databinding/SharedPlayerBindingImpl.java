/*
 * Binds a layout that is a single SharedPlayerView and has no variables. mapBindings puts the root
 * in slot 0, and the constructor hands it to SharedPlayerBinding. The dirty flag starts at -1, and
 * invalidateAll sets it to 1. Either way, hasPendingBindings reports true until executeBindings
 * resets the flag to 0.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SharedPlayerBindingImpl extends SharedPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // Consolidated dirty mask
    private long mDirtyFlags = -1L;

    public SharedPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Claims every variable id as set while storing nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private SharedPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (com.lorvirel.appstore.widget.video.list.SharedPlayerView) bindings[0]
              );
        // The tag is cleared first because setRootTag then stores this binding on the root for
        // later lookup.
        this.sharedPlayer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
