/*
 * Wires a paged grid layout: a VerticalLoadMoreGridView, a ProgressBar, an ImageView, a
 * LinearLayout and a TextView under a FrameLayout root. The five child views are found by id and
 * the root by tag, and the constructor passes them to the superclass in that class's parameter
 * order. The only variable is a Fragment under id 9. It is stored and announced to property
 * listeners but never read by executeBindings, so rebinding just clears the flag.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalLoadMoreGridView;

/**
 * Keeps no root field of its own; the root FrameLayout in slot 0 is handed to the superclass as
 * frameLayout.
 */
public class GridPageBinding4 extends LoadMoreBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    public GridPageBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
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
            // Only bit 1 is used, and no view depends on it.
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
        // Id 9 is the only accepted variable; anything else returns false, and a non-Fragment
        // value throws at the cast.
        if (9 == index) {
            setFragment((androidx.fragment.app.Fragment) obj);
            return true;
        }
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 1 is the grid. Slots 2 to 5 are the LinearLayout, ImageView, TextView and
        // ProgressBar, matching the casts in the superclass call.
        sparseIntArray.put(2131363062, 1);
        sViewsWithIds.put(2131362362, 2);
        sViewsWithIds.put(2131362336, 3);
        sViewsWithIds.put(2131363013, 4);
        sViewsWithIds.put(2131362595, 5);
    }

    private GridPageBinding4(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (ImageView) objects[3], (LinearLayout) objects[2], (FrameLayout) objects[0], (ProgressBar) objects[5], (TextView) objects[4], (VerticalLoadMoreGridView) objects[1]);
        // frameLayout is slot 0, the view found by its binding tag, and that tag is cleared here.
        this.frameLayout.setTag(null);
        setRootTag(view);
        // Starts a first pass, which here only zeroes the dirty flag.
        invalidateAll();
    }

    /** The fragment the screen hands to this binding. */
    @Nullable
    private androidx.fragment.app.Fragment mFragment;

    public void setFragment(@Nullable androidx.fragment.app.Fragment fragment) {
        // No dirty bit is set and no rebind is requested; only listeners of property 9 are
        // notified.
        this.mFragment = fragment;
        notifyPropertyChanged(9);
    }

    @Nullable
    public androidx.fragment.app.Fragment getFragment() {
        // Returns null until setFragment is called.
        return mFragment;
    }
}
