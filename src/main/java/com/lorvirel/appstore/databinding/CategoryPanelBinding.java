/*
 * Holds a layout with two buttons and a vertical grid and binds no data to it. mapBindings places
 * the root at slot 0 and the three id-matched views at slots 1 to 3, and the constructor hands
 * them to the parent in the parent's own order. The dirty flag only records whether the first pass
 * has run.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;

@SuppressWarnings("unchecked")
public class CategoryPanelBinding extends DualButtonGridBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The constructor passes slot 2 first and slot 1 second, so moving an id here means
        // changing those indexes as well.
        sViewsWithIds.put(R.id.second_button,1);
        sViewsWithIds.put(R.id.first_button,2);
        sViewsWithIds.put(R.id.grid_recycler,3);
    }


    public CategoryPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value works, because executeBindings ignores the bits and only clears
            // them.
            mDirtyFlags = 1;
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
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    private CategoryPanelBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.lorvirel.appstore.widget.FocusButton) bindings[2]//firstButton
                , (com.lorvirel.appstore.widget.FocusButton) bindings[1]//secondButton
                , (androidx.leanback.widget.VerticalGridView) bindings[3]//gridRecycler
        );
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Reports any id as set while storing nothing.
        return variableSet;
    }
}
