/*
 * Connects a list view model's LiveData list to the recycler view in a category menu layout.
 * setViewModel (variable id 18) stores the model and sets bit 2. executeBindings then fetches
 * getListData and registers it as observed field 0, so later LiveData updates set bit 1 through
 * onFieldChange. It then hands the LiveData to AdapterSetup.setUp with a fixed item layout
 * resource. invalidateAll sets bit 4, and any of the three bits triggers both the registration and
 * the adapter setup.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.lorvirel.appstore.adapter.setup.AdapterSetup;
import com.lorvirel.appstore.base.ListViewModel;
import com.lorvirel.appstore.json.model.CategoryMenuModel;
import com.lorvirel.appstore.viewmodel.CategoryMenuViewModel;
import com.lorvirel.widget.centerDrawableWidget.CenterDrawableButton;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

import tv.huan.iot.R;

public class CategoryMenuBinding extends ListPageBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.content, 2);
        sViewsWithIds.put(R.id.multiSelectBtn, 3);
    }

    public CategoryMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CategoryMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot in the base class, and that slot is used for the
        // LiveData list.
        super(bindingComponent, root, 1, (CenterDrawableButton) bindings[3], (FrameLayout) bindings[2], (TvRecyclerView) bindings[1], (RelativeLayout) bindings[0]);
        this.recyclerView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered LiveData, is watched, so every other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeData((MutableLiveData) object, fieldId);
    }

    private boolean onChangeData(MutableLiveData<List<CategoryMenuModel>> Data, int fieldId) {
        // A LiveData change arrives with field id 0. Setting bit 1 and returning true makes the
        // framework schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (18 != variableId) {
            return false;
        }
        setViewModel((CategoryMenuViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable CategoryMenuViewModel viewModel) {
        // The view model itself is not registered as observable. Only its list LiveData is
        // watched, and that registration happens in executeBindings.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ListViewModel listViewModel = this.mViewModel;
        MutableLiveData Data = null;
        // Mask 7 combines a LiveData change (1), a new view model (2) and a full rebind (4). For
        // example, a LiveData update alone gives 1 & 7 = 1, which re-runs the adapter setup with
        // the same LiveData.
        long changedFlags = dirtyFlags & 7;
        if (changedFlags != 0) {
            if (listViewModel != null) {
                Data = listViewModel.getListData();
            }
            // Registering null drops any earlier LiveData observation, so setting the view model
            // to null stops updates from the old list.
            updateLiveDataRegistration(0, Data);
            if (Data != null) {
                List value = (List) Data.getValue();
            }
        }
        if (changedFlags != 0) {
            // Receives the LiveData object rather than its current value, so the same call runs
            // whether the list is null, empty or filled.
            AdapterSetup.setUp(this.recyclerView, Data, 2131558600, null, null, null, false);
        }
    }
}
