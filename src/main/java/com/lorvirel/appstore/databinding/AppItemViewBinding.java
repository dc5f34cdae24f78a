/*
 * Wires an App model to the click behaviour of a rounded card container through
 * ViewBindings.bindPlateClick. setApp stores the model in mApp, sets dirty bit 0x1, notifies
 * property 5 and requests a rebind; invalidateAll sets bit 0x2. executeBindings takes and clears
 * the flags under the lock and calls bindPlateClick when either bit is set, so the container is
 * rebound with whatever App is current, possibly null.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.App;

public class AppItemViewBinding extends AppCardBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The key is a view id that mapBindings looks up; the matching view lands in slot 1 of the
        // bindings array, which the constructor passes on as the ImageView.
        sViewsWithIds.put(2131362326, 1);
    }

    public AppItemViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 is the root container, slot 1 the id-mapped image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AppItemViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[0]
            );
        // Only the container carries a bound value, so only its tag is cleared; the image is
        // reached through the id map, not a tag.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is the only one accepted and is cast to App, so a non-App value under that
        // id throws ClassCastException.
        if (5 == variableId) {
            setApp((App) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setApp(@Nullable App App) {
        this.mApp = App;
        synchronized(this) {
            // ORing in 0x1 keeps an already pending 0x2 full-rebind bit.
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
            // Reading and zeroing in one locked block lets a setApp made during the bind leave its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long dirtyFlagsRead = dirtyFlags;
        com.lorvirel.appstore.json.model.App app = this.mApp;

        // For example, the first pass after construction sees 0x2, and 0x2 & 0x3 is non-zero, so
        // the click handling is set up even before any App is given.
        if ((dirtyFlagsRead & 0x3L) != 0) {
            ViewBindings.bindPlateClick(this.container, app);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
