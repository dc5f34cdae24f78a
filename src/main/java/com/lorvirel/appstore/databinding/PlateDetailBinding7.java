/*
 * Binds a PlateDetail to a FrameLayout root. setDetail stores it in plateDetail, sets bit 0x1 and
 * requests a rebind. executeBindings passes root and detail to ViewBindings.bindPlateClick
 * whenever bit 0x1 or the 0x2 bit from invalidateAll is set. The root itself is the parent's
 * frameLayout, slot 0, so there is no separate root field. The progress bar in slot 4 is kept as a
 * public field of this class and is not bound.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.video.VoiceImageView;
import com.lorvirel.widget.round.RoundedImageView;

public class PlateDetailBinding7 extends PlateItemBinding {

    /**
     * Filled from slot 4 after the parent constructor returns. Nothing in this class changes its
     * state.
     */
    @NonNull
    public final ProgressBar loadingView;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * -1 sets all bits, so the first executeBindings binds the click even before setDetail.
     */
    private long mDirtyFlags = -1;

    static {
        // Slots 1 to 4 match the casts in the private constructor; slot 0 is the root itself.
        sViewsWithIds.put(2131362235, 1);
        sViewsWithIds.put(2131362224, 2);
        sViewsWithIds.put(2131362256, 3);
        sViewsWithIds.put(2131362595, 4);
    }

    public PlateDetailBinding7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 goes to setDetail after a cast that throws ClassCastException for another type.
        // Other ids return false.
        if (5 == variableId) {
            setDetail((com.lorvirel.appstore.json.model.contentPage.PlateDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetail(@Nullable com.lorvirel.appstore.json.model.contentPage.PlateDetail Detail) {
        // Stored before the flag, so the rebind sees this detail.
        this.plateDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvirel.appstore.json.model.contentPage.PlateDetail detail = this.plateDetail;

        // After setDetail alone the flags are 0x1, and 0x1 & 0x3 = 1, so bindPlateClick runs.
        // After invalidateAll, 0x2 & 0x3 = 2 gives the same. A null detail is passed through.
        if ((dirtyFlags & 0x3L) != 0) {

            com.lorvirel.appstore.adapter.setup.ViewBindings.bindPlateClick(this.frameLayout, detail);
        }
    }

    private PlateDetailBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[2]
            , (RoundedImageView) bindings[1]
            , (VoiceImageView) bindings[3]
            );
        this.loadingView = (ProgressBar) bindings[4];
        // Only the root's tag is cleared, since it is the one view executeBindings writes.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
