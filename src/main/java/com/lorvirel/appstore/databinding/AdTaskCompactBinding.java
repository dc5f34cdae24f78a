/*
 * Binds an AdTaskContentModel to one AdView, as AdTaskBinding6 does, but leaves the view's height
 * alone: executeBindings only passes the current model to ViewBindings.bindAdView. The setter
 * raises dirty bit 1 and invalidateAll sets bit 2; either bit triggers the bind on the next pass.
 * Views come from tags alone because no id map is supplied.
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

public class AdTaskCompactBinding extends AdTaskBinding5 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set at start, so a pending bind is reported until the first pass clears them.
     */
    private long mDirtyFlags = -1;

    public AdTaskCompactBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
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
    protected boolean onFieldChange(int index, Object obj, int modelObj) {
        return false;
    }

    @Override
    public boolean setVariable(int index, @Nullable Object obj) {
        // Only variable 5 is recognised. A value of another type throws at the cast instead of
        // being ignored.
        if (5 == index) {
            setAdTaskContentModel((AdTaskContentModel) obj);
        } else {
            return false;
        }
        return true;
    }

    public void setAdTaskContentModel(@Nullable AdTaskContentModel adTaskContentModel) {
        // The model field lives in the superclass. It is written before the dirty bit is raised,
        // so the next pass reads the new value.
        this.adTaskContent = adTaskContentModel;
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
            // Reading and clearing the flags together under the lock keeps a concurrent setter's
            // bit from being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AdTaskContentModel adTaskContentModel = this.adTaskContent;
        if ((dirtyFlags & 3) != 0) {
            // Runs for bit 1 or bit 2; a null model is passed through as null.
            ViewBindings.bindAdView(this.adView, adTaskContentModel);
        }
    }

    static {
        SparseIntArray sparseIntArray = null;
        sViewsWithIds = sparseIntArray;
    }

    private AdTaskCompactBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (AdView) objects[0]);
        this.adView.setTag(null);
        setRootTag(view);
        // Sets bit 2 so the first pass binds the view even when no model has been set.
        invalidateAll();
    }
}
