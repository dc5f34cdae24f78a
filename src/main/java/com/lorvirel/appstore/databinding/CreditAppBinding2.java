/*
 * Wraps the credit app layout: a FrameLayout root holding one TvRecyclerView, with no variables
 * and nothing to bind. The constructor fetches both views from their tags, clears the tags, ties
 * the binding to the root and calls invalidateAll. executeBindings only resets mDirtyFlags, so the
 * binding's use is to expose recyclerCommon to the screen.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

/**
 * Binding of activity_credit_app.xml: the root at slot 0 and the views at slots 1 to 1, found by their binding_K tags.
 */
public class CreditAppBinding2 extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mRootLayout;
    @NonNull
    public final TvRecyclerView recyclerCommon;
    /**
     * Only bit 0x1 is ever used, the full refresh set by invalidateAll; hasPendingBindings reports
     * true while it is set.
     */
    private long mDirtyFlags = -1L;

    public CreditAppBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CreditAppBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerCommon = (TvRecyclerView) bindings[1];
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.recyclerCommon.setTag(null);
        // setRootTag links the root view to this binding, so the binding can be found from the
        // view later.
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
        // Clearing the flags under the lock is the whole pass; after it, hasPendingBindings
        // returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
