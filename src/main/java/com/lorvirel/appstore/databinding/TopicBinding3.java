/*
 * Binds a TopicModel to a card with an icon, a name, download info, a star level and a detail
 * button. setModel (bit 0x1) and invalidateAll (bit 0x2) are the only triggers, because the model
 * is not observed. Each pass rereads all five model fields and rebinds every view. bindPlateClick
 * receives the root layout together with the model.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.R;

public class TopicBinding3 extends TopicItemBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // buttonDetail has no binding tag and is found by id into slot 6; the other views come
        // from their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonDetail, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;
    public TopicBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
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
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (5 == variableId) {
                setModel((com.lorvirel.appstore.json.model.TopicModel) variable);
            } else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Replaces the model; changes inside it reach the views only after another setModel or
     * invalidateAll.
     */
    public void setModel(@Nullable com.lorvirel.appstore.json.model.TopicModel TurboModel) {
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int TurboModelDownloadcnt = 0;
        int TurboModelLevel = 0;
        java.lang.String TurboModelIcon = null;
        boolean TurboModelSizeLong0 = false;
        com.lorvirel.appstore.json.model.TopicModel TurboModel = this.model;
        int TurboModelSizeGetValue = 0;
        int TurboModelAppNameIsEmptyViewINVISIBLEViewVISIBLE = 0;
        java.lang.String TurboModelAppName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if(TurboModel != null) {
                // read TurboModel.size
                TurboModelSizeGetValue = TurboModel.getSize();
                // read TurboModel.level
                TurboModelLevel = TurboModel.getLevel();
                // read TurboModel.appName
                TurboModelAppName = TurboModel.getAppName();
                // read TurboModel.downloadcnt
                TurboModelDownloadcnt = TurboModel.getDownloadcnt();
                // read TurboModel.icon
                TurboModelIcon = TurboModel.getIcon();
            }
            // The empty-name flag is reset before the null check, so a null name counts as not
            // empty.
            TurboModelSizeLong0 = false;

            if(TurboModelAppName != null) {
                // read TurboModel.appName.isEmpty()
                TurboModelSizeLong0 = TurboModelAppName.isEmpty();
            }
            // Bits 0x4 and 0x8 are set on the local copy only and record which side of the
            // empty-name condition was taken.
            if((dirtyFlags & 0x3L) != 0) {
                if(TurboModelSizeLong0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read TurboModel.appName.isEmpty()? View.INVISIBLE: View.VISIBLE
            TurboModelAppNameIsEmptyViewINVISIBLEViewVISIBLE = ((TurboModelSizeLong0) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the icon and name are null, size, download count and level are 0,
            // and bindPlateClick still receives null.
            com.lorvirel.appstore.adapter.setup.ViewBindings.loadRoundedImageSimple(this.image, TurboModelIcon);
            com.lorvirel.appstore.adapter.setup.ViewBindings.bindPlateClick(this.rootLayout, TurboModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, TurboModelAppName);
            // An empty name hides textView2 but keeps its space. A null name or null model leaves
            // it VISIBLE.
            this.textView2.setVisibility(TurboModelAppNameIsEmptyViewINVISIBLEViewVISIBLE);
            // textView2 gets the size and download count; the name goes into textView.
            com.lorvirel.appstore.adapter.setup.ViewBindings.setDownloadInfo(this.textView2, TurboModelSizeGetValue, TurboModelDownloadcnt);
            this.starView.setLevel(TurboModelLevel);
        }
    }
    private  TopicBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are 1 layout, 2 image, 3 textView, 4 textView2, 5 starView and 6 buttonDetail. The
        // 0 passed to super means no observable slots.
        super(bindingComponent, root, 0
            , (com.lorvirel.widget.ProgressButton) bindings[6]
            , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[1]
            , (com.lorvirel.widget.round.RoundedImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.lorvirel.widget.StarView) bindings[5]
            );
        this.layout.setTag(null);
        this.image.setTag(null);
        // The root ConstraintLayout is slot 0; layout is slot 1.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        this.textView2.setTag(null);
        this.starView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
