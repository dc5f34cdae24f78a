/*
 * Wraps a rounded container holding one text view, with no variables and no binding expressions,
 * so it only maps the two views into superclass fields, and executeBindings just clears the dirty
 * bits.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.round.RoundConstraintLayout;

public class SimpleTextBinding extends RoundLayoutBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The text view, found by id, takes slot 1; the container at slot 0 is the root.
        viewsWithIds.put(2131362839, 1);
    }

    // Current State
    private long dirtyFlags = -1L;

    /** Maps the views under the given root into the bindings array. */
    public SimpleTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, viewsWithIds));
    }

    private SimpleTextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Container first, then text, as the superclass constructor orders them.
        super(bindingComponent, view, 0
                , (RoundConstraintLayout) bindings[0]
                , (TextView) bindings[1]
        );
        // Only the container's tag is cleared, since the text view was located by id.
        this.container.setTag(null);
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
            // One bit is enough with no variables; executeBindings never tests it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /** This layout has no variables; every id is accepted. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    // Binding Implementation
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bits is all this pass does, so hasPendingBindings turns false after it.
            this.dirtyFlags = 0;
        }
    }

}
