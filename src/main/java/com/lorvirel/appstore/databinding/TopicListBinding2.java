/*
 * Connects a TvRecyclerView to a SpecialViewModel's LiveData list and to a TopicOneFragment page.
 * Four dirty bits drive rebinds: 0x1 when the observed LiveData changes, 0x2 from setListData, 0x4
 * from setPageData and 0x8 from invalidateAll. executeBindings fetches the LiveData from the view
 * model and registers it as observed field 0, so later value changes come back through
 * onFieldChange. It then passes the LiveData, the page and a layout id to AdapterSetup.setUp.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.lorvirel.appstore.adapter.setup.AdapterSetup;
import com.lorvirel.appstore.base.ListViewModel;
import com.lorvirel.appstore.json.model.TopicModel;
import com.lorvirel.appstore.newUI.detail.TopicOneFragment;
import com.lorvirel.appstore.viewmodel.SpecialViewModel;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

public class TopicListBinding2 extends RecyclerBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings fills both slots without any view-id lookup.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1 sets all four bits, so the first executeBindings runs the full pass.
     */
    private long mDirtyFlags = -1;

    public TopicListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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
        synchronized (this) {
            // 0x8 is the invalidate-all bit. It is inside both the 0xf and 0xb masks, so it alone
            // forces every step.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the LiveData registered in executeBindings, is observed. Any other
        // id reports no change.
        switch (localFieldId) {
        case 0 :
            return onChangeTopicList((MutableLiveData<List<TopicModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopicList(MutableLiveData<List<TopicModel>> TopicList, int fieldId) {
        // fieldId 0 means the LiveData value changed. Setting 0x1 and returning true tells the
        // caller a rebind is needed; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 18 goes to setListData and id 9 to setPageData. The casts throw ClassCastException on
        // a wrong type, and other ids return false.
        if (18 == variableId) {
            setListData((SpecialViewModel) variable);
        }
        else if (9 == variableId) {
            setPageData((TopicOneFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageData(@Nullable TopicOneFragment PageData) {
        this.pageData = PageData;
        synchronized(this) {
            // Bit 0x4 is outside the 0xb mask, so a page change alone reruns setUp without
            // rereading the list value.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setListData(@Nullable SpecialViewModel ListData) {
        this.listData = ListData;
        synchronized(this) {
            // Bit 0x2 makes executeBindings fetch the LiveData again from the new view model and
            // move the field-0 registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData listDataTopicList = null;
        // Read through the ListViewModel type. getListData supplies the LiveData that becomes
        // observed field 0.
        ListViewModel listData = this.listData;
        java.util.List listDataTopicListGetValue = null;
        com.lorvirel.appstore.newUI.detail.TopicOneFragment pageData = this.pageData;

        if ((dirtyFlags & 0xfL) != 0) {



                if (listData != null) {
                    listDataTopicList = listData.getListData();
                }
            // Runs whenever any bit is set, even with a null listData. This keeps the field-0
            // registration in step with the current view model.
            updateLiveDataRegistration(0, listDataTopicList);


            // 0xb is 0x1 | 0x2 | 0x8, every bit except the page bit 0x4.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (listDataTopicList != null) {
                        listDataTopicListGetValue = (java.util.List) listDataTopicList.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // For example, setPageData alone leaves the flags at 0x4, and 0x4 & 0xf is nonzero, so
            // setUp runs again with the same LiveData and the new page.
            AdapterSetup.setUp(this.recyclerView, listDataTopicList, 2131558702, null, pageData, null, true);
        }
    }

    private TopicListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields, matching the single LiveData registered as field 0.
        super(bindingComponent, root, 1
            , (TvRecyclerView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
