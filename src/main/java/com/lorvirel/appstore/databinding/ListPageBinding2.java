/*
 * Binds an app list screen: a recycler is set up from a view model's LiveData list, with two
 * activity references passed along as primary and secondary items. One observed slot, index 0,
 * tracks that LiveData; when it emits, onFieldChange marks bit 0x1 and the framework schedules a
 * rebind. The setters mark 0x2 (secondary), 0x4 (primary) and 0x8 (view model), and invalidateAll
 * marks 0x10. executeBindings re-registers the LiveData and calls AdapterSetup.setUp whenever any
 * of these five bits is set.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.lorvirel.appstore.json.model.AppInfo;

import java.util.List;

public class ListPageBinding2 extends PlateGridBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five ids map to slots 2 to 6; slot 0 is the root, and slot 1, absent here, is found without
     * an id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362839, 2);
        sViewsWithIds.put(2131362389, 3);
        sViewsWithIds.put(2131362339, 4);
        sViewsWithIds.put(2131362846, 5);
        sViewsWithIds.put(2131363033, 6);
    }

    /**
     * Every bit is set at first; invalidateAll in the constructor leaves only 0x10.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;

    public ListPageBinding2(@Nullable DataBindingComponent root, @NonNull View view) {
        this(root, view, ViewDataBinding.mapBindings(root, view, 7, sIncludes, sViewsWithIds));
    }

    private ListPageBinding2(DataBindingComponent root, View view, Object[] bindings) {
        // The 1 reserves one observable slot, used at index 0 for the list LiveData.
        super(root, view, 1
                , (android.widget.ImageView) bindings[4]
                , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[3]
                , (com.owen.tvrecyclerview.widget.TvRecyclerView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerList.setTag(null);
        setRootTag(view);
        // Ensures the first pass runs setUp even when no variable has been set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the highest of the five bits, so the mask 0x1f covers it together with the
            // four change bits.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int flag, Object sender, int fieldId) {
        switch (flag) {
            case 0:
                // Slot 0 is the only observed slot; a report for any other slot is ignored.
                return onChangeData((MutableLiveData<List<AppInfo>>) sender, fieldId);
        }
        return false;
    }

    private boolean onChangeData(MutableLiveData<List<AppInfo>> Data, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the LiveData value change; returning true tells the framework a
            // rebind is needed.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 10, 8 and 18 select the secondary item, the primary item and the view model; other
        // ids return false.
        if (10 == variableId) {
            setSecondaryItem((com.lorvirel.appstore.newUI.AppManagerActivity) variable);
        } else if (8 == variableId) {
            setPrimaryItem((com.lorvirel.appstore.newUI.AppManagerActivity) variable);
        } else if (18 == variableId) {
            setPlateViewModel((com.lorvirel.appstore.viewmodel.AppListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPrimaryItem(@Nullable com.lorvirel.appstore.newUI.AppManagerActivity PrimaryItem) {
        this.primaryItem = PrimaryItem;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setSecondaryItem(@Nullable com.lorvirel.appstore.newUI.AppManagerActivity SecondaryItem) {
        this.secondaryItem = SecondaryItem;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setPlateViewModel(@Nullable com.lorvirel.appstore.viewmodel.AppListViewModel PlateViewModel) {
        this.plateViewModel = PlateViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.lorvirel.appstore.newUI.AppManagerActivity secondaryItem = this.secondaryItem;
        com.lorvirel.appstore.newUI.AppManagerActivity primaryItem = this.primaryItem;
        MutableLiveData<List<AppInfo>> plateViewModelPlateViewModelData = null;
        com.lorvirel.appstore.base.ListViewModel plateViewModel = this.plateViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {
            if (plateViewModel != null) {
                plateViewModelPlateViewModelData = plateViewModel.getListData();
            }
            // This runs even when the view model is null; a null LiveData is then passed, so slot
            // 0 stops observing the previous one.
            updateLiveDataRegistration(0, plateViewModelPlateViewModelData);
            if ((dirtyFlags & 0x19L) != 0 && plateViewModelPlateViewModelData != null) {
                List<AppInfo> dataGet = plateViewModelPlateViewModelData.getValue();
            }
        }

        if ((dirtyFlags & 0x1fL) != 0) {
            // Receives the LiveData itself, possibly null, not its current value. Example:
            // setPlateViewModel sets 0x8, and 0x8 & 0x1f is nonzero, so the recycler is set up
            // again with the new list source and the stored primary and secondary items.
            com.lorvirel.appstore.adapter.setup.AdapterSetup.setUp(this.recyclerList, plateViewModelPlateViewModelData, 2131558656, null, primaryItem, secondaryItem, true);
        }
    }
}
