/*
 * Shows a PersonalBannerModel's poster in a rounded image inside a ConstraintLayout root.
 * setPersonalBanner (variable id 5) stores the model and sets bit 1, and invalidateAll sets bit 2.
 * When either bit is set, executeBindings passes the string from getPoster to
 * ViewBindings.loadImageOrHide. Both views are held in this class's own final fields because the
 * superclass constructor takes none. The model is not observed for later changes.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.PersonalBannerModel;
import com.lorvirel.widget.round.RoundedImageView;

public class PersonalBannerBinding2 extends PersonalBannerBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Only this view's tag is cleared. No binding expression writes to it.
     */
    @NonNull
    private final ConstraintLayout bannerLayout;
    @NonNull
    private final RoundedImageView posterImage;
    private long mDirtyFlags = -1L;

    public PersonalBannerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of view slots: the root at 0 and the poster image at 1, both found
        // by their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PersonalBannerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered.
        super(bindingComponent, root, 0);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.bannerLayout = constraintLayout;
        constraintLayout.setTag(null);
        RoundedImageView roundedImageView = (RoundedImageView) bindings[1];
        this.posterImage = roundedImageView;
        roundedImageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (5 != variableId) {
            return false;
        }
        // The variable must be a PersonalBannerModel or null, because any other type fails this
        // cast.
        setPersonalBanner((PersonalBannerModel) variable);
        return true;
    }

    public void setPersonalBanner(@Nullable PersonalBannerModel PersonalBanner) {
        this.mBannerModel = PersonalBanner;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String posterString = null;
        PersonalBannerModel personalBannerModel = this.mBannerModel;
        // Mask 3 covers bits 1 and 2. For example, setting a model and then executing pending
        // bindings gives flags 1, which loads its poster string. A null model passes null instead.
        long changedFlags = dirtyFlags & 3;
        if (changedFlags != 0 && personalBannerModel != null) {
            posterString = personalBannerModel.getPoster();
        }
        if (changedFlags != 0) {
            ViewBindings.loadImageOrHide(this.posterImage, posterString, false);
        }
    }
}
