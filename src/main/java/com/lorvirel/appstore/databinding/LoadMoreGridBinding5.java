/*
 * Connects the root frame and load-more grid of fragment_search_app.xml to a SearchFragment
 * presenter. The public constructor has mapBindings collect two slots from the inflated tree. The
 * private one casts them, clears their binding tags, tags the root with this binding and marks
 * everything dirty. Dirty state lives in one flag word guarded by the instance lock: bit 0x1 is
 * the presenter and bit 0x2 a full invalidation. setVariable and setPresenter set bits and ask for
 * a rebind, while executeBindings clears the word without touching any view.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalLoadMoreGridView;
import com.lorvirel.appstore.newUI.detail.SearchFragment;

/**
 * Binding of fragment_search_app.xml: the root at slot 0 and the views at slots 1 to 1, found by their binding_K tags.
 */
public class LoadMoreGridBinding5 extends GridBinding5 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mRootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * narrows the word to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LoadMoreGridBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the slot count: slot 0 holds the root and slot 1 the grid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LoadMoreGridBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (VerticalLoadMoreGridView) bindings[1]);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.gridView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 9 is accepted, and any other id returns false so the caller knows this layout
        // lacks it. A value that is not a SearchFragment throws ClassCastException at the cast.
        if (9 == variableId) {
            setPresenter((SearchFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable SearchFragment presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
