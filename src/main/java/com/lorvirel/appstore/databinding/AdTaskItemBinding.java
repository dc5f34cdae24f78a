/*
 * Binds one AdTaskContentModel to the AdView at the root of an item layout through
 * ViewBindings.bindAdView. setModel stores the model in the inherited mTaskContent field, sets bit
 * 0x1 of mDirtyFlags and asks for a rebind, while invalidateAll sets bit 0x2. executeBindings
 * later takes and clears the flags under the instance lock. When either bit was set, it passes the
 * stored model to bindAdView.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.ad.model.AdTaskContentModel;
import com.lorvirel.appstore.adapter.setup.ViewBindings;

public class AdTaskItemBinding extends AdTaskBinding3  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public AdTaskItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for a one-slot array; with no included layouts and no id map, slot
        // 0 holds the root, which the private constructor casts to AdView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AdTaskItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lorvirel.appstore.ad.widget.AdView) bindings[0]
            );
        // The bound view's tag is cleared and the root is tagged with this binding so the binding
        // can be found from the root view; invalidateAll then schedules the first bind.
        this.adView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setModel or invalidateAll until the next executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 asks for a full rebind; the value is assigned rather than ORed, so any
                // earlier bits are folded into that one full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false so the caller knows this
        // binding took nothing.
        if (5 == variableId) {
            setModel((AdTaskContentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable AdTaskContentModel Model) {
        this.mTaskContent = Model;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so a full pass is not downgraded by a
            // later setModel.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setModel arriving during
            // the bind sets its bit on the fresh zero and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long dirtyFlagsRead = dirtyFlags;
        com.lorvirel.appstore.ad.model.AdTaskContentModel Model = mTaskContent;

        // Mask 0x3 covers both bits: after setModel alone the flags are 0x1, 0x1 & 0x3 is
        // non-zero, so bindAdView runs with the current model, which may be null.
        if ((dirtyFlagsRead & 0x3L) != 0) {
            ViewBindings.bindAdView(this.adView, Model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
