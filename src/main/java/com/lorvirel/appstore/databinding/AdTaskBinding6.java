/*
 * Binds an AdTaskContentModel to one AdView, which is found by its binding tag. The setter stores
 * the model and raises a dirty bit. When the binding framework later calls executeBindings, it
 * sizes the view from the model's height span and then passes the model to
 * ViewBindings.bindAdView. Dirty bit 1 means a new model and bit 2 means a full invalidation; both
 * lead to the same rebind.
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

public class AdTaskBinding6 extends AdViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the value with 2.
     */
    private long mDirtyFlags = -1;

    public AdTaskBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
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
            // Bit 2 means rebind everything. It overwrites the flags instead of ORing them,
            // because a full pass covers any other pending bit.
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
        // Variable id 5 is the only one accepted. Other ids return false so the caller knows the
        // variable was not handled, and an object of the wrong type fails at the cast.
        if (5 == index) {
            setAdTaskContentModel((AdTaskContentModel) obj);
        } else {
            return false;
        }
        return true;
    }

    public void setAdTaskContentModel(@Nullable AdTaskContentModel adTaskContentModel) {
        this.adTaskContent = adTaskContentModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Listeners of property 5 are told first, then requestRebind schedules executeBindings to
        // apply the new model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int heightSpan = 0;
        synchronized (this) {
            // Copying and zeroing the flags in one locked step means a setter racing with this
            // pass either lands in it or leaves its bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AdTaskContentModel adTaskContentModel = this.adTaskContent;
        long modelDirty = dirtyFlags & 3;
        if (modelDirty != 0) {
            if (adTaskContentModel != null) {
                // With a null model, heightSpan stays 0, so the view's height is set to 0 and
                // bindAdView receives null.
                heightSpan = adTaskContentModel.getHeightSpan();
            }
        }
        if (modelDirty != 0) {
            ViewBindings.setViewHeight(this.adView, heightSpan);
            ViewBindings.bindAdView(this.adView, adTaskContentModel);
        }
    }

    static {
        SparseIntArray sparseIntArray = null;
        sViewsWithIds = sparseIntArray;
    }

    private AdTaskBinding6(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (AdView) objects[0]);
        // Clears the binding tag that mapBindings used to find the view in slot 0.
        this.adView.setTag(null);
        setRootTag(view);
        // Forces a first pass, so the view is bound even if no model is ever set.
        invalidateAll();
    }
}
