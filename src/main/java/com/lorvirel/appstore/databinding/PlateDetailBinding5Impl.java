/*
 * Binds item_credit_img so that the poster of a PlateDetailConfig is loaded into the rounded image
 * inside the rounded root. Setting the config (variable id 5) marks bit 0x1 of a lock-guarded flag
 * word and schedules a rebind, and invalidateAll marks bit 0x2. executeBindings swaps the flags
 * out under the lock. When either bit is set, it reads the poster and hands it to
 * ViewBindings.loadRoundedImageSimple.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.contentPage.PlateDetailConfig;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

/**
 * Binds a credit page activity entry (item_credit_img): the config's poster fills the rounded image
 * (tag binding_1) inside the rounded root.
 */
public class PlateDetailBinding5Impl extends PlateDetailBinding5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private final RoundedImageView mboundView1;

    /**
     * Bit 0x1 is the config and bit 0x2 a full refresh; -1 marks every bit until the constructor's
     * invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1L;

    public PlateDetailBinding5Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 is the root layout and slot 1 the image tagged binding_1, so no ids
        // table is needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, null));
    }
    private PlateDetailBinding5Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundConstraintLayout) bindings[0]
            );
        this.mboundView1 = (RoundedImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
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
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setConfig((PlateDetailConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConfig(@Nullable PlateDetailConfig Config) {
        this.config = Config;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
        synchronized(this) {
            // Copying and zeroing under the lock means a setConfig that lands mid-bind sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String configPoster = null;
        PlateDetailConfig config = this.config;
        // Example: right after construction dirtyFlags is 2, and 2 & 3 = 2, so the image is bound
        // even with a null config; configPoster then stays null and null is passed on.
        if ((dirtyFlags & 0x3L) != 0) {
            if (config != null) {
                configPoster = config.getPoster();
            }
            com.lorvirel.appstore.adapter.setup.ViewBindings.loadRoundedImageSimple(this.mboundView1, configPoster);
        }
    }
    /* flag mapping
        flag 0 (0x1L): config
        flag 1 (0x2L): null
    flag mapping end*/
}
