/*
 * Holds references to a layout's LinearLayout root, a TextView and a FocusButton, with no
 * variables to bind. The two child views are located by id through sViewsWithIds and handed to the
 * superclass, while the root comes from slot 0. A rebind only resets the dirty flag, because
 * executeBindings has nothing to apply.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.FocusButton;

public class FocusButtonBinding7 extends FocusButtonBinding6 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, so a pass is reported as pending until the constructor's
     * invalidateAll sets the value to 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mRootLayout;

    public FocusButtonBinding7(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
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
            // Bit 1 is the only flag; it just marks that a pass is pending.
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
        // Reports every variable id as handled without storing the value.
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps ids to slots: slot 1 becomes the TextView and slot 2 the FocusButton in the
        // superclass call.
        sparseIntArray.put(2131362839, 1);
        sViewsWithIds.put(2131361951, 2);
    }

    private FocusButtonBinding7(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (FocusButton) objects[2], (TextView) objects[1]);
        LinearLayout linearLayout = (LinearLayout) objects[0];
        this.mRootLayout = linearLayout;
        // Only the root is found by tag, so its tag is the only one cleared.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
