/*
 * Shows the poster of a PersonalRmdModel in a rounded image inside a ConstraintLayout item.
 * setModel stores the model in mPersonalRmd, sets dirty bit 0x1, notifies property 5 and requests
 * a rebind, while invalidateAll sets bit 0x2. When either bit is set, executeBindings reads the
 * poster string from the model. It hands that string to ViewBindings.loadImageOrHide with false as
 * the third argument, or null when there is no model.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.PersonalRmdModel;

public class PersonalRmdItemBinding extends PersonalRecommendBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mContainer;
    @NonNull
    private final com.lorvirel.widget.round.RoundedImageView mPoster;

    public PersonalRmdItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots and no id map: slot 0 is the root container and slot 1 the poster.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PersonalRmdItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        // Both views are kept in private fields because the superclass constructor takes no views;
        // their tags are cleared after mapping.
        this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mPoster = (com.lorvirel.widget.round.RoundedImageView) bindings[1];
        this.mPoster.setTag(null);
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
                // Assignment replaces any pending bits with the full-rebind bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is accepted, and its value is cast to PersonalRmdModel.
        if (5 == variableId) {
            setModel((PersonalRmdModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable PersonalRmdModel Model) {
        this.mPersonalRmd = Model;
        synchronized(this) {
            // ORing keeps a pending 0x2, so a full pass stays full.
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
            // Taking and zeroing the flags under one lock lets a setModel during the bind schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long dirtyFlagsRead = dirtyFlags;
        // Starts as null so a missing model yields a null poster.
        java.lang.String personalRmdPoster = null;
        com.lorvirel.appstore.json.model.PersonalRmdModel personalRmd = this.mPersonalRmd;

        // The poster is read whenever either bit is set; after only invalidateAll the flags are
        // 0x2, so the current model is read even if setModel was never called.
        if (((dirtyFlagsRead & 0x2L) != 0) || ((dirtyFlagsRead & 0x1L) != 0)) {

            // A null model leaves personalRmdPoster null instead of failing.
            if(personalRmd != null) {
                // read personalRmd.poster
                personalRmdPoster = personalRmd.getPoster();
            }


        }
        // 0x3 is the union of the two bits tested above, so the image call runs whenever the read
        // block ran; with a null model it receives null.
        if ((dirtyFlagsRead & 0x3L) != 0) {
            ViewBindings.loadImageOrHide(this.mPoster, personalRmdPoster, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
