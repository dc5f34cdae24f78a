/*
 * Shows the title of a CreditPropertyModel in a label inside a frame layout. setModel, reached
 * directly or through setVariable(5), stores the model and sets dirty bit 0x1, and invalidateAll
 * sets bit 0x2. executeBindings takes both bits under the lock and, if either is set, writes the
 * title into the label, or null when no model is set.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvirel.appstore.json.model.credit.CreditPropertyModel;

public class CreditItemBinding extends CreditBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * null because neither view needs an id lookup: the frame at slot 0 and the label at slot 1
     * are both found through binding tags.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // Current State
    private long dirtyFlags = -1L;

    /** Maps the views under the given root into the bindings array. */
    public CreditItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, viewsWithIds));
    }

    private CreditItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The label comes first and the frame second, matching the superclass constructor rather
        // than slot order.
        super(bindingComponent, view, 0
                , (TextView) bindings[1]
                , (FrameLayout) bindings[0]
        );
        this.label.setTag(null);
        this.frame.setTag(null);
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

    /** Marks every binding dirty and requests a rebind. */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 also overwrites the -1 start value, leaving exactly one bit set after
            // construction.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /** Assigns a variable from the wrapped layout XML; returns whether the variable id was known. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setModel((CreditPropertyModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable CreditPropertyModel Model) {
        this.credit = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    // Binding Implementation
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and reset happen together under the lock, so a setModel during the pass is
            // left pending for the next one.
            this.dirtyFlags = 0;
        }
        java.lang.String creditTitle = null;
        CreditPropertyModel property = this.credit;

        // Example: setModel on a fresh binding gives 0x2 | 0x1 = 0x3; the mask test passes and the
        // title is read, or stays null for a null model.
        if ((dirtyFlags & 0x3L) != 0) {
            if(property != null) {
                // read property.title
                creditTitle = property.getTitle();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.label, creditTitle);
        }
    }

}
