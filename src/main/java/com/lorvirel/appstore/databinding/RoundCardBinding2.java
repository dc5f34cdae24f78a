/*
 * Passes a rounded card's views to the superclass: a FocusButton, a RoundConstraintLayout and two
 * TextViews, all located by id, under a ConstraintLayout root found by tag. There are no variables
 * and no bound expressions, so each pass only clears the dirty bit.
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

import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundConstraintLayout;

public class RoundCardBinding2 extends CardButtonBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, so a pass is reported as pending until the first one runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mRootLayout;

    public RoundCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit; the pass it triggers applies nothing.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int modelObj) {
        return false;
    }

    @Override
    public boolean setVariable(int index, @Nullable Object obj) {
        // All variable ids are reported as handled, and the value is not kept.
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 to 4. The superclass call reads FocusButton 4, RoundConstraintLayout 1, then
        // TextViews 3 and 2.
        sparseIntArray.put(2131362361, 1);
        sViewsWithIds.put(2131363030, 2);
        sViewsWithIds.put(2131362919, 3);
        sViewsWithIds.put(2131361929, 4);
    }

    private RoundCardBinding2(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (FocusButton) objects[4], (RoundConstraintLayout) objects[1], (TextView) objects[3], (TextView) objects[2]);
        ConstraintLayout constraintLayout = (ConstraintLayout) objects[0];
        this.mRootLayout = constraintLayout;
        // Only the tagged root has its tag cleared.
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
