/*
 * Binds a plate card to a PlateData: the icon goes to a rounded image, the app name or a fallback
 * string to the title, and size with download count to the subtitle. Two ViewStub slots are
 * wrapped in ViewStubProxy objects linked to this binding. After its own views are written,
 * executeBindings runs the bindings of any stub that has been inflated. setData and setVariable id
 * 5 set bit 0x1 and request a rebind, and the constructor's invalidateAll sets 0x2. Both bits are
 * read and cleared under the lock.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.contentPage.PlateData;

public class PlateDataBinding extends PlateItemBinding4  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The two ViewStubs sit at slots 4 and 5; slots 1 to 3 are tagged views.
        sViewsWithIds.put(2131362709, 4);
        sViewsWithIds.put(2131362710, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // Number of observable local fields tracked by this binding
    private static final int LIST_ITEMS = 0;

    private long mDirtyFlags = -1L;

    public PlateDataBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PlateDataBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, LIST_ITEMS
            , (com.lorvirel.widget.round.RoundedImageView) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.image.setTag(null);

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Linking each proxy to this binding is what lets an inflated stub's binding be reached
        // and executed from here.
        this.leftList.setContainingBinding(this);
        this.rightList.setContainingBinding(this);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setData((PlateData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable PlateData Data) {
        this.plateData = Data;
        // The OR keeps a pending full-rebind bit, so a single pass covers both requests.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset happen under the same lock, so a setData that arrives mid-pass sets a
            // bit the next pass will see.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataAppname = null;
        com.lorvirel.appstore.json.model.contentPage.PlateData data = plateData;
        java.lang.String dataIcon = null;
        int dataSize = 0;
        boolean isNameEmpty = false;
        java.lang.String nameStr = null;
        int dataDownloadcnt = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null data leaves size and downloadcnt at 0 and appname null. A null appname
                // counts as non-empty, so the title is set to null rather than to the fallback.
                if (data != null) {
                    // read data.size
                    dataSize = data.getSize();
                    // read data.downloadcnt
                    dataDownloadcnt = data.getDownloadcnt();
                    // read data.appname
                    dataAppname = data.getAppname();
                    // read data.icon
                    dataIcon = data.getIcon();
                }


                // read data.appname.isEmpty()
                isNameEmpty = (dataAppname != null) ? dataAppname.isEmpty() : false;
            if((dirtyFlags & 0x3L) != 0) {
                if(isNameEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // A zero-length appname takes the fallback string resource; any other non-null
                // name is used as is.
                if(isNameEmpty) {
                        // fall back to a string resource when the name is empty
                        nameStr = title.getResources().getString(2131886468);
                }
                else {
                        // read data.appname
                        nameStr = dataAppname;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lorvirel.appstore.adapter.setup.ViewBindings.loadRoundedImageSimple(this.image, dataIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, nameStr);
            // Size and download count go to setDownloadInfo as raw ints; with null data, both are
            // 0.
            com.lorvirel.appstore.adapter.setup.ViewBindings.setDownloadInfo(this.subtitle, dataSize, dataDownloadcnt);
        }
        // getBinding is null until the stub is inflated, so only inflated stubs are executed. This
        // runs on every pass, whatever the dirty bits.
        if (this.leftList.getBinding() != null) {
            executeBindingsOn(this.leftList.getBinding());
        }
        if (this.rightList.getBinding() != null) {
            executeBindingsOn(this.rightList.getBinding());
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x3L): data.appname.isEmpty() ? string resource : data.appname
        flag 3 (0x4L): data.appname.isEmpty() ? string resource : data.appname
    flag mapping end*/
}
