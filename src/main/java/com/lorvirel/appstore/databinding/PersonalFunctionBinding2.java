/*
 * Shows one personal-menu entry as an icon and a title inside a rounded layout, driven by a model
 * under variable id 5. setModel stores the model, sets bit 0x1 and requests a rebind.
 * executeBindings snapshots and clears the bits, reads the resource id and title, and writes them
 * to the icon and text views.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PersonalFunctionBinding2 extends PersonalFunctionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id table: all three slots come from mapBindings, with 0 the root layout, 1 the
     * icon and 2 the text.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;

    public PersonalFunctionBinding2(@Nullable DataBindingComponent root, @NonNull View view) {
        this(root, view, ViewDataBinding.mapBindings(root, view, 3, sIncludes, sViewsWithIds));
    }

    private PersonalFunctionBinding2(DataBindingComponent root, View view, Object[] bindings) {
        super(root, view, 0
                , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // The tags of all three views are cleared once they have been mapped.
        this.functionLayout.setTag(null);
        this.functionIcon.setTag(null);
        this.functionText.setTag(null);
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
            // 0x2 forces a full pass even if no model has been set.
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
        // Only id 5 is accepted; others return false.
        if (5 == variableId) {
            setModel((com.lorvirel.appstore.json.model.PersonalFunctionModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.lorvirel.appstore.json.model.PersonalFunctionModel Model) {
        this.functionModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are cleared inside the lock, so a setModel during the pass triggers another
            // one.
            this.dirtyFlags = 0;
        }
        com.lorvirel.appstore.json.model.PersonalFunctionModel Model = this.functionModel;
        int modelGetResId = 0;
        String modelGetTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves resId at 0 and title null, and those defaults are still passed
            // on to the views.
            if (Model != null) {
                // read model.resId
                modelGetResId = Model.getResId();
                // read model.title
                modelGetTitle = Model.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setImageRes receives the resource id as an int, which is 0 when there is no model.
            com.lorvirel.appstore.adapter.setup.ViewBindings.setImageRes(this.functionIcon, modelGetResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.functionText, modelGetTitle);
        }
    }
}
