/*
 * Concrete binding for a list item whose root is a ConstraintLayout. The public constructor asks
 * mapBindings for a seven-slot array. The private constructor passes slots 1 to 6 to the
 * ProgressSpanBinding parent in an order that differs from the slot order, and keeps slot 0 as the
 * root. mDirtyFlags, read and written under the binding's lock, is set by invalidateAll and
 * cleared by executeBindings.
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

import com.lorvirel.appstore.widget.progress.ProgressTextView;
import com.lorvirel.widget.round.RoundedImageView;
import com.lorvirel.widget.span.SpanTextView;

public class ItemAppBinding extends ProgressSpanBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1, all bits set, so a pending bind is reported even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    // view ids mapped to their index in the bindings array
    static {
        // Each key selects a slot from 1 to 6, and slot 0 is left for the root.
        sViewsWithIds.put(2131362239, 1);
        sViewsWithIds.put(2131362839, 2);
        sViewsWithIds.put(2131362598, 3);
        sViewsWithIds.put(2131362812, 4);
        sViewsWithIds.put(2131362786, 5);
        sViewsWithIds.put(2131362761, 6);
    }

    public ItemAppBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll () {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings () {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    private ItemAppBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // The arguments come from slots 1, 3, 6, 5, 4, 2 in that order. For example, the
        // ProgressTextView comes from slot 3 and the SpanTextView from slot 6. If the id table
        // above changes, these indexes must change with it.
        super(bindingComponent, root, 0
                , (RoundedImageView) bindings[1]
                , (ProgressTextView) bindings[3]
                , (SpanTextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag. setRootTag then records this binding on the root view, and
        // invalidateAll schedules the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange (int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable (int variableId, @Nullable Object variable) {
        return true;
    }
}
