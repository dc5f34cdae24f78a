/*
 * Drives a TvRecyclerView from a view model's list of uninstall entries inside a root
 * RoundConstraintLayout. setViewModel and setActivity store their values, raise dirty bits and
 * request a rebind, and a change in the observed list LiveData raises bit 0x1 through
 * onFieldChange. executeBindings takes the bits, re-points the list observer and passes the list
 * and activity to AdapterSetup.setUp. A click listener can also be stored, but it raises no bit
 * and is not read during binding.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.adapter.setup.AdapterSetup;
import com.lorvirel.appstore.base.ListViewModel;
import com.lorvirel.appstore.json.model.UninstallAppInfo;
import com.lorvirel.appstore.newUI.RecommendUninstallActivity;
import com.lorvirel.appstore.viewmodel.AppUninstallViewModel;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

public class RecommendUninstallBinding extends UninstallBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 2 to 9. Slot 1, the recycler view, is not in the table and is located
        // through its binding tag.
        sViewsWithIds.put(tv.huan.iot.R.id.container,2);
        sViewsWithIds.put(R.id.ql_history_uninstall_ll,3);
        sViewsWithIds.put(2131362839,4);
        sViewsWithIds.put(R.id.ql_uninstall_app_btn,5);
        sViewsWithIds.put(2131361947,6);
        sViewsWithIds.put(R.id.ql_uninstall_from_all_btn,7);
        sViewsWithIds.put(R.id.ql_header_tv_today_uninstall,8);
        sViewsWithIds.put(R.id.empty_container,9);
    }
    @NonNull
    private final RoundConstraintLayout rootLayout3;
    private long mDirtyFlags = -1;

    public RecommendUninstallBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private RecommendUninstallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the list LiveData at local id 0; the cast order must follow the
        // superclass parameters.
        super(bindingComponent, root, 1
                , (FocusButton) bindings[8]
                , (FocusButton) bindings[6]
                , (FocusButton) bindings[5]
                , (FrameLayout) bindings[2]
                , (TvRecyclerView) bindings[1]
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[7]
                , (ProgressBar) bindings[9]
                , (ConstraintLayout) bindings[3]
        );
        this.rootLayout3 = (RoundConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        // Clears the recycler's binding tag once it has been mapped.
        this.recyclerView.setTag(null);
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
        synchronized (this) {
            // 8 is the full-refresh bit, beside 0x1 for the list, 0x2 for the view model and 0x4
            // for the activity.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppList((MutableLiveData<List<UninstallAppInfo>>) object, fieldId);
        }
        return false;
    }
    // marks the observed app list as dirty
    private boolean onChangeAppList(MutableLiveData<List<UninstallAppInfo>> ViewModelAppList, int fieldId) {
        // LiveData reports changes with fieldId 0; the bit set here makes the next pass re-run the
        // adapter setup.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 4 is handled before the others and returns at once. Ids 18 and 9 then set the view
        // model and activity, and anything else returns false.
        if (4 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
            return true;
        }
        boolean variableSet = true;
            if (18 == variableId) {
                setViewModel((AppUninstallViewModel) variable);
            }
            else if (9 == variableId) {
                setActivity((RecommendUninstallActivity) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable RecommendUninstallActivity Activity) {
        // Raising bit 0x4 before requestRebind makes the next pass hand the new activity to the
        // adapter.
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AppUninstallViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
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
        MutableLiveData viewModelAppList = null;
        // Read through the ListViewModel type, whose getListData supplies the list.
        ListViewModel viewModel = this.viewModel;
        RecommendUninstallActivity activity = this.activity;
        // 0xf spans all four bits, so every change reaches the adapter setup.
        long listDirtyFlags = dirtyFlags & 0xfL;
        if (listDirtyFlags != 0) {
            if (viewModel != null) {
                viewModelAppList = viewModel.getListData();
            }
            // When the view model is null the list is null and the old observer is removed.
            updateLiveDataRegistration(0, viewModelAppList);
            if ((dirtyFlags & 0xbL) != 0 && viewModelAppList != null) {
                List viewModelAppListGetValue = (List) viewModelAppList.getValue();
            }
        }
        if (listDirtyFlags != 0) {
            // Example: a list update sets only 0x1, which 0xf matches, so setUp runs again with
            // the current LiveData and with the activity as its fifth argument.
            AdapterSetup.setUp(this.recyclerView, viewModelAppList, 2131558593, null, activity, null, false);
        }
    }

    /** The clickListener the screen hands to this binding. */
    @Nullable
    private android.view.View.OnClickListener mClickListener;

    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        // Only notifies property 4; no dirty bit is set, so no binding pass follows.
        notifyPropertyChanged(4);
    }

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
