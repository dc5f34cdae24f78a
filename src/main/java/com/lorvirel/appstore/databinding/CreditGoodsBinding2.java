/*
 * Renders one credit goods tile from a CreditGoodsModel. setGoods stores the model, sets bit 0x1
 * and requests a rebind, while the constructor sets bit 0x2 through invalidateAll. executeBindings
 * reads the title, prices, main image, colour and last flag, then toggles between two view groups.
 * mboundView1, mboundView3 and countText show only for the last item, and the image, mboundView2,
 * name and price texts show only otherwise. The container at slot 0 is the root itself, so the
 * base class holds the root directly.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.credit.CreditGoodsModel;

import tv.huan.iot.R;

public class CreditGoodsBinding2 extends CreditGoodsBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The guideline and one image are found by id at slots 9 and 10. Slots 0 to 8 come from
    // binding tags, which the constructor clears.
    sViewsWithIds.put(R.id.guideline, 9);
    sViewsWithIds.put(2131362307, 10);
  }
  // views
  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final android.widget.ImageView mboundView2;
  @NonNull
  private final android.widget.ImageView mboundView3;

  public CreditGoodsBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots: indices 0 to 8 from binding tags, and 9 and 10 from the id table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private CreditGoodsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[9]
        , (com.lorvirel.widget.round.RoundedImageView) bindings[4]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[0]
        );
    this.image.setTag(null);
    // These three images have no field in the base class, so this class keeps them itself in order
    // to set their visibility.
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.countText.setTag(null);
    this.nameText.setTag(null);
    this.originalPriceText.setTag(null);
    this.priceText.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2;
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
        // Only variable id 5 sets the goods. Any other id returns false.
        if (5 == variableId) {
      setGoods((com.lorvirel.appstore.json.model.credit.CreditGoodsModel) variable);
      variableSet= true;
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setGoods(@Nullable CreditGoodsModel mGoods) {
    this.mGoods = mGoods;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String goodsTitle = null;
    java.lang.String goodsShowPrice = null;
    java.lang.String goodsMainImg = null;
    java.lang.String goodsGoodsColour = null;
    boolean goodsLast = false;
    java.lang.String goodsShowCredit = null;
    int goodsLastVIEWGONEVISIBLE = 0;
    int goodsLastVISIBLEGONEVIEW = 0;
    com.lorvirel.appstore.json.model.credit.CreditGoodsModel mGoods = this.mGoods;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null model leaves every text, image and colour null and goodsLast false, so the tile
        // shows the regular layout with empty values.
        if (mGoods != null) {
          goodsTitle = mGoods.getTitle();
          goodsShowPrice = mGoods.getShowPrice();
          goodsShowCredit = mGoods.getShowCredit();
          goodsLast = mGoods.isLast();
          goodsMainImg = mGoods.getMainImg();
          goodsGoodsColour = mGoods.getGoodsColour();
        }
      if ((dirtyFlags & 0x3L) != 0) {
        // 0x8 and 0x20 mark the last-item branch, and 0x4 and 0x10 mark the regular one.
        if (goodsLast) {
          dirtyFlags |= 0x8L;
          dirtyFlags |= 0x20L;
        }
        else {
          dirtyFlags |= 0x4L;
          dirtyFlags |= 0x10L;
        }
      }


        // The two visibilities are always opposite. For the last item, image, nameText, the price
        // texts and mboundView2 become GONE, while mboundView1, mboundView3 and countText
        // become VISIBLE. Otherwise it is the reverse.
        goodsLastVIEWGONEVISIBLE = ((goodsLast) ? (View.GONE) : (View.VISIBLE));
        goodsLastVISIBLEGONEVIEW = ((goodsLast) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.image.setVisibility(goodsLastVIEWGONEVISIBLE);
        // This runs after setVisibility, so any visibility the loader applies to image overrides
        // the one just set.
        com.lorvirel.appstore.adapter.setup.ViewBindings.loadImageOrHide(this.image, goodsMainImg, false);
        this.mboundView1.setVisibility(goodsLastVISIBLEGONEVIEW);
        // createColorDrawable receives goodsGoodsColour as it is, which is null whenever the model
        // is null.
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, com.lorvirel.appstore.adapter.setup.ColorUtils.createColorDrawable(goodsGoodsColour));
        this.mboundView2.setVisibility(goodsLastVIEWGONEVISIBLE);
        this.mboundView3.setVisibility(goodsLastVISIBLEGONEVIEW);
        // countText only gets a visibility here. Its text is never set by this binding.
        this.countText.setVisibility(goodsLastVISIBLEGONEVIEW);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, goodsTitle);
        this.nameText.setVisibility(goodsLastVIEWGONEVISIBLE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originalPriceText, goodsShowPrice);
        this.originalPriceText.setVisibility(goodsLastVIEWGONEVISIBLE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, goodsShowCredit);
        this.priceText.setVisibility(goodsLastVIEWGONEVISIBLE);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
