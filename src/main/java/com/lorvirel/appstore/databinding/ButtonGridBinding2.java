/*
 * Holds the views of a layout with two buttons, an image, a text view and a vertical grid, and
 * binds no data to them. mapBindings places the root at slot 0 and five id-matched views at slots
 * 1 to 5, and the constructor passes those five to the parent. The dirty flag only records whether
 * a first pass has run, and executeBindings clears it without touching any view.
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
public class ButtonGridBinding2 extends ButtonGridBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Every bit is set at creation; the constructor's invalidateAll then sets the value to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must agree with the indexes read in the private constructor.
        sViewsWithIds.put(R.id.line2,1);
        sViewsWithIds.put(R.id.title,2);
        sViewsWithIds.put(R.id.grid_recycler,3);
        sViewsWithIds.put(R.id.down_button,4);
        sViewsWithIds.put(R.id.up_button,5);
    }


    public ButtonGridBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the flag, and hasPendingBindings then returns
        // false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    private ButtonGridBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 0 means no observable fields, and onFieldChange returns false for every call.
        super(bindingComponent, root, 0
                , (com.lorvirel.appstore.widget.FocusButton) bindings[4]//downButton
                , (com.lorvirel.appstore.widget.FocusButton) bindings[5]//upButton
                , (com.lorvirel.widget.round.RoundedImageView) bindings[1]//line2
                , (android.widget.TextView) bindings[2]//title
                , (androidx.leanback.widget.VerticalGridView) bindings[3]//gridRecycler
        );
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Stores nothing and returns true for every variable id.
        boolean variableSet = true;
        return variableSet;
    }
}
