/*
 * Binds the credit goods screen: a FrameLayout root with an image, a TvRecyclerView and a text
 * view, fed by a CreditCommodityActivity and a CreditGoodsViewModel. Setters and LiveData changes
 * OR bits into mDirtyFlags under the instance lock and request a rebind. executeBindings takes and
 * clears those bits, reads the goods LiveData from the view model, and registers it as observed
 * field 0. It then passes the LiveData, the recycler and the activity to AdapterSetup. A later
 * change to the goods list comes back through onFieldChange and triggers the same pass.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.lorvirel.appstore.adapter.setup.AdapterSetup;
import com.lorvirel.appstore.json.model.credit.CreditGoodsModel;
import com.lorvirel.appstore.newUI.CreditCommodityActivity;
import com.lorvirel.appstore.viewmodel.CreditGoodsViewModel;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

public class CreditCommodityBindingImpl extends CreditCommodityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 2 and 3 are found by view id; slot 1, the recycler, is not listed here, and the
    // constructor clears its tag after mapping.
    sViewsWithIds.put(2131362243, 2);
    sViewsWithIds.put(2131363030, 3);
  }
  // views
  @NonNull
  private final FrameLayout rootLayout;

  public CreditCommodityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private CreditCommodityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves one observable slot, which executeBindings fills with the
    // goods LiveData at index 0.
    super(bindingComponent, root, 1
        , (ImageView) bindings[2]
        , (TvRecyclerView) bindings[1]
        , (TextView) bindings[3]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private long mDirtyFlags = -1L;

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
      // 0x8 is flag 3, the full-invalidate bit; it lies inside the 0xf mask, so the next pass
      // re-runs every read and the adapter setup.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only slot 0 is ever registered, in executeBindings, so any other id is not observed and
        // returns false.
        return onGoodsChanged((MutableLiveData<List<CreditGoodsModel>>) object, fieldId);
    }
    return false;
  }
  private boolean onGoodsChanged(MutableLiveData<List<CreditGoodsModel>> goods, int fieldId) {
    // field id 0 stands for "all properties"
    if (fieldId == 0) {
      synchronized(this) {
        // Bit 0x1 makes the next pass re-read the list, and returning true makes the base class
        // request a rebind.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 9 and 18 match the property ids that setActivity and setViewModel pass to
    // notifyPropertyChanged.
    if (9 == variableId) {
      setActivity((CreditCommodityActivity) variable);
    }
    else if (18 == variableId) {
      setViewModel((CreditGoodsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable CreditCommodityActivity activity) {
    this.mActivity = activity;
    // Bit 0x2 marks the activity as changed; notifyPropertyChanged informs property callbacks, and
    // requestRebind schedules executeBindings.
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable CreditGoodsViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so bits set by another thread during this
    // pass are kept for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CreditCommodityActivity activity = mActivity;
    MutableLiveData<List<CreditGoodsModel>> goods = null;
    CreditGoodsViewModel viewModel = mViewModel;
    List<CreditGoodsModel> viewModelGoodsGetValue = null;

    // Mask 0xf covers all four flags. For example, setActivity alone leaves 0x2, and 0x2 & 0xf is
    // non-zero, so goods are read again.
    if ((dirtyFlags & 0xfL) != 0) {
        // read viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // read viewModel.goods
        goods = null;
        // read viewModel
        viewModelJavaLangObjectNull = (viewModel) != (null);

        if (viewModelJavaLangObjectNull) {
            goods = viewModel.getListData();
        }

        // This runs even when goods is null, so clearing the view model also drops the earlier
        // LiveData observation; a different LiveData takes over slot 0.
        updateLiveDataRegistration(0, goods);

        // Mask 0xd leaves out the activity bit 0x2. With only setActivity pending, 0x2 & 0xd == 0,
        // so getValue is skipped.
        if ((dirtyFlags & 0xdL) != 0 && goods != null) {
                // read viewModel.goods.getValue()
                viewModelGoodsGetValue = goods.getValue();
        }
    }
    if ((dirtyFlags & 0xfL) != 0) {
            // This runs on every pass, even when goods is null because no view model is set. It
            // passes the recycler, the LiveData, a fixed resource id and the activity to the
            // shared setup.
            AdapterSetup.setUp(this.recyclerView, goods, 2131558609, null, activity, null, true);
    }
  }
  /* flag mapping
        flag 0 (0x1L): goods
        flag 1 (0x2L): Activity
        flag 2 (0x4L): ViewModel
        flag 3 (0x8L): null
      flag mapping end*/
}
