/*
 * Binds an upgrade screen layout. A button gets a click listener, and a TvRecyclerView is built
 * through AdapterSetup from the view model's download list LiveData together with the activity.
 * Each setter sets its own bit in mDirtyFlags and requests a rebind. executeBindings uses masks,
 * so a listener change only rewires the button, while a view model, activity or list change reruns
 * the list setup. Four more views are found by id and handed to the superclass without being
 * bound.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.lorvirel.appstore.adapter.setup.AdapterSetup;
import com.lorvirel.appstore.base.ListViewModel;
import com.lorvirel.appstore.download.entity.DownloadInfo;
import com.lorvirel.appstore.newUI.UpgradeActivity;
import com.lorvirel.appstore.viewmodel.UpgradeListViewModel;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.SwitchButton;
import com.lorvirel.widget.span.SpanTextView;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

public class DownloadBinding extends UpgradeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each put pairs a key with a slot in the seven-slot bindings array, and mapBindings places
    // the view matching that key in the slot. Together the puts fill slots 3 to 6.
    sViewsWithIds.put(2131362839, 3);
    sViewsWithIds.put(2131362844, 4);
    sViewsWithIds.put(2131362838, 5);
    sViewsWithIds.put(2131362721, 6);
  }

  @NonNull
  private final FrameLayout mRoot;

  // dirty bits: 0x1 list data, 0x2 click listener, 0x4 view model, 0x8 activity, 0x10 everything
  private long mDirtyFlags = -1L;

  public DownloadBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: 0 is the root FrameLayout, 1 is the button and 2 is the recycler view. Slots 3
    // to 6 come from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DownloadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views are passed in the order of the superclass constructor's parameters, not in slot order,
    // so slot 6 goes third and slot 3 goes fifth. Reordering either side would put the wrong view
    // in a field. The 1 is the single observable slot, used for the download list.
    super(bindingComponent, root, 1
        , (FocusButton) bindings[1]
        , (TvRecyclerView) bindings[2]
        , (SwitchButton) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (SpanTextView) bindings[4]
        );
    // Only the three views found through binding tags have their tags cleared: the button, the
    // root and the recycler view.
    this.button.setTag(null);
    this.mRoot = (FrameLayout) bindings[0];
    this.mRoot.setTag(null);
    this.recyclerView.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 matches both the 0x1d and 0x12 masks, so the next pass rebinds the listener, the
        // LiveData registration and the adapter.
        mDirtyFlags = 0x10L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 4 sets the click listener, 18 the view model and 9 the activity; 18 and 9 are also the ids
    // the matching setters notify. Other ids return false and change nothing.
    if (4 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else if (18 == variableId) {
      setViewModel((UpgradeListViewModel) variable);
    }
    else if (9 == variableId) {
      setActivity((UpgradeActivity) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onDownloadListChanged((MutableLiveData<List<DownloadInfo>>) object, fieldId);
    }
    return false;
  }
  private boolean onDownloadListChanged(MutableLiveData<List<DownloadInfo>> ViewModelDownloadList, int fieldId) {
    // Slot 0 holds the download list LiveData, which reports with field id 0. Bit 0x1 then reruns
    // only the list branch.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener value) {
    // Bit 0x2 is only in the 0x12 mask, so a listener change alone reattaches the button listener
    // without calling AdapterSetup again. With flags 0x2, 0x2 & 0x1d = 0 and 0x2 & 0x12 = 0x2.
    this.clickListener = value;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setActivity(@Nullable UpgradeActivity value) {
    // Bit 0x8 lies in 0x1d, so a new activity re-reads the list LiveData and reruns AdapterSetup
    // with it.
    this.activity = value;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable UpgradeListViewModel value) {
    // Bit 0x4 makes the next pass fetch the new model's list and move observer slot 0 onto it.
    // executeBindings reads this field as a ListViewModel.
    this.viewModel = value;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are taken and cleared under the lock. Bits set by a setter during the pass
      // survive and cause another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    List<DownloadInfo> viewModelDownloadListGetValue = null;
    MutableLiveData<List<DownloadInfo>> viewModelDownloadList = null;
    View.OnClickListener clickListener = this.clickListener;
    ListViewModel viewModel = this.viewModel;
    UpgradeActivity activity = this.activity;

    // 0x1d is 0x1 + 0x4 + 0x8 + 0x10 (list data, view model, activity, everything), which leaves
    // out the click listener bit 0x2.
    if ((dirtyFlags & 0x1dL) != 0) {
        // A null view model leaves the LiveData null, which unregisters slot 0 and passes null on
        // to AdapterSetup.
        viewModelDownloadList = (viewModel != null) ? viewModel.getListData() : null;

        this.updateLiveDataRegistration(0, viewModelDownloadList);

        if ((dirtyFlags & 0x15L) != 0 && viewModelDownloadList != null) {
            viewModelDownloadListGetValue = viewModelDownloadList.getValue();
        }
    }
    if ((dirtyFlags & 0x12L) != 0) {
        // Runs for 0x2 or 0x10. A null listener leaves the button with no click listener.
        this.button.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x1dL) != 0) {
        // Reruns for any bit except 0x2. It passes the LiveData, the activity and the constant
        // false, where CategoryBinding passes true.
        AdapterSetup.setUp(this.recyclerView, viewModelDownloadList, 2131558636, null, activity, null, false);
    }
  }
}
