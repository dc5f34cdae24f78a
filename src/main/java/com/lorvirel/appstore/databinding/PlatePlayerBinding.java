/*
 * Binds a layout whose only view is a PlatePlayer at slot 0, which is both the root and the
 * superclass's player field. There are no variables, so executeBindings only clears the dirty mask
 * and never updates a view. invalidateAll, called by the constructor, still sets bit 0x1, so
 * hasPendingBindings reports true until that first pass runs.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.video.PlatePlayer;

public class PlatePlayerBinding extends PlayerBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // A null id map means no view is looked up by id; the one slot holds the root.
        sViewsWithIds = null;
    }

    // birth
    public PlatePlayerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View main) {
        this(bindingComponent, main, mapBindings(bindingComponent, main, 1, sIncludes, sViewsWithIds));
    }
    private PlatePlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PlatePlayer) bindings[0]
            );
        this.player.setTag(null);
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
        // Clearing the mask is all a pass does; there is no data to push to the player.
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
