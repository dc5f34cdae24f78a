/*
 * Shows one environment entry as a name and a value. setModel (or setVariable with id 5) stores an
 * EnvDevModel in the superclass field envDev and sets dirty bit 0x1. executeBindings copies and
 * clears the flags, reads getName and getValue once, and writes them into the two text views. A
 * full invalidation uses bit 0x2, so both bits lead to the same refresh.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvirel.appstore.json.model.EnvDevModel;

public class EnvDevItemBinding extends EnvDevBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout root;

    private long dirtyFlags = -1L;

    public EnvDevItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EnvDevItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.nameText.setTag(null);
        this.valueText.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2, not 0x1, marks a full refresh without pretending the model changed.
                // Both bits pass the 0x3 test in executeBindings.
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 5 returns false, so a caller can tell the variable was not taken.
        if (5 == variableId) {
            setModel((EnvDevModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable EnvDevModel Model) {
        this.envDev = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 5 before the rebind, so observers of this binding see the
        // new model even before the views update.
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String modelValue = null;
        java.lang.String modelName = null;
        // The field is read once into a local, so a later setModel cannot switch models halfway
        // through this pass.
        com.lorvirel.appstore.json.model.EnvDevModel model = envDev;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both strings null, and null is what the two text views then
                // receive.
                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                    // read model.value
                    modelValue = model.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, modelName);
            TextViewBindingAdapter.setText(this.valueText, modelValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
