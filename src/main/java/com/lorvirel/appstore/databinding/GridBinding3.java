/*
 * Wraps the subscribe settings layout: a LinearLayout root holding a title TextView and a
 * VerticalGridView, with no variables. The constructor fetches the three views from their tags,
 * clears the tags, links the binding to the root and calls invalidateAll. executeBindings only
 * resets mDirtyFlags, so filling the title and the grid falls to whatever code holds the binding.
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
import androidx.leanback.widget.VerticalGridView;

/**
 * Binding of activity_subscribe_setting.xml: the root at slot 0 and the views at slots 1 to 2, found by their binding_K tags.
 */
public class GridBinding3 extends VerticalGridTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * Only bit 0x1 is used, set by invalidateAll; hasPendingBindings is true while it stays set.
     */
    private long mDirtyFlags = -1L;

    public GridBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GridBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing in this layout is observed.
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (VerticalGridView) bindings[2]);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);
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
        // No variables in this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The whole pass is clearing the flags under the lock, so running pending bindings changes
        // none of the views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
