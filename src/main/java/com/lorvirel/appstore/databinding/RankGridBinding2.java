/*
 * Hands a RankHorizontalGridView to the superclass from a layout whose root is a ConstraintLayout.
 * The grid is looked up by id into slot 1 and the root by tag into slot 0. There are no variables,
 * and each rebind only clears the single dirty bit.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.RankHorizontalGridView;
import com.lorvirel.widget.R;

public class RankGridBinding2 extends RankGridBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits stay set until invalidateAll replaces the value with 1 in the constructor.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mRootLayout;

    public RankGridBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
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
            // Bit 1 only records that a pass is due.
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
        // Every variable id is reported as handled, and nothing is stored.
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // This key comes from the com.lorvirel.widget R class. If no view in the layout carries this
        // id, slot 1 stays null and the grid passed to the superclass is null.
        sparseIntArray.put(R.id.horizontal, 1);
    }

    private RankGridBinding2(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slot 1 is cast to RankHorizontalGridView, so a view of another type under that id would
        // throw here.
        super(bindingComponent, view, 0, (RankHorizontalGridView) objects[1]);
        ConstraintLayout constraintLayout = (ConstraintLayout) objects[0];
        this.mRootLayout = constraintLayout;
        // The root is the only tagged view, and its tag is cleared.
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
