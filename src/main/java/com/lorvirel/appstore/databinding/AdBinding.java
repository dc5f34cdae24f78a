/*
 * Connects an inflated ad layout to this binding. The constructor finds the root FrameLayout and
 * an AdView, gives the AdView to the superclass, keeps the root here and schedules a first bind.
 * No variables are bound, so a bind pass only resets dirtyFlags.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AdBinding extends AdBannerBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The single mapped id fills slot 1 and the root takes slot 0, which is why mapBindings is
        // asked for two slots.
        viewIdMap.put(2131361881, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout container;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first bind pass
     * clears it.
     */
    private long dirtyFlags = -1;

    public AdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }
    private AdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lorvirel.appstore.ad.widget.AdView) bindings[1]
            );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Schedules the pass that ends in executeBindings, where the flags go back to 0.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports every variable id as accepted without storing anything.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
            return;
        }
    }

}
