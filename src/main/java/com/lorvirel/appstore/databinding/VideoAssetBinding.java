/*
 * Shows a video asset tile from an observable AssetModel: a cover image, a title, and a voice icon
 * that is visible only while the asset plays. setModel registers the model as observed field 0, so
 * the model's own change events come back through onFieldChange and onChangeModel. Those set dirty
 * bits and return true so that a rebind is scheduled. executeBindings then re-reads only what the
 * set bits require.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.video.AssetModel;

public class VideoAssetBinding extends VoiceAssetBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No id table: the four child views are found through binding tags, which the constructor
    // clears afterwards.
    sViewsWithIds = null;
  }

  public VideoAssetBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private VideoAssetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed local fields, matching the single registration slot 0 used by
    // setModel.
    super(bindingComponent, root, 1
        , (com.lorvirel.widget.round.RoundedImageView) bindings[1]
        , (com.lorvirel.appstore.widget.video.VoiceImageView) bindings[3]
        , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    this.cover.setTag(null);
    this.voiceImage.setTag(null);
    this.container.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 means full invalidation, 0x1 a model change and 0x2 a change of field 14, so mask
      // 0x7 matches any change.
      mDirtyFlags = 4;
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
        if (5 == variableId) {
      setModel((com.lorvirel.appstore.widget.video.AssetModel) variable);
      variableSet= true;
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setModel(@Nullable  AssetModel model) {
    // Registering before storing moves observation from the old model to the new one. Passing null
    // only drops the old listener.
    updateRegistration(0, model);
    this.mAsset = model;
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
    String assetModelCover = null;
    String stringValueOfTitleTextPlaying = null;
    java.lang.String stringValueOfTitleText = null;
    int voiceImageVISIBLEAssetModelPlayingVoiceImageGONE = 0;
    com.lorvirel.appstore.widget.video.AssetModel assetModel = mAsset;
    java.lang.String assetModelAssetName = null;
    boolean assetModelPlaying = false;

    if ((dirtyFlags & 0x7L) != 0) {
        if (assetModel != null) {
          assetModelPlaying = assetModel.getPlaying();
        }
      if ((dirtyFlags & 0x7L) != 0) {
        if (assetModelPlaying) {
          dirtyFlags |= 0x10L;
          dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x8L;
          dirtyFlags |= 0x20L;
        }
      }


        voiceImageVISIBLEAssetModelPlayingVoiceImageGONE = ((assetModelPlaying) ? (View.VISIBLE) : (View.GONE));
      // The cover is reloaded for a model change or a full invalidation (mask 0x5), but not when
      // only field 14 changed.
      if (((dirtyFlags & 0x5L) != 0)) {
        if (assetModel != null) {
          assetModelCover = assetModel.getCover();
        }
      }
    }
    // Whenever mask 0x7 matched above, 0x8 or 0x10 was set, so the asset name is read on every
    // pass. The formatted string is built only in the playing case.
    if ((dirtyFlags & 0x18L) != 0) {
        if (assetModel != null) {
          assetModelAssetName = assetModel.getAssetName();
        }
      if ((dirtyFlags & 0x10L) != 0) {
          stringValueOfTitleTextPlaying = this.titleText.getResources().getString(2131886578, assetModelAssetName);
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // Example: playing true with asset name A gives the formatted string resource with A as
        // its argument. Playing false gives A unchanged.
        stringValueOfTitleText = ((assetModelPlaying) ? (stringValueOfTitleTextPlaying) : (assetModelAssetName));
    }
    if ((dirtyFlags & 0x5L) != 0) {
        com.lorvirel.appstore.adapter.setup.ViewBindings.loadImageOrHide(this.cover, assetModelCover, false);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        this.voiceImage.setVisibility(voiceImageVISIBLEAssetModelPlayingVoiceImageGONE);
        com.lorvirel.appstore.widget.video.VoiceImageView.handlerStatus(this.voiceImage, assetModelPlaying);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringValueOfTitleText);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModel((com.lorvirel.appstore.widget.video.AssetModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(AssetModel Model, int fieldId) {
    // Field id 0 sets the same bit as replacing the model, so the cover reloads too. Field 14 sets
    // 0x2 and refreshes only the play state and the title. Any other field returns false, and no
    // rebind is requested.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 14) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
