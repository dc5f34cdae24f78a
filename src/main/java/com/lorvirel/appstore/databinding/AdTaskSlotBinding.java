/*
 * Ties an ad slot view to an ad task content model. setTaskContentModel stores the model in the
 * inherited field, raises dirty bit 0x1 and requests a rebind. executeBindings then takes a
 * snapshot of the flags and forwards the current model to ViewBindings.bindAdView. mapBindings is
 * asked for a single slot, and that slot is the root AdView.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.ad.model.AdTaskContentModel;
import com.lorvirel.appstore.adapter.setup.ViewBindings;

public class AdTaskSlotBinding extends AdTaskBinding4  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }
    /**
     * The initial all-ones value counts as pending, so the constructor's invalidateAll leads to a
     * bind even before any model is set.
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the only variable this layout declares. For every other id the method reports
        // false and leaves the binding untouched.
        if (5 == variableId) {
            setTaskContentModel((AdTaskContentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is assigned before the dirty bit is set, so a binding pass that sees the bit also
     * sees the new model.
     */
    public void setTaskContentModel(@Nullable AdTaskContentModel TaskContentModel) {
        this.taskContentModel = TaskContentModel;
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
            // The flags are copied and zeroed in one locked step. A setter that runs during
            // binding then sets a fresh bit and starts another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdTaskContentModel taskContentModel = this.taskContentModel;
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.bindAdView(this.adView, taskContentModel);
        }
    }
    public AdTaskSlotBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AdTaskSlotBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lorvirel.appstore.ad.widget.AdView) bindings[0]
            );
        // Clearing the view's tag after mapping keeps the view's tag free of binding data;
        // invalidateAll then queues the first pass.
        this.adView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
