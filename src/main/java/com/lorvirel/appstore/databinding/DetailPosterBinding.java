/*
 * Wraps a fixed detail recommendation item whose only tagged view is the RoundConstraintLayout
 * root, so mapBindings is asked for one slot. A DetailRecommendFixedModel can be set through
 * setRecommendModel or setVariable id 5. That stores it in the inherited recommendModel field,
 * sets bit 0x1 and asks for a rebind. executeBindings only clears the flags, so this binding
 * writes no view from the model.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lorvirel.appstore.json.model.detail.DetailRecommendFixedModel;
import com.lorvirel.widget.round.RoundConstraintLayout;

/**
 * Binding of item_detail_recommend_fixed.xml: the root at slot 0 and the views at slots 1 to 0, found by their binding_K tags.
 */
public class DetailPosterBinding extends DetailRecommendBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RoundConstraintLayout mRootLayout;
    /**
     * Bit 0x1 marks a new model and 0x2 the full refresh set by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DetailPosterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private DetailPosterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0);
        this.mRootLayout = (RoundConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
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
        if (5 == variableId) {
            setRecommendModel((DetailRecommendFixedModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRecommendModel(@Nullable DetailRecommendFixedModel recommendModel) {
        this.recommendModel = recommendModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass reads no bits; it only zeroes them, so hasPendingBindings turns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
