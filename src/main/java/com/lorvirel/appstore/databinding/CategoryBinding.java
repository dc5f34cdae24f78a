/*
 * Binds a layout holding one TvRecyclerView to a list view model and an item model, and builds the
 * list through AdapterSetup. Setters and LiveData callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits, registers the view model's
 * list LiveData in observer slot 0, and passes that LiveData and the item model to
 * AdapterSetup.setUp. Because slot 0 observes the list, a list change comes back through
 * onFieldChange and sets the list bit, which starts the loop again.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.lorvirel.appstore.adapter.setup.AdapterSetup;
import com.lorvirel.appstore.base.ListViewModel;
import com.lorvirel.appstore.json.model.CategoryModel;
import com.lorvirel.appstore.newUI.detail.CreditActiveAppFragment;
import com.lorvirel.appstore.viewmodel.CreditActiveViewModel;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

public class CategoryBinding extends TvListBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout mRoot;

  // dirty bits: 0x1 list data, 0x2 view model, 0x4 item model, 0x8 everything
  private long mDirtyFlags = -1L;

  public CategoryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a two-slot array: slot 0 is the root ConstraintLayout and slot 1 is the
    // recycler view. sViewsWithIds is null, so no slot is found by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private CategoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observable slots, matching the single LiveData that executeBindings
    // registers at index 0.
    super(bindingComponent, root, 1
        , (TvRecyclerView) bindings[1]
        );
    this.mRoot = (ConstraintLayout) bindings[0];
    // The tags were only needed by mapBindings to find these views, so they are cleared once the
    // references are held.
    this.mRoot.setTag(null);
    this.recyclerView.setTag(null);

    // setRootTag lets the binding be found from its root view. invalidateAll has to come after the
    // fields are assigned, so the first pass binds everything.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 on its own matches the 0xf mask in executeBindings, so the next pass refreshes both
        // the registration and the adapter.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any remaining bit counts as pending, including the -1 the field starts with.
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
    // The ids match the numbers the setters pass to notifyPropertyChanged: 18 goes to setListModel
    // and 9 to setItemModel. Any other id returns false. A value of the wrong type throws
    // ClassCastException at the cast.
    if (18 == variableId) {
      setListModel((CreditActiveViewModel) variable);
    }
    else if (9 == variableId) {
      setItemModel((CreditActiveAppFragment) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is ever registered, so any other slot index is ignored.
    switch (localFieldId) {
      case 0 :
        return onCategoryListChanged((MutableLiveData<List<CategoryModel>>) object, fieldId);
    }
    return false;
  }
  private boolean onCategoryListChanged(MutableLiveData<List<CategoryModel>> ViewModelModelCategoryList, int fieldId) {
    // The LiveData observer reports a change with field id 0. Setting bit 0x1 and returning true
    // makes the base class schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }

  @Override
  public void setItemModel(@Nullable CreditActiveAppFragment value) {
    // Bit 0x4 lies inside the 0xf mask, so the next pass hands the new item model to AdapterSetup.
    this.itemModel = value;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  @Override
  public void setListModel(@Nullable CreditActiveViewModel value) {
    // Bit 0x2 makes the next pass read the new model's list LiveData and move observer slot 0 onto
    // it, which drops the previous model's list.
    this.listModel = value;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and cleared under the lock. A setter that runs during the pass
      // therefore sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    List<CategoryModel> androidxDatabindingViewDataBindingSafeUnboxViewModelModelCategoryListGetValue = null;
    MutableLiveData<List<CategoryModel>> viewModelModelCategoryList = null;
    // Both models are copied into locals once, so the whole pass works on one consistent pair.
    ListViewModel viewModel = this.listModel;
    CreditActiveAppFragment itemModel = this.itemModel;

    if ((dirtyFlags & 0xfL) != 0) {

        // A null view model gives a null LiveData. That unregisters slot 0 and hands null to
        // AdapterSetup.
        viewModelModelCategoryList = (viewModel != null) ? viewModel.getListData() : null;

        // Changes only arrive while a lifecycle owner is set on this binding, because LiveData
        // observation needs one.
        this.updateLiveDataRegistration(0, viewModelModelCategoryList);

        if ((dirtyFlags & 0xbL) != 0 && viewModelModelCategoryList != null) {
          androidxDatabindingViewDataBindingSafeUnboxViewModelModelCategoryListGetValue = viewModelModelCategoryList.getValue();
        }
    }
    if ((dirtyFlags & 0xfL) != 0) {
        // Runs whenever any bit is set. It passes the LiveData itself, not its current value,
        // together with the item model and the constant true.
        AdapterSetup.setUp(this.recyclerView, viewModelModelCategoryList, 2131558605, null, itemModel, null, true);
    }
  }
}
