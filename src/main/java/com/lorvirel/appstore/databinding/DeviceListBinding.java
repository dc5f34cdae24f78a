/*
 * Binds a title text and a TvRecyclerView of device entries to two LiveData values fetched from an
 * EnvSelectViewModel, and passes an EnvServicesDialog to the adapter setup. setCreditViewModel and
 * setCategoryViewModel store their objects and set bits 0x4 and 0x8. LiveData changes reported
 * through onFieldChange set 0x1 for the title and 0x2 for the list. executeBindings re-fetches and
 * re-registers each LiveData whose inputs changed, then sets the title text and calls
 * AdapterSetup.setUp with the list LiveData.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.lorvirel.appstore.json.model.EnvDevModel;
import com.lorvirel.appstore.adapter.setup.AdapterSetup;
import com.lorvirel.appstore.viewmodel.EnvSelectViewModel;
import com.lorvirel.appstore.widget.dialog.EnvServicesDialog;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

public class DeviceListBinding extends RecyclerTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public DeviceListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 for the root, 1 for the title view and 2 for the recycler view.
        // All are found by tag, since sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DeviceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots, used for the title LiveData at 0 and the list
        // LiveData at 1.
        super(bindingComponent, root, 2
            , (TvRecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside both masks, 0x15 and 0x1e, so the title and the list are both
                // rebuilt.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the title LiveData and 1 is the device list. The casts rely on
        // executeBindings registering exactly those objects at those ids.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onDeviceListChanged((androidx.lifecycle.MutableLiveData<java.util.List<com.lorvirel.appstore.json.model.EnvDevModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(MutableLiveData<String> title, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1, so only the title branch, mask 0x15, runs again.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDeviceListChanged(MutableLiveData<List<EnvDevModel>> deviceList, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Bit 0x2 selects the list branch, mask 0x1e, and leaves the title untouched.
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 18 goes to setCreditViewModel and id 9 to setCategoryViewModel. A value of the wrong
        // type throws ClassCastException here.
        if (18 == variableId) {
            setCreditViewModel((EnvSelectViewModel) variable);
        } else if (9 == variableId) {
            setCategoryViewModel((EnvServicesDialog) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 lies in both masks, so both LiveData values are fetched again from the new view
     * model. The view model itself is not registered for change callbacks.
     */
    @Override
    public void setCreditViewModel(@Nullable EnvSelectViewModel CreditViewModel) {
        this.creditViewModel = CreditViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is only in mask 0x1e, so a new dialog reruns the adapter setup and leaves the title
     * alone.
     */
    @Override
    public void setCategoryViewModel(@Nullable EnvServicesDialog CategoryViewModel) {
        this.categoryViewModel = CategoryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock keeps changes that arrive during a pass for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> liveDataTitle = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.lorvirel.appstore.json.model.EnvDevModel>> liveDataDeviceList = null;
        java.util.List<com.lorvirel.appstore.json.model.EnvDevModel> deviceList = null;
        java.lang.String title = null;
        com.lorvirel.appstore.viewmodel.EnvSelectViewModel credit = creditViewModel;
        com.lorvirel.appstore.widget.dialog.EnvServicesDialog category = categoryViewModel;

        // 0x15 is bits 0x1, 0x4 and 0x10: a title change, a new view model, or invalidate-all.
        if ((dirtyFlags & 0x15L) != 0) {
                if (credit != null) {
                    liveDataTitle = credit.getTitleLiveData();
                }
            // Registration runs even with a null LiveData. A null view model therefore leaves the
            // title unobserved and null.
            updateLiveDataRegistration(0, liveDataTitle);


                if (liveDataTitle != null) {
                    title = liveDataTitle.getValue();
                }
        }
        // 0x1e is bits 0x2, 0x4, 0x8 and 0x10. A new dialog alone, 0x8, re-registers the same
        // LiveData.
        if ((dirtyFlags & 0x1eL) != 0) {
                if (credit != null) {
                    liveDataDeviceList = credit.getListLiveData();
                }
            updateLiveDataRegistration(1, liveDataDeviceList);


                if ((dirtyFlags & 0x16L) != 0) {
                    if (liveDataDeviceList != null) {
                        deviceList = liveDataDeviceList.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // The LiveData object, not the list read from it, is passed to setUp, together with
            // category and fixed remaining arguments.
            AdapterSetup.setUp(this.recyclerView, liveDataDeviceList, 2131558639, null, category, null, false);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // A null title, whether from a null view model or an empty LiveData, is set as null
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter title
        flag 1 (0x2L): presenter device list
        flag 2 (0x4L): presenter
        flag 3 (0x8L): item model
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
