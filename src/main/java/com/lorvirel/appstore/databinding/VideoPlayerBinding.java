/*
 * Concrete binding for a player layout whose root FrameLayout and three id-found children, a
 * FrameLayout, a PlayerView and a TextView, are handed to PlayerContainerBinding. The constructor
 * maps four views, clears the root's tag, records the binding on the root and marks itself dirty
 * with bit 0x1. With no variables, a rebind only clears that bit.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;

public class VideoPlayerBinding extends PlayerContainerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot order matters: the constructor casts slot 1 to FrameLayout, 2 to PlayerView and 3 to
     * TextView, so each id must name a view of that type.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player_fullscreen_click, 1);
        sViewsWithIds.put(R.id.player_overlay_wrap, 2);
        sViewsWithIds.put(R.id.player_overlay, 3);
    }

    public VideoPlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindingComponents) {
        // Arguments go in root, slot 3, slot 1, slot 2 order rather than slot order, matching the
        // parameter types FrameLayout, TextView, FrameLayout, PlayerView.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindingComponents[0],
            (android.widget.TextView) bindingComponents[3],
            (android.widget.FrameLayout) bindingComponents[1],
            (com.lorvirel.appstore.widget.video.PlayerView) bindingComponents[2]
        );
        // frameLayout is inherited, and its tag is cleared once mapping is done.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variable is declared, so the argument is ignored and true is returned for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

}
