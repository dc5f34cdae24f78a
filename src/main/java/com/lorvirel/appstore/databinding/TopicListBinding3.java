/*
 * Sets up a TvRecyclerView from a presenter's list LiveData and a TopicThreeFragment passed as
 * grid model. Four dirty bits track the inputs: 0x1 for a change in the LiveData, 0x2 for
 * setPresenter, 0x4 for setGridModel and 0x8 for invalidateAll. executeBindings takes the bits
 * under the lock, fetches the LiveData from the presenter, registers it as observable field 0 so
 * its changes come back through onFieldChange, and passes it with the grid model to
 * AdapterSetup.setUp.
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
import com.lorvirel.appstore.newUI.detail.TopicThreeFragment;
import com.lorvirel.appstore.viewmodel.SpecialViewModel;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

public class TopicListBinding3 extends TvGridBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // Current State
    private long dirtyFlags = -1L;

    /** Maps the views under the given root into the bindings array. */
    public TopicListBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, viewsWithIds));
    }

    private TopicListBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 reserves one observable slot, used by the topics LiveData as local field 0.
        super(bindingComponent, view, 1
                , (TvRecyclerView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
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

    /** Marks every binding dirty and requests a rebind. */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the invalidate bit; it falls in both the 0xf and 0xb masks, so an invalidate
            // runs every step of executeBindings.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings.
                return onChangeTopics((MutableLiveData<List<TopicModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopics(MutableLiveData<List<TopicModel>> Topics, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            // Returning true reports that the binding needs a rebind for this change.
            return true;
        }
        return false;
    }

    /** Assigns a variable from the wrapped layout XML; returns whether the variable id was known. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 18 and 9 match the ids these setters pass to notifyPropertyChanged; objects
        // of the wrong type make the casts throw ClassCastException.
        if (18 == variableId) {
            setPresenter((SpecialViewModel) variable);
        }
        else if (9 == variableId) {
            setGridModel((TopicThreeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGridModel(@Nullable TopicThreeFragment GridModel) {
        this.gridModel = GridModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable SpecialViewModel Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    // Binding Implementation
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MutableLiveData topics = null;
        ListViewModel presenter = this.presenter;
        TopicThreeFragment gridModel = this.gridModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // With no presenter, topics stays null and the registration below drops any LiveData
            // observed before, so swapping the presenter moves observation to the new list.
            if (presenter != null) {
                // read presenter.listData
                topics = presenter.getListData();
            }
            // trigger change listener
            updateLiveDataRegistration(0, topics);
            // Example: setGridModel alone leaves 0x4, which passes 0xf but not 0xb = 0x1 | 0x2 |
            // 0x8, so the value is not read.
            if ((dirtyFlags & 0xbL) != 0 && topics != null) {
                // read topics.getValue()
                List topics0 = (List) topics.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {
            // Runs whenever any bit is set, so the recycler view is set up again after each change
            // of list data, presenter or grid model; topics may be null here.
            AdapterSetup.setUp(this.recyclerView, topics, 2131558703, null, gridModel, null, true);
        }
    }

}
