/*
 * Wraps the credit coupon fragment layout. The constructor fetches a container, a background
 * image, a list layout, a loading bar, an empty text and a VerticalGridView from their tags,
 * clears the tags, links the binding to the root and calls invalidateAll. The only variable is a
 * Fragment, set through setFragment or setVariable id 9, which is stored here and announced as
 * property 9. executeBindings only resets mDirtyFlags, so this binding writes none of the views.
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
import androidx.leanback.widget.VerticalGridView;

/**
 * Binding of fragment_credit_coupon.xml: the root at slot 0 and the views at slots 1 to 6, found by their binding_K tags.
 */
public class GridPageBinding5 extends GridListBinding3 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mRootLayout;
    /**
     * Only bit 0x1 is ever set, the full refresh from invalidateAll; setFragment leaves the flags
     * alone.
     */
    private long mDirtyFlags = -1L;

    public GridPageBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GridPageBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[1],
                (ImageView) bindings[2],
                (LinearLayout) bindings[3],
                (ProgressBar) bindings[4],
                (TextView) bindings[5],
                (VerticalGridView) bindings[6]);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.container.setTag(null);
        this.backgroundImage.setTag(null);
        this.listLayout.setTag(null);
        this.loadingBar.setTag(null);
        this.emptyText.setTag(null);
        this.gridView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Id 9 is the only variable accepted; passing a non-Fragment under that id throws
        // ClassCastException from the cast.
        if (9 == variableId) {
            setFragment((androidx.fragment.app.Fragment) variable);
            return true;
        }
        return false;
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

    /** The fragment the screen hands to this binding. */
    @Nullable
    private androidx.fragment.app.Fragment mFragment;

    /**
     * Stores the fragment and notifies observers of property 9 without requesting a rebind,
     * because executeBindings never reads it.
     */
    public void setFragment(@Nullable androidx.fragment.app.Fragment fragment) {
        this.mFragment = fragment;
        notifyPropertyChanged(9);
    }

    /**
     * Returns null until setFragment has been called.
     */
    @Nullable
    public androidx.fragment.app.Fragment getFragment() {
        return mFragment;
    }
}
