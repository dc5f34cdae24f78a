/*
 * Fills a rounded rating card from an App: its icon, a marquee title, a star level and a click
 * handler on the card. setApp stores the app, raises bit 0x1 and requests a rebind.
 * executeBindings reads the title, level and icon only when the app is non-null, falls back to
 * null or 0 otherwise, and writes all four views in one step. mapBindings fills five slots: the
 * card root at 0, icon 1, title 2, stars 3 and a guideline at 4.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.App;

import tv.huan.iot.R;

public class AppDetailBinding3 extends AppRatingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The guideline has an id but no binding expression, so it is reached through this id map
        // and sent to slot 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 4);
    }
    /**
     * Bit 0x1 records a new app and bit 0x2 a full invalidation. executeBindings tests both
     * together through the mask 0x3.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setApp((App) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setApp(@Nullable App App) {
        this.app = App;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String title;
        int level = 0;
        String icon = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        App app = this.app;
        long appDirtyFlags = dirtyFlags & 0x3L;
        // With a null app, title and icon stay null and the level stays 0. The views are still
        // written, so a recycled card is cleared instead of keeping the old app's data.
        if (appDirtyFlags != 0 && app != null) {
            title = app.getTitle();
            level = app.getLevel();
            icon = app.getIcon();
        }
        else {
            title = null;
        }
        if (appDirtyFlags != 0) {
            ViewBindings.loadRoundedImageSimple(this.iconImage, icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.marqueeTitle, title);
            // The app object itself, not a field of it, goes to the click handler, so the handler
            // also gets null when no app is set.
            ViewBindings.bindPlateClick(this.ratingLayout, app);
            // For example, an app whose getLevel returns 3 gives setLevel(3); a null app gives
            // setLevel(0).
            this.starRating.setLevel(level);
        }
    }
    public AppDetailBinding3(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AppDetailBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.lorvirel.widget.round.RoundedImageView) bindings[1]
            , (com.lorvirel.widget.marquee.MarqueeTextView) bindings[2]
            , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[0]
            , (com.lorvirel.widget.StarView) bindings[3]
            );
        // Only slots 0 to 3 carry binding tags. The guideline in slot 4 is found by id and has no
        // tag to clear.
        this.iconImage.setTag(null);
        this.marqueeTitle.setTag(null);
        this.ratingLayout.setTag(null);
        this.starRating.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
