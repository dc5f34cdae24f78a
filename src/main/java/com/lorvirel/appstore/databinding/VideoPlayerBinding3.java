/*
 * Wraps a layout whose root holds one player view; with no variables or binding expressions it
 * only maps the player into the superclass field and the root into its own, and executeBindings
 * just clears the dirty bits.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.video.BridgePlayer;

public class VideoPlayerBinding3 extends PlayerLayoutBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The player is found by id and takes slot 1; slot 0 is the root layout.
        viewsWithIds.put(2131363067, 1);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // Current State
    private long dirtyFlags = -1L;

    /** Maps the views under the given root into the bindings array. */
    public VideoPlayerBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, viewsWithIds));
    }

    private VideoPlayerBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 0 observable fields, so onFieldChange has nothing to route and returns false.
        super(bindingComponent, view, 0
                , (BridgePlayer) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared, since the player was located by id.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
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

    /** Marks every binding dirty and requests a rebind. */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, never tested by executeBindings, serves only to mark the binding
            // pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /** This layout has no variables; every id is accepted. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    // Binding Implementation
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass does nothing but clear the bits, turning hasPendingBindings false.
            this.dirtyFlags = 0;
        }
    }

}
