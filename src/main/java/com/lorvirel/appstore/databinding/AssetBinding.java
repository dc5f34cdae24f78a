/*
 * Binds an AssetModel to a rounded card with a cover image, a duration label, a name label and a
 * voice indicator. setModel and the model's property notifications set bits in dirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits and refreshes only the views
 * whose inputs changed. Bit 0x1 marks a new model or a whole-model notification, 0x2 a
 * notification for field id 14, and 0x4 a full invalidation. The playing flag drives the
 * indicator's visibility and status, the name color, and whether the name goes through a format
 * string.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.R;

public class AssetBinding extends VoicePlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final TextView durationView;
    /**
     * Starts at -1 with every bit set; the constructor's call to invalidateAll then replaces it
     * with 0x4.
     */
    private long dirtyFlags = -1;
    public AssetBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Field id 0 means the whole model changed and marks 0x1. Field id 14 marks 0x2, which falls
     * inside the 0x7 mask but not 0x5, so only the playing-dependent views and the name are
     * refreshed. Any other id returns false and schedules nothing.
     */
    private boolean onChangeModel(com.lorvirel.appstore.widget.video.AssetModel TurboModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lorvirel.appstore.widget.video.AssetModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (5 == variableId) {
                setModel((com.lorvirel.appstore.widget.video.AssetModel) variable);
            } else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setModel(@Nullable com.lorvirel.appstore.widget.video.AssetModel TurboModel) {
        // Moves the observer to the new model in local slot 0 so its notifications reach
        // onFieldChange; with null, the previous model is only unregistered.
        updateRegistration(0, TurboModel);
        this.model = TurboModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int TurboModelDuration = 0;
        int nameTextColor = 0;
        com.lorvirel.appstore.widget.video.AssetModel TurboModel = this.model;
        java.lang.String FormatUtilFormatDurationTurboModelDuration = null;
        java.lang.String TurboModelCover = null;
        int TurboModelPlayingViewVISIBLEViewGONE = 0;
        boolean TurboModelPlaying = false;
        java.lang.String TurboModelAssetName = null;
        java.lang.String nameTextAndroidStringTurboModelAssetName = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if(TurboModel != null) {
                // read TurboModel.playing
                TurboModelPlaying = TurboModel.getPlaying();
            }
            if((dirtyFlags & 0x7L) != 0) {
                // Bits 0x8 to 0x100 are set only on the local copy and record which side of the
                // playing condition was taken; they gate the name lookup below.
                if(TurboModelPlaying) {
                        dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }


            // read playing? View.VISIBLE : View.GONE
            TurboModelPlayingViewVISIBLEViewGONE = ((TurboModelPlaying) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Playing selects a color resource, otherwise white; the color is resolved through
            // textView's resources.
            nameTextColor = ViewDataBinding.getColorFromResource(textView, ((TurboModelPlaying) ? (2131099679) : (R.color.white)));
        }
        // Cover and duration are reread only for a new model or full invalidation (mask 0x5), not
        // for a field 14 notification. With a null model the duration stays 0 and is still
        // formatted.
        if ((dirtyFlags & 0x5L) != 0) {
            if(TurboModel != null) {
                // read TurboModel.cover
                TurboModelCover = TurboModel.getCover();
                // read TurboModel.duration
                TurboModelDuration = TurboModel.getDuration();
            }

            // read com.lorvirel.appstore.utils.FormatUtil.formatDuration(TurboModel.duration)
            FormatUtilFormatDurationTurboModelDuration = com.lorvirel.appstore.utils.FormatUtil.formatDuration(TurboModelDuration);
        }
        // Example: a field 14 notification with playing true gives 0x2|0x10|0x40|0x100, so the
        // name is read and, through 0x40, formatted. With playing false the bits are
        // 0x2|0x8|0x20|0x80, so the name is read but left raw.
        if ((dirtyFlags & 0x60L) != 0) {
            if(TurboModel != null) {
                // read TurboModel.assetName
                TurboModelAssetName = TurboModel.getAssetName();
            }
            if((dirtyFlags & 0x40L) != 0) {

                    // read textView.getResources().getString(2131886579, TurboModelAssetName)
                    nameTextAndroidStringTurboModelAssetName = textView.getResources().getString(2131886579, TurboModelAssetName);
            }
        }
        // Shows the formatted string while playing and the raw name otherwise; with a null model
        // both are null.
        if ((dirtyFlags & 0x7L) != 0) {

            // read playing ? textView.getResources().getString(2131886579, TurboModelAssetName) : TurboModelAssetName
            TurboModelAssetName = ((TurboModelPlaying) ? (nameTextAndroidStringTurboModelAssetName) : (TurboModelAssetName));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.lorvirel.appstore.adapter.setup.ViewBindings.loadImageOrHide(this.image, TurboModelCover, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, FormatUtilFormatDurationTurboModelDuration);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.voiceImage.setVisibility(TurboModelPlayingViewVISIBLEViewGONE);
            com.lorvirel.appstore.widget.video.VoiceImageView.handlerStatus(this.voiceImage, TurboModelPlaying);
            this.textView.setTextColor(nameTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, TurboModelAssetName);
        }
    }
    private  AssetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots from mapBindings are 0 roundLayout, 1 image, 2 durationView, 3 textView and 4
        // voiceImage. The 1 passed to super reserves the one observable slot used by
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (com.lorvirel.widget.round.RoundedImageView) bindings[1]
            , (com.lorvirel.appstore.widget.video.VoiceImageView) bindings[4]
            , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags mapBindings used to find each view.
        this.image.setTag(null);
        this.voiceImage.setTag(null);
        this.roundLayout.setTag(null);
        this.durationView = (TextView) bindings[2];
        this.durationView.setTag(null);
        this.textView.setTag(null);
        // setRootTag links root to this binding; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

}
