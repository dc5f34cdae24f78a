/*
 * Binds a video asset model to a rounded card, and the only data shown is the model's cover URL
 * loaded into the image view. setAssetModel stores the model, registers it as observable field 0,
 * sets dirty bit 0x1 and requests a rebind. A later whole-object change on that model comes in
 * through onFieldChange and sets the same bit. executeBindings takes and clears the dirty bits
 * under the lock, then applies the cover whenever the model bit 0x1 or the full-refresh bit 0x2 is
 * set.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.huan.iot.R;

public class AssetVideoBinding extends VoiceVideoItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(2131362273, 3);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with the single
     * refresh bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public AssetVideoBinding(@Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four slots: two tagged views plus the two views found by id through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AssetVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setAssetModel uses as local field 0.
        super(bindingComponent, root, 1
            , (com.lorvirel.widget.round.RoundedImageView) bindings[1]
            , (com.lorvirel.appstore.widget.video.VoiceImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[0]
            );
        this.image.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the image loader runs once with a null cover even if no model is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            // Only variable id 5 is accepted. Any other id returns false so the caller knows it
            // was not taken, and an object of the wrong type for id 5 fails at the cast.
            if (5 == variableId) {
                setAssetModel((com.lorvirel.appstore.widget.video.AssetModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setAssetModel(@Nullable com.lorvirel.appstore.widget.video.AssetModel AssetModel) {
        // Moves the property listener from any previous model to this one, so only the current
        // model's changes can mark the binding dirty.
        updateRegistration(0, AssetModel);
        this.assetModel = AssetModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAssetModel((com.lorvirel.appstore.widget.video.AssetModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAssetModel(com.lorvirel.appstore.widget.video.AssetModel AssetModel, int fieldId) {
        // Only field id 0, a whole-object change, sets the model bit. Any other property id
        // returns false and triggers no rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String assetModelCover = null;
        com.lorvirel.appstore.widget.video.AssetModel assetModel = this.assetModel;

        // Mask 0x3 matches either the model bit or the refresh bit. With a null model the cover
        // stays null and is still passed to the image loader.
        if ((dirtyFlags & 0x3L) != 0) {
                if (assetModel != null) {
                    // read assetModel.cover
                    assetModelCover = assetModel.getCover();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.lorvirel.appstore.adapter.setup.ViewBindings.loadImageOrHide(this.image, assetModelCover, false);
        }
    }
    /* flag mapping
        flag 0 (0x1L): assetModel
        flag 1 (0x2L): null
    flag mapping end*/
}
