/*
 * Keeps a TvRecyclerView in step with a view model's draw list and fills a title TextView.
 * setViewModel and setPageModel store their objects, raise a dirty bit and request a rebind. A
 * change in the observed list LiveData raises its own bit through onFieldChange. executeBindings
 * then takes and clears the bits, re-registers the list, passes it with the page model to
 * AdapterSetup.setUp, and sets the title only when the 0x8 bit is present.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.adapter.setup.AdapterSetup;
import com.lorvirel.appstore.json.model.credit.CreditDrawModel;
import com.lorvirel.appstore.newUI.detail.CreditDrawFragment;
import com.lorvirel.appstore.viewmodel.CreditActiveViewModel;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.marquee.MarqueeView;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

public class CreditDrawBinding3 extends MarqueeRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 3 to 6 come from ids. Slots 1 and 2, the recycler and the title that carry
        // bound expressions, are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.credit_action_view,3);
        sViewsWithIds.put(R.id.credit_detail_view,4);
        sViewsWithIds.put(R.id.ad_view,5);
        sViewsWithIds.put(R.id.marquee_view,6);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    public CreditDrawBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CreditDrawBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields: local field 0, the draw list LiveData.
        super(bindingComponent, root, 1
                , (FocusButton) bindings[5]
                , (FocusButton) bindings[3]
                , (FocusButton) bindings[4]
                , (MarqueeView) bindings[6]
                , (TvRecyclerView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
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
            // Bit 0x8 stands for a full refresh, next to 0x1 for a list change, 0x2 for the view
            // model and 0x4 for the page model.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCreditList((MutableLiveData<List<CreditDrawModel>>) object, fieldId);
        }
        return false;
    }
    // marks the observed draw list as dirty
    private boolean onChangeCreditList(MutableLiveData<List<CreditDrawModel>> ViewModelCreditList, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id is reported as unhandled.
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
        boolean variableSet = true;
            if (18 == variableId) {
                setViewModel((CreditActiveViewModel) variable);
            }
            else if (9 == variableId) {
                setPageModel((CreditDrawFragment) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setPageModel(@Nullable CreditDrawFragment PageModel) {
        // Each setter stores the value, raises its bit under the lock, notifies listeners of the
        // property id and then requests a rebind, so the pass that follows sees the new bit.
        this.pageModel = PageModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CreditActiveViewModel ViewModel) {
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
            // Taking and clearing the flags in one locked step means a change made during this
            // pass sets fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData viewModelCreditList = null;
        CreditActiveViewModel viewModel = this.viewModel;
        CreditDrawFragment pageModel = this.pageModel;
        // 0xf covers all four bits, so any change at all rebuilds the adapter.
        long listDirtyFlags = dirtyFlags & 0xfL;
        if (listDirtyFlags != 0) {
            if (viewModel != null) {
                viewModelCreditList = viewModel.getDrawListLiveData();
            }
            // Moves the observer to the current list, or drops it when the view model is null, so
            // later list changes reach onChangeCreditList.
            updateLiveDataRegistration(0, viewModelCreditList);
            if ((dirtyFlags & 0xbL) != 0 && viewModelCreditList != null) {
                List viewModelCreditListGetValue = (List) viewModelCreditList.getValue();
            }
        }
        if (listDirtyFlags != 0) {
            // Example: setPageModel alone leaves 0x4, which 0xf matches, so setUp runs again with
            // the same list and the new page model, while the title branch is skipped.
            AdapterSetup.setUp(this.recyclerView, viewModelCreditList, 2131558612, null, null, pageModel, true);
        }
        // the title text is only bound on the initial pass
        if ((dirtyFlags & 0x8L) != 0) {
                    // The string resource is formatted with the argument 0.
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, this.titleText.getResources().getString(2131886281, 0));
        }
    }
}
