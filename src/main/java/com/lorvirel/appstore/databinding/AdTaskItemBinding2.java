/*
 * Binds one ad view to an ad task model. Passing a model to setVariable or setModel stores it,
 * sets a dirty bit and asks for a rebind. The later executeBindings pass hands the model to
 * ViewBindings.bindAdView. The dirty bits are read and written under the instance lock, so a
 * setter and a binding pass on different threads do not lose a change.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.ad.model.AdTaskContentModel;
import com.lorvirel.appstore.adapter.setup.ViewBindings;

public class AdTaskItemBinding2 extends AdViewItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 marks a new model and bit 0x2 marks a full invalidation. Starting with every bit set
     * makes hasPendingBindings report work before the first pass has run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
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
                // The flags are assigned rather than OR-ed here, but 0x2 alone is enough for
                // executeBindings to rebind everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted. Any other id returns false so the caller knows the value
        // was not taken, and a value of the wrong type fails the cast with ClassCastException.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdTaskContentModel model = mModel;
        // Either bit rebinds the ad view, and a null model is passed on unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.bindAdView(this.adView, model);
        }
    }
    public AdTaskItemBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AdTaskItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lorvirel.appstore.ad.widget.AdView) bindings[0]
            );
        // The constructor clears the tag that mapBindings read, links this binding to the root and
        // then schedules the first bind.
        this.adView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
