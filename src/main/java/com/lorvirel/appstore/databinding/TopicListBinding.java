/*
 * Binds a SpecialViewModel and a TopicFourFragment to the TvRecyclerView of the topic list layout.
 * Each setter, and any change to the observed list LiveData, sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings takes and clears those bits under the object lock. It then reads
 * the view model's list data, registers it again as observed field 0, and hands it with the
 * fragment to AdapterSetup.setUp.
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
import com.lorvirel.appstore.R;
import com.lorvirel.appstore.adapter.setup.AdapterSetup;
import com.lorvirel.appstore.newUI.detail.TopicFourFragment;
import com.lorvirel.appstore.viewmodel.SpecialViewModel;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

/**
 * Binding of fragment_topic_four.xml: the root at slot 0 and the views at slots 1 to 1, found by their binding_K tags.
 */
public class TopicListBinding extends TvListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mRootLayout;
    /**
     * Every bit starts set, and the constructor's invalidateAll replaces this with 0x4, so the
     * first executeBindings performs the bind.
     */
    private long mDirtyFlags = -1L;

    public TopicListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: the root at 0 and the recycler view at 1, with no includes and no
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TopicListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which matches the single LiveData slot that
        // updateLiveDataRegistration and onFieldChange use.
        super(bindingComponent, root, 1,
                (TvRecyclerView) bindings[1]);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidation bit, apart from the setter bits 0x1 and 0x2 and the
            // LiveData bit 0x8; all four fall inside the 0xf mask that executeBindings tests.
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
        boolean variableSet = true;
        // 18 selects the view model and 9 the fragment; any other id returns false, so the caller
        // knows the variable doesn't belong to this layout.
        if (18 == variableId) {
            setTvViewModel((SpecialViewModel) variable);
        } else if (9 == variableId) {
            setListModel((TopicFourFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTvViewModel(@Nullable SpecialViewModel tvViewModel) {
        this.tvViewModel = tvViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The change is reported under id 18, the same id that setVariable accepts for the view
        // model.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setListModel(@Nullable TopicFourFragment listModel) {
        this.listModel = listModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the topics LiveData, is observed.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                // Bit 0x8 marks a new value of the list, and returning true tells the base class
                // to schedule a rebind.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and cleared in one locked step, so a setter running during the bind
            // sets fresh bits for the next pass and none are lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData topics = null;
        SpecialViewModel tvViewModel = this.tvViewModel;
        TopicFourFragment listModel = this.listModel;
        // For example, after only setListModel the flags are 0x2, and 0x2 & 0xf is nonzero, so the
        // list is bound again; with no bits set, nothing is touched.
        if ((dirtyFlags & 0xfL) != 0) {
            if (tvViewModel != null) {
                // read tvViewModel.listData
                topics = tvViewModel.getListData();
            }
            // A null view model leaves topics null, which drops any earlier registration of slot
            // 0, so the list of a replaced view model no longer reaches onFieldChange.
            updateLiveDataRegistration(0, topics);
            AdapterSetup.setUp(this.recyclerView, topics, R.layout.item_topic_four, null, listModel, null, true);
        }
    }
}
