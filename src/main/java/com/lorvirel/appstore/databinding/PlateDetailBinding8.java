/*
 * Binds a PlateDetail to a plate card. The root FrameLayout gets a click binding for the plate,
 * and the PlateTitleView receives the config's poster title and show-title value. setPlateDetail
 * raises bit 1 and invalidateAll raises bit 2. executeBindings reads the model's config once and
 * applies all three updates together. The title view and root are found by tag, and the image and
 * subscript views by id.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.contentPage.PlateDetail;
import com.lorvirel.appstore.json.model.contentPage.PlateDetailConfig;
import com.lorvirel.widget.PlateTitleView;
import com.lorvirel.widget.round.RoundGifImageView;
import com.lorvirel.widget.subscript.SubscriptTextView;

public class PlateDetailBinding8 extends PlateItemBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    /**
     * Kept so the click binding can be attached to the root, not only so its tag can be cleared.
     */
    @NonNull
    private final FrameLayout mRootLayout;

    public PlateDetailBinding8(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind; either it or bit 1 runs the same updates.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int modelObj) {
        return false;
    }

    @Override
    public boolean setVariable(int index, @Nullable Object obj) {
        if (5 == index) {
            setPlateDetail((PlateDetail) obj);
        } else {
            return false;
        }
        return true;
    }

    public void setPlateDetail(@Nullable PlateDetail plateDetail) {
        // Stored in the superclass field before the dirty bit is raised, so the next pass sees it.
        this.plateDetail = plateDetail;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int showTitle;
        String posterTitle;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PlateDetail plateDetail = this.plateDetail;
        long modelDirty = dirtyFlags & 3;
        if (modelDirty != 0) {
            // A missing PlateDetail and a missing config both leave config null here.
            PlateDetailConfig config = null;
            if (plateDetail != null) {
                config = plateDetail.getConfig();
            }
            if (config != null) {
                // Defaults are showTitle 0 and posterTitle null when config is absent. For
                // example, with a null PlateDetail the title view gets null text and
                // setShowPlate(0), and bindPlateClick receives null.
                showTitle = config.getShowTitle();
            } else {
                showTitle = 0;
            }
            if (config != null) {
                posterTitle = config.getPosterTitle();
            } else {
                posterTitle = null;
            }
        } else {
            posterTitle = null;
            showTitle = 0;
        }
        if (modelDirty != 0) {
            // The click binding is reapplied on every model change, before the title text and its
            // show value.
            ViewBindings.bindPlateClick(this.mRootLayout, plateDetail);
            TextViewBindingAdapter.setText(this.titleView, posterTitle);
            this.titleView.setShowPlate(showTitle);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 2 is the RoundGifImageView and slot 3 the SubscriptTextView; slot 1, the title, is
        // found by tag.
        sparseIntArray.put(2131362235, 2);
        sViewsWithIds.put(2131362717, 3);
    }

    private PlateDetailBinding8(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (RoundGifImageView) objects[2], (SubscriptTextView) objects[3], (PlateTitleView) objects[1]);
        FrameLayout frameLayout = (FrameLayout) objects[0];
        this.mRootLayout = frameLayout;
        frameLayout.setTag(null);
        // The title view carries a binding tag because it is bound, and that tag is cleared like
        // the root's.
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
