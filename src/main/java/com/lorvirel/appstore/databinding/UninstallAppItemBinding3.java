/*
 * Binds installed-app info to a list card with an icon, a title, a size subtitle, a date line and
 * a selection image. setInfo registers the info as observable field 0 and sets 0x1. Property
 * callbacks set 0x2 for id 13 and 0x4 for id 2, and invalidateAll sets 0x8. executeBindings
 * snapshots the bits and recomputes only the groups their masks cover: 0x9 for icon, title and
 * date, 0xb for the subtitle, 0xd for the image visibility, and 0x8 alone for the root's span. The
 * visibility values 0 and 8 are View.VISIBLE and View.GONE.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.huan.iot.R;

public class UninstallAppItemBinding3 extends UninstallAppItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The guideline fills slot 6 and a second id fills slot 7. Slots 0 to 5 are filled from
        // binding tags.
        sViewsWithIds.put(R.id.guideline, 6);
        sViewsWithIds.put(2131362269, 7);
    }
    @androidx.annotation.NonNull
    private final com.lorvirel.widget.round.RoundConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public UninstallAppItemBinding3(@Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Eight slots: six tagged views plus the two views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private UninstallAppItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, which setInfo uses as local field 0 for the info object.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.lorvirel.widget.round.RoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.icon.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (com.lorvirel.widget.round.RoundConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.size.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Refresh bit 0x8 matches every mask below and is the only bit that applies the
                // root span.
                mDirtyFlags = 0x8L;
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
                setInfo((com.lorvirel.appstore.json.model.UninstallAppInfo) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setInfo(@Nullable com.lorvirel.appstore.json.model.UninstallAppInfo Info) {
        updateRegistration(0, Info);
        this.appInfo = Info;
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
                return onChangeInfo((com.lorvirel.appstore.json.model.UninstallAppInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Id 0 marks the whole info as changed. Example: a callback with id 13 gives dirtyFlags 0x2,
     * which matches 0xb but not 0x9 or 0xd, so only the subtitle is recomputed and set. Id 2
     * likewise touches only the image visibility.
     */
    private boolean onChangeInfo(com.lorvirel.appstore.json.model.UninstallAppInfo Info, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        com.lorvirel.appstore.json.model.UninstallAppInfo info = appInfo;
        int sizeVisibility;
        java.lang.String infoFormatSubtitleSizeInfoPackageSize;
        int imageVisibleIfElseGone;
        java.lang.String infoTitle;
        java.lang.String infoDate;
        java.lang.String infoApkpkgname;

        // Any of the four bits enters this block. Each inner group then checks its own mask, and
        // skipped groups fall back to null or 0.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (info != null) {
                    infoTitle = info.getTitle();
                    infoDate = info.getDate();
                    infoApkpkgname = info.getApkpkgname();
                }
                else {
                    infoTitle = null;
                    infoDate = null;
                    infoApkpkgname = null;
                }
                boolean infoDateEmpty;
                // A null date counts as not empty, so the size line stays visible with null text.
                // Example: a date of "" makes infoDateEmpty true, and the size line is hidden.
                if (infoDate != null) {
                    infoDateEmpty = infoDate.isEmpty();
                }
                else {
                    infoDateEmpty = false;
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(infoDateEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read info.date.isEmpty() ? 8 : 0
                sizeVisibility = ((infoDateEmpty) ? (8) : (0));
            }
            else {
                infoTitle = null;
                infoDate = null;
                infoApkpkgname = null;
                sizeVisibility = 0;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                // A null info formats 0 as the size. The resource string is formatted with
                // String.format, so it must have exactly one placeholder that accepts a Long.
                long infoPackageSize = info != null ? info.getPackageSize() : 0L;
                infoFormatSubtitleSizeInfoPackageSize = String.format(subtitle.getResources().getString(R.string.format_subtitle_size), Long.valueOf(infoPackageSize));
            }
            else {
                infoFormatSubtitleSizeInfoPackageSize = null;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                boolean infoBatchModel;
                if (info != null) {
                    // A null info counts as not in batch mode, so the selection image is hidden.
                    infoBatchModel = info.getBatchModel();
                }
                else {
                    infoBatchModel = false;
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(infoBatchModel) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read info.batchModel ? 0 : 8
                imageVisibleIfElseGone = ((infoBatchModel) ? (0) : (8));
            }
            else {
                imageVisibleIfElseGone = 0;
            }
        }
        else {
            infoFormatSubtitleSizeInfoPackageSize = null;
            infoTitle = null;
            infoDate = null;
            infoApkpkgname = null;
            imageVisibleIfElseGone = 0;
            sizeVisibility = 0;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The package name, not an image URL, is passed to the rounded-image loader, with null
            // as the third argument.
            com.lorvirel.appstore.adapter.setup.ViewBindings.loadRoundedImage(this.icon, infoApkpkgname, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, infoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.size, infoDate);
            this.size.setVisibility(sizeVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.image.setVisibility(imageVisibleIfElseGone);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ViewGroup metroSpanView = this.mboundView0;
            // Applied only on full refresh. getDimension returns pixels as a float, and the cast
            // truncates them to an int for the span helper.
            com.lorvirel.appstore.adapter.setup.ViewBindings.setMetroSpan(metroSpanView, 0, 0, (int) metroSpanView.getResources().getDimension(2131165823), 0);
        }
        // The subtitle updates on the model bit, the packageSize bit 0x2 or refresh, independently
        // of the title and date group.
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, infoFormatSubtitleSizeInfoPackageSize);
        }
    }
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): info.packageSize
        flag 2 (0x4L): info.batchModel
        flag 3 (0x8L): null
        flag 4 (0x10L): info.batchModel ? 0 : 8
        flag 5 (0x20L): info.batchModel ? 0 : 8
        flag 6 (0x40L): info.date.isEmpty() ? 8 : 0
        flag 7 (0x80L): info.date.isEmpty() ? 8 : 0
    flag mapping end*/
}
