/*
 * Holds the views of a layout with a vertical grid, a button, an image, a progress bar and a text
 * view, and keeps an optional Fragment set through setVariable or setFragment. No view is bound to
 * data: executeBindings only clears the dirty flag. The fragment is stored and announced with
 * notifyPropertyChanged, but storing it sets no dirty bit and requests no rebind. Callers read it
 * back through getFragment.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;

@SuppressWarnings("unchecked")
public class LoadingGridBinding extends ProgressGridBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mRootView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 6 and the root takes slot 0, which gives the 7 slots requested from
        // mapBindings.
        sViewsWithIds.put(R.id.grid_recycler,1);
        sViewsWithIds.put(R.id.network_error_retry_focus,2);
        sViewsWithIds.put(R.id.network_error_hint,3);
        sViewsWithIds.put(R.id.detail_progress_text,4);
        sViewsWithIds.put(R.id.retry_button,5);
        sViewsWithIds.put(R.id.detail_progress_bar,6);
    }


    public LoadingGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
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
            // Any non-zero value marks a pass as pending; the individual bits are never tested.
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

    private LoadingGridBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The parent receives the views in a different order from their slots, so each index here
        // must follow the id map above.
        super(bindingComponent, root, 0
                , (com.lorvirel.appstore.widget.FocusButton) bindings[5]//retryButton
                , (android.widget.ImageView) bindings[3]//networkErrorHint
                , (android.widget.LinearLayout) bindings[2]//networkErrorRetryFocus
                , (android.widget.ProgressBar) bindings[6]//detailProgressBar
                , (android.widget.TextView) bindings[4]//detailProgressText
                , (androidx.leanback.widget.VerticalGridView) bindings[1]//gridRecycler
        );
        this.mRootView = (android.widget.FrameLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Id 9 stores the fragment and returns true; every other id returns false.
        if (9 == variableId) {
            setFragment((androidx.fragment.app.Fragment) variable);
            return true;
        }
        boolean variableSet = false;
        return variableSet;
    }

    /** The fragment the screen hands to this binding. */
    @Nullable
    private androidx.fragment.app.Fragment mFragment;

    public void setFragment(@Nullable androidx.fragment.app.Fragment fragment) {
        this.mFragment = fragment;
        // Property 9 observers learn of the change, but no view is rebound.
        notifyPropertyChanged(9);
    }

    @Nullable
    public androidx.fragment.app.Fragment getFragment() {
        return mFragment;
    }
}
