/*
 * Binds a credit-record screen, where a view model's live list of records feeds a TvRecyclerView
 * through AdapterSetup and the activity is passed along. Setting viewModel or activity marks a
 * dirty bit and requests a rebind. A change inside the observed MutableLiveData arrives through
 * onFieldChange and marks bit 0. executeBindings snapshots and clears the bits under the lock,
 * re-registers the live data in slot 0, and then hands the list and activity to AdapterSetup.setUp
 * with the credit-record item layout.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.adapter.setup.AdapterSetup;

import tv.huan.iot.R;

public class CreditRecordBindingImpl extends CreditRecordBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dividerLine, 2);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public CreditRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: root at 0, the recycler view at 1 and the divider at 2. Only the divider needs
    // an id entry here; mapBindings fills the recycler view's slot from its binding tag, which the
    // constructor then clears.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CreditRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot is reserved; executeBindings uses it for the records LiveData
    // registered at id 0.
    super(bindingComponent, root, 1, (com.owen.tvrecyclerview.widget.TvRecyclerView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 3 (8L) is the unconditional flag. It lies inside both the 0xf and 0xb masks, so a
        // full invalidate re-reads the list holder and its value and reruns the adapter setup.
        mDirtyFlags = 8L;
    }
    requestRebind();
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

  // binding variable ids: 18 = viewModel, 9 = activity
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (18 == variableId) {
        setViewModel((com.lorvirel.appstore.viewmodel.CreditRecordViewModel) variable);
      }
      else if (9 == variableId) {
        setActivity((com.lorvirel.appstore.newUI.CreditRecordActivity) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable com.lorvirel.appstore.newUI.CreditRecordActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
      // Bit 2 marks the activity; 0x4 falls inside 0xf but not 0xb.
      mDirtyFlags |= 0x4L;
    }
    // Tells observers of this binding that property 9 changed; the view update itself waits for
    // the rebind.
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.lorvirel.appstore.viewmodel.CreditRecordViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 1 marks the view model; a new model can bring a different records LiveData, so
      // executeBindings moves the registration.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only observed field; any other slot returns false and schedules nothing.
        return onRecordsChanged((androidx.lifecycle.MutableLiveData<java.util.List<com.lorvirel.appstore.json.model.credit.CreditRecordsModel>>) object, fieldId);
    }
    return false;
  }
  private boolean onRecordsChanged(androidx.lifecycle.MutableLiveData<java.util.List<com.lorvirel.appstore.json.model.credit.CreditRecordsModel>> object, int fieldId) {
    // Only fieldId 0 sets bit 0. Returning true lets the base class schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then zeroing under the lock means changes that land during the rest of this
      // pass set fresh bits for another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Variables
    com.lorvirel.appstore.viewmodel.CreditRecordViewModel mViewModel = this.mViewModel;
    androidx.lifecycle.MutableLiveData<java.util.List<com.lorvirel.appstore.json.model.credit.CreditRecordsModel>> viewModelRecords = null;
    com.lorvirel.appstore.newUI.CreditRecordActivity mActivity = this.mActivity;
    // Binding Expression Values
    java.util.List<com.lorvirel.appstore.json.model.credit.CreditRecordsModel> androidxLifecycleMutableLiveDataGetValue = null;

    if ((dirtyFlags & 0xfL) != 0) {


      // A null view model leaves viewModelRecords null, so slot 0 is registered with null and
      // AdapterSetup receives a null holder.
      if (mViewModel != null) {
        // read viewModel.getListData()
        viewModelRecords = mViewModel.getListData();
      }
      updateLiveDataRegistration(0, viewModelRecords);
    }
    // Mask 0xb covers bits 0, 1 and 3 but not bit 2, so a new activity alone does not re-read the
    // list value.
    if ((dirtyFlags & 0xbL) != 0) {

        if (viewModelRecords != null) {
            // read viewModel.records.getValue()
            androidxLifecycleMutableLiveDataGetValue = viewModelRecords.getValue();
        }
    }
    if ((dirtyFlags & 0xfL) != 0) {
        // Example: after setActivity alone, dirtyFlags is 0x4; 0x4 & 0xf is 4, so setUp runs again
        // with the same LiveData and the new activity, while 0x4 & 0xb is 0.
        AdapterSetup.setUp(this.recyclerView, viewModelRecords, R.layout.item_credit_record, null, mActivity, null, true);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        bit 0 = flag mViewModel.records
        bit 1 = flag mViewModel
        bit 2 = flag mActivity
        bit 3 = flag null
    flag mapping end*/
}
