/*
 * Shows the poster of a DetailRecommendFixed2Model in a rounded image inside a rounded root
 * layout. Both views are found by tag and kept in this class's own fields, since the superclass
 * receives none. setDetailRecommendFixed2Model stores the model and raises bit 1, and
 * invalidateAll raises bit 2. executeBindings then passes the poster string, or null, to
 * ViewBindings.loadImageOrHide.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.detail.DetailRecommendFixed2Model;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public class RecommendPosterBinding extends DetailRecommendBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    /**
     * Held so its binding tag can be cleared in the constructor.
     */
    @NonNull
    private final RoundConstraintLayout mRootLayout;
    /**
     * The image view is bound directly in this class, so it is held as a final field.
     */
    @NonNull
    private final RoundedImageView mImageView;

    public RecommendPosterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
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
            // Bit 2 forces the poster to be applied again even when the model has not changed.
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
            setDetailRecommendFixed2Model((DetailRecommendFixed2Model) obj);
        } else {
            return false;
        }
        return true;
    }

    public void setDetailRecommendFixed2Model(@Nullable DetailRecommendFixed2Model detailRecommendFixed2Model) {
        // The model field belongs to the superclass. It is assigned before the bit is raised, so
        // the pass reads it.
        this.detailModel = detailRecommendFixed2Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String poster;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DetailRecommendFixed2Model detailRecommendFixed2Model = this.detailModel;
        long modelDirty = dirtyFlags & 3;
        // Poster is null when nothing is dirty or the model is null. For example, the
        // constructor's first pass with no model set sees flags of 2 and passes null.
        if (modelDirty == 0 || detailRecommendFixed2Model == null) {
            poster = null;
        } else {
            poster = detailRecommendFixed2Model.getPoster();
        }
        if (modelDirty != 0) {
            // Runs for bit 1 or bit 2, so a null poster still reaches loadImageOrHide.
            ViewBindings.loadImageOrHide(this.mImageView, poster, false);
        }
    }

    static {
        SparseIntArray sparseIntArray = null;
        // With no id map, slots 0 and 1 are filled only from binding tags.
        sViewsWithIds = sparseIntArray;
    }

    private RecommendPosterBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // No views are passed up; this binding keeps its own references.
        super(bindingComponent, view, 0);
        RoundConstraintLayout roundConstraintLayout = (RoundConstraintLayout) objects[0];
        this.mRootLayout = roundConstraintLayout;
        roundConstraintLayout.setTag(null);
        RoundedImageView roundedImageView = (RoundedImageView) objects[1];
        this.mImageView = roundedImageView;
        // The tag is cleared after the view is captured, as for the root.
        roundedImageView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
