/*
 * Binds one AdTaskContentModel to the AdView at the root of its layout by passing both to
 * ViewBindings.bindAdView. setAdTaskContent, or setVariable with id 5, stores the model, sets
 * dirty bit 1 and requests a rebind. invalidateAll sets bit 2 instead. The later executeBindings
 * pass clears the bits and calls bindAdView if either bit was set. The flags are read and written
 * under the binding's own lock, and the view work runs outside that lock.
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

public class AdTaskBinding2 extends AdTaskBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to bit 2.
     */
    private long mDirtyFlags = -1L;

    public AdTaskBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private AdTaskBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The AdView is the layout root, so mapBindings puts it at slot 0. The 0 passed here means
        // the binding registers no observable fields.
        super(bindingComponent, root, 0, (AdView) bindings[0]);
        this.adView.setTag(null);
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
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (5 != variableId) {
            return false;
        }
        // The variable must be an AdTaskContentModel or null, because any other type fails this
        // cast.
        setAdTaskContent((AdTaskContentModel) variable);
        return true;
    }

    public void setAdTaskContent(@Nullable AdTaskContentModel AdTaskContent) {
        this.mAdTaskContent = AdTaskContent;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AdTaskContentModel adTaskContentModel = this.mAdTaskContent;
        // Mask 3 covers both a new model (bit 1) and a full rebind (bit 2). A null model is passed
        // to bindAdView unchanged.
        if ((dirtyFlags & 3) != 0) {
            ViewBindings.bindAdView(this.adView, adTaskContentModel);
        }
    }
}
