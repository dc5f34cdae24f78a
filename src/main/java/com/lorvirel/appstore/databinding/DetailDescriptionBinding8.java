/*
 * Binds a DetailDescriptionModel to a rounded layout holding one image. The model's description
 * string is handed to loadImageOrHide as the image source. setModel (bit 0x1) and invalidateAll
 * (bit 0x2) are the only triggers, because the model is not observed.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.round.RoundedImageView;

public class DetailDescriptionBinding8 extends DetailDescriptionBinding7 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RoundedImageView image;
    private long dirtyFlags = -1;
    public DetailDescriptionBinding8(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces all pending bits with 0x2, which the 0x3 mask in executeBindings treats
                // like a new model.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variable id other than 5 is rejected.
            if (5 == variableId) {
                setModel((com.lorvirel.appstore.json.model.DetailDescriptionModel) variable);
            } else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Replaces the model; changes inside it reach the image only after another setModel or
     * invalidateAll.
     */
    public void setModel(@Nullable com.lorvirel.appstore.json.model.DetailDescriptionModel TurboModel) {
        this.model = TurboModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String TurboModelDescriptionGetValue = null;
        com.lorvirel.appstore.json.model.DetailDescriptionModel TurboModel = this.model;

        // A null model leaves the description null, and that null is still passed to
        // loadImageOrHide.
        if ((dirtyFlags & 0x3L) != 0) {
            if(TurboModel != null) {
                // read TurboModel.description
                TurboModelDescriptionGetValue = TurboModel.getDescription();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.lorvirel.appstore.adapter.setup.ViewBindings.loadImageOrHide(this.image, TurboModelDescriptionGetValue, false);
        }
    }
    private  DetailDescriptionBinding8(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root RoundConstraintLayout, passed to super as roundLayout; slot 1 is the
        // image kept in this class's field.
        super(bindingComponent, root, 0
            , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[0]
            );
        this.roundLayout.setTag(null);
        this.image = (com.lorvirel.widget.round.RoundedImageView) bindings[1];
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
