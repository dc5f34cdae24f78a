/*
 * Wraps a progress card: a rounded icon, a label and a loading view under a FrameLayout root, with
 * no data bound. The views are found by resource id into slots 1 to 3 and passed to the parent,
 * and only the root is kept here. The constructor's invalidateAll sets the one flag, which
 * executeBindings clears without touching any view.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;

public class PlayerCardBinding extends ProgressImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These slot numbers are the indices the private constructor reads: 1 for the icon, 2 for
        // the label and 3 for the loading view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_icon, 1);
        sViewsWithIds.put(R.id.progress_label, 2);
        sViewsWithIds.put(R.id.progress_mouse_loading, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mRootLayout;

    public PlayerCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, including the root at 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlayerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 reserves no observable registrations. A view whose type differs from its cast
        // makes construction fail.
        super(bindingComponent, root, 0
            , (com.lorvirel.widget.round.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.lorvirel.widget.PlayerProgressLoadingView) bindings[3]
            );
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this returns false for every id.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing the value.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
