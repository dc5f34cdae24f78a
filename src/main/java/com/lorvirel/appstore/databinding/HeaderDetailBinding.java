/*
 * Exposes a detail header's views to the superclass: a Button, an ImageView and five TextViews,
 * each found by id, under a ConstraintLayout root found by tag. It accepts no variables and binds
 * nothing, so its dirty flag only tracks whether the framework's pass has run.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HeaderDetailBinding extends ItemActionBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, so hasPendingBindings is true until a pass clears it.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mRootLayout;

    public HeaderDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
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
            // One bit is enough because there are no separate inputs to track.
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
        // Any variable id is reported as handled, and the value is dropped.
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 to 7 map ids to views. The superclass call reads them as Button 5, ImageView 3,
        // then TextViews 6, 1, 2, 4 and 7.
        sparseIntArray.put(2131362839, 1);
        sViewsWithIds.put(2131362840, 2);
        sViewsWithIds.put(2131362245, 3);
        sViewsWithIds.put(2131362841, 4);
        sViewsWithIds.put(2131361954, 5);
        sViewsWithIds.put(2131362784, 6);
        sViewsWithIds.put(2131362849, 7);
    }

    private HeaderDetailBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (Button) objects[5], (ImageView) objects[3], (TextView) objects[6], (TextView) objects[1], (TextView) objects[2], (TextView) objects[4], (TextView) objects[7]);
        ConstraintLayout constraintLayout = (ConstraintLayout) objects[0];
        this.mRootLayout = constraintLayout;
        // The root is the only tagged view, so only its tag is cleared before setRootTag links the
        // binding to the view.
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
