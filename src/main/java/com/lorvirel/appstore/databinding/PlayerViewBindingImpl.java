/*
 * Concrete binding for a layout whose root is a PlayerView and which declares no variables and no
 * id-mapped views. The root goes to PlayerBinding as the playerView field. The dirty flag only
 * tracks whether a rebind is pending, and executeBindings just clears it.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PlayerViewBindingImpl extends PlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // Consolidated dirty mask
    private long mDirtyFlags = -1L;

    /**
     * An array of one slot is enough because the root, in slot 0, is the only view mapped;
     * sViewsWithIds is null.
     */
    public PlayerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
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
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private PlayerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (com.lorvirel.appstore.widget.video.PlayerView) bindings[0]
              );
        // Clears the root's tag before setRootTag records this binding on it.
        this.playerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
