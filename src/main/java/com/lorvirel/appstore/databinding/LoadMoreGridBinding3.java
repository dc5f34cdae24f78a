/*
 * Wraps the pay order screen: a FrameLayout root holding a VerticalLoadMoreGridView and a
 * TextView, which the constructor fetches from their tags. A PayOrderViewModel can be given
 * through setViewModel or setVariable id 18. That stores it in the inherited viewModel field, sets
 * bit 0x1 and requests a rebind. executeBindings only resets mDirtyFlags, so the grid and the text
 * are not written from the view model here.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalLoadMoreGridView;
import com.lorvirel.appstore.viewmodel.PayOrderViewModel;

/**
 * Binding of activity_payorder.xml: the root at slot 0 and the views at slots 1 to 2, found by their binding_K tags.
 */
public class LoadMoreGridBinding3 extends LoadMoreGridBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mRootLayout;
    /**
     * Bit 0x1 marks a new view model and 0x2 the full refresh that invalidateAll sets in the
     * constructor, replacing the starting -1.
     */
    private long mDirtyFlags = -1L;

    public LoadMoreGridBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LoadMoreGridBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (VerticalLoadMoreGridView) bindings[1],
                (TextView) bindings[2]);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.gridView.setTag(null);
        this.emptyText.setTag(null);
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
        // Any id other than 18 returns false, so the caller can tell the variable was not taken; a
        // value of the wrong type under 18 throws ClassCastException from the cast.
        if (18 == variableId) {
            setViewModel((PayOrderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PayOrderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false until
        // the next setViewModel or invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
