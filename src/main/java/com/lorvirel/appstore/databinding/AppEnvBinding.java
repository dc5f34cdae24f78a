/*
 * Binds an environment-configuration screen: four buttons that call view-model actions, and two TV
 * recycler views filled from the view model's LiveData lists. Setters and LiveData callbacks only
 * OR bits into mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those
 * bits, clears them, and redoes only the work whose mask they hit. The click listeners are built
 * once in the constructor and attached only on the full-invalidate bit, while the list adapters
 * are rebuilt when the view model, the activity or a list changes.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.lorvirel.appstore.adapter.setup.AdapterSetup;
import com.lorvirel.appstore.newUI.AppEnvActivity;
import com.lorvirel.appstore.viewmodel.EnvConfigViewModel;

import java.util.List;

  public class AppEnvBinding extends AppEnvActivityBinding implements com.lorvirel.appstore.ui.click.PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
      // Keys are view ids found by id rather than by binding tag, and values are their slots in
      // the array mapBindings returns, so the guideline lands in slot 8 and the text view in slot
      // 7.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(tv.huan.iot.R.id.guideline, 8);
      sViewsWithIds.put(2131362779, 7);
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback12;

    public AppEnvBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Nine slots: 0 is the root layout, 1 to 6 are the tagged buttons and recycler views, and 7
      // and 8 come from sViewsWithIds.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AppEnvBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 2 is the number of observable slots, matching the two LiveData registrations made in
      // executeBindings: 0 for the service list and 1 for the device list.
      super(bindingComponent, root, 2
          , (android.widget.Button) bindings[1]
          , (android.widget.Button) bindings[2]
          , (android.widget.Button) bindings[6]
          , (android.widget.Button) bindings[5]
          , (androidx.constraintlayout.widget.Guideline) bindings[8]
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
          , (com.owen.tvrecyclerview.widget.TvRecyclerView) bindings[3]
          , (com.owen.tvrecyclerview.widget.TvRecyclerView) bindings[4]
          , (android.widget.TextView) bindings[7]
          );
      // Clears the tags mapBindings used to find these views.
      this.firstButton.setTag(null);
      this.secondButton.setTag(null);
      this.fourthButton.setTag(null);
      this.thirdButton.setTag(null);
      this.rootLayout.setTag(null);
      this.recyclerView.setTag(null);
      this.sideRecyclerView.setTag(null);
      setRootTag(root);
      // listeners
      mCallback10 = new com.lorvirel.appstore.ui.click.PositionClickListener(this, 3);
      mCallback9 = new com.lorvirel.appstore.ui.click.PositionClickListener(this, 1);
      mCallback11 = new com.lorvirel.appstore.ui.click.PositionClickListener(this, 4);
      mCallback12 = new com.lorvirel.appstore.ui.click.PositionClickListener(this, 2);
      // Sets bit 0x10, so the first pass attaches the listeners and builds both adapters.
      invalidateAll();
    }

    @Override
    public void invalidateAll() {
      synchronized(this) {
          // 0x10 alone gives a full pass, because every mask in executeBindings (0x1d, 0x1f, 0x1a
          // and the listener check) contains it.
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
      // Ids 3 and 18 are the ids the setters pass to notifyPropertyChanged. Any other id returns
      // false, and a value of the wrong type fails the cast.
      if (3 == variableId) {
          setActivity((com.lorvirel.appstore.newUI.AppEnvActivity) variable);
      }
      else if (18 == variableId) {
          setViewModel((com.lorvirel.appstore.viewmodel.EnvConfigViewModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.lorvirel.appstore.newUI.AppEnvActivity Activity) {
      this.activity = Activity;
      synchronized(this) {
        // Bit 0x4 lies only in mask 0x1d, so a new activity rebuilds only the side-list adapter,
        // which is the one given the activity.
        mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(3);
      super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lorvirel.appstore.viewmodel.EnvConfigViewModel ViewModel) {
      this.viewModel = ViewModel;
      synchronized(this) {
        // Bit 0x8 lies in both 0x1d and 0x1a, so a new view model re-reads both lists, moves both
        // registrations and rebuilds both adapters.
        mDirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(18);
      super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId is the slot given to updateLiveDataRegistration: 0 for the service list, 1
      // for the device list. Returning true makes the base class schedule a rebind.
      switch (localFieldId) {
        case 0 :
            return onServiceListChanged((androidx.lifecycle.MutableLiveData<java.util.List<com.lorvirel.appstore.json.model.EnvServiceModel>>) object, fieldId);
        case 1 :
            return onDevListChanged((androidx.lifecycle.MutableLiveData<java.util.List<com.lorvirel.appstore.json.model.EnvDevModel>>) object, fieldId);
      }
      return false;
    }
    private boolean onServiceListChanged(androidx.lifecycle.MutableLiveData<java.util.List<com.lorvirel.appstore.json.model.EnvServiceModel>> ServiceList, int fieldId) {
      // Only field id 0 marks the list dirty; any other id is reported as unhandled and changes
      // nothing.
      switch (fieldId) {
        case 0: {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
      }
      return false;
    }
    private boolean onDevListChanged(androidx.lifecycle.MutableLiveData<java.util.List<com.lorvirel.appstore.json.model.EnvDevModel>> DevList, int fieldId) {
      switch (fieldId) {
        case 0: {
          synchronized(this) {
            mDirtyFlags |= 0x2L;
          }
          return true;
        }
      }
      return false;
    }

    @Override
    protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
        // The snapshot and clear happen under the lock, so a change that arrives while bindings
        // run sets fresh bits and leads to another pass instead of being wiped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0x0L;
      }
      AppEnvActivity activity = this.activity;
      EnvConfigViewModel viewModel = this.viewModel;
      // service list depends on viewModel, activity and its own changes
      long serviceListFlags = dirtyFlags & 0x1dL;
      MutableLiveData devList = null;
      MutableLiveData serviceList;
      if ((dirtyFlags & 0x1fL) != 0) {
        if (serviceListFlags != 0) {
          if (viewModel != null) {
            serviceList = viewModel.getServiceList();
          } else {
            serviceList = null;
          }
          // Registering again on each pass moves observation to the current LiveData. With no view
          // model it passes null, so the previous service list stops being observed.
          updateLiveDataRegistration(0, serviceList);
          if ((dirtyFlags & 0x19L) != 0 && serviceList != null) {
            List serviceListValue = (List) serviceList.getValue();
          }
        } else {
          serviceList = null;
        }
        // 0x1a combines the invalidate, view-model and device-list bits. The activity bit is left
        // out because the device adapter does not receive the activity.
        if ((dirtyFlags & 0x1aL) != 0) {
          if (viewModel != null) {
            devList = viewModel.getDeviceInfo();
          }
          updateLiveDataRegistration(1, devList);
          if (devList != null) {
            List devListValue = (List) devList.getValue();
          }
        }
      } else {
        serviceList = null;
        devList = null;
      }
      // The listeners never change, so they are attached only on the full-invalidate pass.
      if ((dirtyFlags & 0x10L) != 0) {
        this.firstButton.setOnClickListener(mCallback9);
        this.secondButton.setOnClickListener(mCallback12);
        this.fourthButton.setOnClickListener(mCallback11);
        this.thirdButton.setOnClickListener(mCallback10);
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        // Same 0x1a condition that loaded devList, so devList here is the current LiveData, or
        // null when no view model is set.
        AdapterSetup.setUp(this.recyclerView, devList, 2131558637, null, null, null, false);
      }
      if (serviceListFlags != 0) {
        // This call passes the activity, which is why the activity bit is part of
        // serviceListFlags.
        AdapterSetup.setUp(this.sideRecyclerView, serviceList, 2131558638, null, activity, null, false);
      }
    }
    @Override
    public final void onPositionClick(int position, View view) {
      // Each case first checks that a view model is set, so clicks before setViewModel do nothing.
      // Ids outside 1 to 4 are ignored.
      switch(position) {
        case 1: {
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


            viewModel.clearCache();
          }
          break;
        }
        case 2: {
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


            viewModel.requestLocation();
          }
          break;
        }
        case 3: {
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


            viewModel.saveConfig();
          }
          break;
        }
        case 4: {
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


            viewModel.resetConfig();
          }
          break;
        }
      }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.serviceList
        flag 1 (0x2L): viewModel.devList
        flag 2 (0x4L): activity
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
