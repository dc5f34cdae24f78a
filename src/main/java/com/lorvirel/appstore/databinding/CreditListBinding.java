/*
 * Binds the credit property screen. The constructor takes a frame, a linear layout, a
 * TvRecyclerView, title and subtitle texts and an inner ConstraintLayout from the tagged views. A
 * CreditPropertyViewModel is given through setViewModel or setVariable id 18. executeBindings
 * reads the view model's list LiveData, registers it as observed local field 0 and passes it, with
 * item_credit_property_menu, to AdapterSetup.setUp to fill the recycler. When that LiveData emits,
 * onFieldChange sets bit 0x4, which leads to another pass.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import com.lorvirel.appstore.R;
import com.lorvirel.appstore.adapter.setup.AdapterSetup;
import com.lorvirel.appstore.json.model.credit.CreditPropertyModel;
import com.lorvirel.appstore.viewmodel.CreditPropertyViewModel;
import java.util.List;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

/**
 * Binding of activity_credit_property.xml: the root at slot 0 and the views at slots 1 to 6, found by their binding_K tags.
 */
public class CreditListBinding extends CategoryListBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mRootLayout;
    /**
     * Bits: 0x1 marks a new view model, 0x2 a full refresh and 0x4 a change in the list LiveData.
     */
    private long mDirtyFlags = -1L;

    public CreditListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CreditListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves room for the single LiveData registered at slot 0 in
        // executeBindings.
        super(bindingComponent, root, 1,
                (FrameLayout) bindings[1],
                (LinearLayout) bindings[2],
                (TvRecyclerView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (ConstraintLayout) bindings[6]);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.frameLayout.setTag(null);
        this.linearLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout.setTag(null);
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
        if (18 == variableId) {
            setViewModel((CreditPropertyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CreditPropertyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Returning true tells the base class the change counts, so it schedules a rebind; any other
     * field or id returns false and is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model's list LiveData, registered in executeBindings.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, so every pass repeats the adapter setup,
        // whatever bit triggered it.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // With no view model listData is null; updateLiveDataRegistration then drops any earlier
        // observation, and setUp receives null.
        MutableLiveData<List<CreditPropertyModel>> listData = viewModel == null ? null : viewModel.getListData();
        // Ties later emissions of this LiveData to onFieldChange with local field 0; registering
        // the same LiveData again keeps the one observer.
        updateLiveDataRegistration(0, listData);
        AdapterSetup.setUp(this.recyclerView, listData, R.layout.item_credit_property_menu, null, null, null, true);
    }
}
