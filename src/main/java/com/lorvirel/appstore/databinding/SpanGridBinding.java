/*
 * Binds the span text and load-more grid of fragment_category.xml to a CategoryViewModel (id 18)
 * and a CategoryFragment (id 9). Each setter stores the value in the base field, sets its own bit
 * in the lock-guarded flag word, notifies listeners of that id and requests a rebind. The bits are
 * 0x1 for the view model, 0x2 for the fragment and 0x4 for a full refresh from invalidateAll.
 * executeBindings clears the whole word and updates no view.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalLoadMoreGridView;
import com.lorvirel.appstore.newUI.detail.CategoryFragment;
import com.lorvirel.appstore.viewmodel.CategoryViewModel;
import com.lorvirel.widget.span.SpanTextView;

/**
 * Binding of fragment_category.xml: the root at slot 0 and the views at slots 1 to 2, found by their binding_K tags.
 */
public class SpanGridBinding extends SpanTextGridBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public SpanGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the span text at 1 and the grid at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SpanGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (SpanTextView) bindings[1],
                (VerticalLoadMoreGridView) bindings[2]);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.spanText.setTag(null);
        this.gridView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Dispatch is by id: 18 goes to setViewModel, 9 to setListModel, and anything else returns
        // false. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((CategoryViewModel) variable);
        } else if (9 == variableId) {
            setListModel((CategoryFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CategoryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Example: after construction the word is 0x4. Setting the view model makes it 0x5,
            // then setting the fragment makes it 0x7, and one executeBindings drops it to 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setListModel(@Nullable CategoryFragment listModel) {
        this.listModel = listModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        // Clearing under the lock keeps this in step with hasPendingBindings, which reads the word
        // under the same lock.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
