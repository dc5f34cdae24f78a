/*
 * Wraps a layout whose only view is an ImageView at the root, and accepts a description model
 * under variable id 5. The model is just stored. executeBindings updates no view and only clears
 * the flags, so hasPendingBindings is true only between an invalidateAll and the next pass.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DetailDescriptionBinding4 extends DetailDescriptionBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id table: a single slot, the root, is mapped.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;
    @NonNull
    private final ImageView imageView;

    public DetailDescriptionBinding4(@Nullable DataBindingComponent root, @NonNull View view) {
        this(root, view, ViewDataBinding.mapBindings(root, view, 1, sIncludes, sViewsWithIds));
    }

    private DetailDescriptionBinding4(DataBindingComponent root, View view, Object[] bindings) {
        super(root, view, 0);
        // Slot 0 is the root view passed in, cast to ImageView; a root of another type fails here
        // with ClassCastException.
        this.imageView = (android.widget.ImageView) bindings[0];
        this.imageView.setTag(null);
        setRootTag(view);
        invalidateAll();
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int flag, Object sender, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setModel((com.lorvirel.appstore.json.model.DetailDescriptionModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.lorvirel.appstore.json.model.DetailDescriptionModel Model) {
        // Sets no dirty bit and requests no rebind.
        this.descriptionModel = Model;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
