/*
 * Binds a detail-page recommendation to a card with an icon, a poster image, a title, a subtitle
 * and a recommendation text. setModel stores the model and sets bit 0x1, but it registers no
 * listener because the binding has zero observable slots. A change inside the model is therefore
 * not picked up until setModel or invalidateAll is called again. executeBindings snapshots and
 * clears the bits. When 0x1 or the refresh bit 0x2 is set, it reads five string getters and writes
 * them to their views in one block. The seven views found by id are handed to the parent class and
 * are never written here.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.huan.iot.R;

public class DetailRecommendItemBinding extends DetailRecommendBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Seven views found by id fill slots 6 to 12. Slots 0 to 5 are filled from binding tags.
        sViewsWithIds.put(R.id.absol_icon, 6);
        sViewsWithIds.put(R.id.absol_layout, 7);
        sViewsWithIds.put(R.id.btn, 8);
        sViewsWithIds.put(R.id.absol_mask_layout, 9);
        sViewsWithIds.put(R.id.absol_layout_info, 10);
        sViewsWithIds.put(R.id.soundview, 11);
        sViewsWithIds.put(R.id.sound_progress_bar, 12);
    }
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mboundView0;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Image view from slot 4, which receives the model's image URL through loadImageOrHide.
     */
    @androidx.annotation.NonNull
    private final android.widget.ImageView mboundView4;

    private long mDirtyFlags = -1L;

    public DetailRecommendItemBinding(@Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Thirteen slots: six tagged views plus the seven views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DetailRecommendItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots, which is why onFieldChange has nothing to dispatch.
        super(bindingComponent, root, 0
            , (com.lorvirel.widget.round.RoundedImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.lorvirel.widget.ProgressButton) bindings[8]
            , (com.lorvirel.widget.round.RoundedImageView) bindings[1]
            , (com.lorvirel.appstore.widget.video.VoiceImageView) bindings[11]
            , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.lorvirel.appstore.widget.video.PreparedProgressBar) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // The first bind runs with bit 0x2 and no model, so all five views receive null values.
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
            if (5 == variableId) {
                setModel((com.lorvirel.appstore.json.model.detail.DetailRecommendAssetModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setModel(@Nullable com.lorvirel.appstore.json.model.detail.DetailRecommendAssetModel Model) {
        // There is no updateRegistration call, so replacing the model only marks the binding
        // dirty; it never subscribes to the model's own changes.
        this.detailModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing registered there are no field callbacks, so every call reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailModelImage = null;
        java.lang.String detailModelPostrecomd = null;
        java.lang.String detailModelIcon = null;
        java.lang.String detailModelAppname = null;
        java.lang.String detailModelName = null;
        com.lorvirel.appstore.json.model.detail.DetailRecommendAssetModel detailModel = this.detailModel;

        // With a null model all five locals stay null, and they are still written to the views in
        // the next block.
        if ((dirtyFlags & 0x3L) != 0) {
                if (detailModel != null) {
                    // read detailModel.image
                    detailModelImage = detailModel.getImage();
                    // read detailModel.postrecomd
                    detailModelPostrecomd = detailModel.getPostrecomd();
                    // read detailModel.name
                    detailModelName = detailModel.getName();
                    // read detailModel.appname
                    detailModelAppname = detailModel.getAppname();
                    // read detailModel.icon
                    detailModelIcon = detailModel.getIcon();
                }
        }
        // title receives name and subtitle receives appname. mboundView3 shows postrecomd and
        // mboundView4 loads image.
        if ((dirtyFlags & 0x3L) != 0) {
            com.lorvirel.appstore.adapter.setup.ViewBindings.loadRoundedImageSimple(this.icon, detailModelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, detailModelPostrecomd);
            // Uses the same helper and the same false argument that the asset video card uses for
            // its cover image.
            com.lorvirel.appstore.adapter.setup.ViewBindings.loadImageOrHide(this.mboundView4, detailModelImage, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, detailModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, detailModelAppname);
        }
    }
    /* flag mapping
        flag 0 (0x1L): detailModel
        flag 1 (0x2L): null
    flag mapping end*/
}
