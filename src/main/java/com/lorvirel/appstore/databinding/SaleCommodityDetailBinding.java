/*
 * Binds a sale commodity detail screen to a SaleDetailViewModel, reusing AppDetailBinding11 for
 * twenty-seven views mapped out of a 28-slot array. Data flows from setViewModel, or from a change
 * in the view model's detail LiveData, into the dirty-flag word. requestRebind then schedules
 * executeBindings, which reads the current SaleCommodityDetailModel and writes its product name to
 * descriptionView and its title to footerView. The LiveData is watched through local field 0, so
 * onFieldChange and onDataChanged turn its updates into flag 0x1. Each method here that touches
 * mDirtyFlags does so under the instance lock.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.lorvirel.appstore.json.model.SaleCommodityDetailModel;
import com.lorvirel.appstore.viewmodel.SaleDetailViewModel;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.ExpandableTextView;
import com.lorvirel.widget.PriceTextView;
import com.lorvirel.widget.round.RoundedImageView;
import com.lorvirel.widget.span.SpanTextView;

public class SaleCommodityDetailBinding extends AppDetailBinding11 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps view ids to array slots 3 to 27. Slots 0 to 2 have no id entry and are filled by
    // mapBindings from the root and the layout's binding tags.
    sViewsWithIds.put(2131362839, 3);
    sViewsWithIds.put(tv.huan.iot.R.id.container, 4);
    sViewsWithIds.put(tv.huan.iot.R.id.top, 5);
    sViewsWithIds.put(2131362877, 6);
    sViewsWithIds.put(2131362276, 7);
    sViewsWithIds.put(2131362863, 8);
    sViewsWithIds.put(tv.huan.iot.R.id.bottom, 9);
    sViewsWithIds.put(2131361909, 10);
    sViewsWithIds.put(2131362655, 11);
    sViewsWithIds.put(2131362057, 12);
    sViewsWithIds.put(2131362769, 13);
    sViewsWithIds.put(2131363082, 14);
    sViewsWithIds.put(2131362785, 15);
    sViewsWithIds.put(2131362808, 16);
    sViewsWithIds.put(2131362850, 17);
    sViewsWithIds.put(2131362431, 18);
    sViewsWithIds.put(2131362794, 19);
    sViewsWithIds.put(2131362793, 20);
    sViewsWithIds.put(2131362790, 21);
    sViewsWithIds.put(2131362791, 22);
    sViewsWithIds.put(2131362789, 23);
    sViewsWithIds.put(2131362823, 24);
    sViewsWithIds.put(2131362822, 25);
    sViewsWithIds.put(2131362262, 26);
    sViewsWithIds.put(2131362250, 27);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout7;

  public SaleCommodityDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 28 slots run from the root at index 0 to the highest mapped index, 27.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }
  private SaleCommodityDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
     // A local field count of 1 reserves observable slot 0, which executeBindings uses to watch
     // the detail LiveData.
     super(bindingComponent, root, 1, (FrameLayout) bindings[9], (VerticalGridView) bindings[10]
         , (ConstraintLayout) bindings[4], (RoundedImageView) bindings[12], (ImageView) bindings[27]
         , (RoundedImageView) bindings[26], (FocusButton) bindings[7], (View) bindings[18], (View) bindings[11]
         , (PriceTextView) bindings[13], (PriceTextView) bindings[15], (TextView) bindings[23], (TextView) bindings[21]
         , (TextView) bindings[22], (TextView) bindings[20], (TextView) bindings[19], (TextView) bindings[16]
         , (ExpandableTextView) bindings[1], (SpanTextView) bindings[25], (TextView) bindings[24], (TextView) bindings[3]
         , (TextView) bindings[17], (FocusButton) bindings[8], (FrameLayout) bindings[5], (VerticalGridView) bindings[6]
         , (TextView) bindings[2], (LinearLayout) bindings[14]);
    this.rootLayout7 = (ConstraintLayout) bindings[0];
    this.rootLayout7.setTag(null);
    this.descriptionView.setTag(null);
    this.footerView.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x4 and schedules the first bind, so the two text
    // views are written even before a view model is set.
    invalidateAll();
  }
  @Override
  protected void executeBindings() {
    // Snapshot and reset happen in one locked step, so a flag set by another thread during binding
    // survives for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String viewmodelDetailModelProductName = null;
    LiveData<SaleCommodityDetailModel> viewmodelDetailLiveData = null;
    SaleCommodityDetailModel viewmodelDetailLiveDataValue = null;
    java.lang.String viewmodelDetailModelTitle = null;
    SaleDetailViewModel viewmodel = viewModel;

    // 0x7 covers all three flags, so a new view model, a LiveData change or a full invalidation
    // each rerun the whole read chain.
    if ((dirtyFlags & 0x7L) != 0) {

                // read viewmodel != null
                boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);

                if (viewmodelJavaLangObjectNull) {
                    // read viewmodel.detailLiveData
                    viewmodelDetailLiveData = viewmodel.getDetailLiveData();
                }

                // registers the live data, or clears the registration when it is null
                updateLiveDataRegistration(0, viewmodelDetailLiveData);

                // With a null view model the registration is cleared and both strings stay null,
                // so the text views receive null.
                if (viewmodelDetailLiveData != null) {
                    // read viewmodel.detailLiveData.getValue()
                    viewmodelDetailLiveDataValue = viewmodelDetailLiveData.getValue();
                }

                if (viewmodelDetailLiveDataValue != null) {
                    // read viewmodel.detailLiveData.getValue().productName
                    viewmodelDetailModelProductName = viewmodelDetailLiveDataValue.getProductName();
                    // read viewmodel.detailLiveData.getValue().getTitle()
                    viewmodelDetailModelTitle = viewmodelDetailLiveDataValue.getTitle();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // Example: after setViewModel the flags hold 0x2, and 0x2 & 0x7 is 2, which is non-zero,
        // so this block writes the product name and title read above.
        TextViewBindingAdapter.setText(this.descriptionView, viewmodelDetailModelProductName);
        TextViewBindingAdapter.setText(this.footerView, viewmodelDetailModelTitle);
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment drops any pending 0x1 or 0x2; this is harmless, because any set bit reruns
        // the full bind.
        mDirtyFlags = 0x4L;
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
    // Id 18 is the id setViewModel reports through notifyPropertyChanged; any other id returns
    // false.
    if (18 == variableId) {
      setViewModel((SaleDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Nullable
  private com.lorvirel.appstore.newUI.SaleDetailActivity mPresenter;

  public void setPresenter(@Nullable com.lorvirel.appstore.newUI.SaleDetailActivity presenter) {
    this.mPresenter = presenter;
  }

  public void setViewModel(@Nullable SaleDetailViewModel ViewModel) {
    // The field is written before the flag, so the scheduled rebind reads the new model and moves
    // the LiveData registration to it.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Slot 0 is the one passed to updateLiveDataRegistration, so a call here always
            // concerns the detail LiveData.
            return onDataChanged((MediatorLiveData<SaleCommodityDetailModel>) object, fieldId);
    }
    return false;
  }
  private boolean onDataChanged(MediatorLiveData<SaleCommodityDetailModel> viewmodelDetailLiveData, int fieldId) {
    // fieldId 0 marks a change of the whole value; returning true tells ViewDataBinding to
    // schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewmodel.detailLiveData
      flag 1 (0x2L): viewmodel
      flag 2 (0x4L): null
    flag mapping end*/
}
