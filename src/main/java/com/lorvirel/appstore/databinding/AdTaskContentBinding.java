/*
 * Concrete binding for a layout whose root is an AdView, with one variable, the
 * AdTaskContentModel. Setting the model or invalidating sets a dirty bit and asks for a rebind.
 * The later executeBindings pass takes and clears the bits under the lock and, if either bit is
 * set, passes the view and the current model to ViewBindings.bindAdView.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.ad.model.AdTaskContentModel;
import com.lorvirel.appstore.ad.widget.AdView;
import com.lorvirel.appstore.adapter.setup.ViewBindings;

public class AdTaskContentBinding extends AdItemBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means the model changed and bit 0x2 means a full invalidation; the -1 start value is
     * replaced when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public AdTaskContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view, the root, into slot 0; no includes or id-mapped children
        // are declared.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AdTaskContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AdView) bindings[0]
            );
        this.adView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the model variable's id, the same value sent to notifyPropertyChanged; any other
        // id is rejected and returns false.
        if (5 == variableId) {
            setModel((AdTaskContentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable AdTaskContentModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the same lock the setters use, so a bit set after this
        // point survives for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdTaskContentModel Model = this.mModel;
        // Mask 0x3 covers both bits. After invalidateAll the flags are 2, and 2 & 3 = 2; after
        // only setModel they are 1. Either path rebinds, and a null model is passed through as is.
        if ((dirtyFlags & 0x3L) != 0) {

                ViewBindings.bindAdView(this.adView, Model);
        }
    }
}
