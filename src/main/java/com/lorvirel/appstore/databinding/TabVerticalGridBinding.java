/*
 * Wraps a two-slot layout. Slot 0, the FrameLayout root, becomes the parent's container, and slot
 * 1, found by view id, becomes the TabVerticalGridView. The dirty flags record only whether a
 * first pass is pending. Variable id 9 goes to setFragment; other ids are rejected.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the container and the grid view, and holds the fragment its screen hands over;
 * executeBindings has nothing to set.
 */
public class TabVerticalGridBinding extends TabGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * -1 sets all bits, so hasPendingBindings stays true until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(2131363062, 1);
    }

    public TabVerticalGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work pending. executeBindings tests no bits and only resets
            // them.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private TabVerticalGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.leanback.widget.TabVerticalGridView) bindings[1]
            );
        // The container is slot 0, the root. Its tag is cleared before setRootTag links root to
        // this binding.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The cast throws ClassCastException for a non-Fragment. Returning false for any other id
        // tells the caller the variable does not belong to this layout.
        if (9 == variableId) {
            setFragment((androidx.fragment.app.Fragment) variable);
            return true;
        }
        return false;
    }

    /** The fragment the screen hands to this binding. */
    @Nullable
    private androidx.fragment.app.Fragment mFragment;

    public void setFragment(@Nullable androidx.fragment.app.Fragment fragment) {
        // Unlike the model setters elsewhere, this sets no dirty bit and requests no rebind. It
        // only stores the value and notifies observers of property 9.
        this.mFragment = fragment;
        notifyPropertyChanged(9);
    }

    @Nullable
    public androidx.fragment.app.Fragment getFragment() {
        return mFragment;
    }
}
