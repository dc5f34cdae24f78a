/*
 * Wraps a frame layout that contains a load-more grid and a progress area made of a refresh
 * container, an image, a progress bar and a text view, and binds no data. The five child views are
 * found by id and passed to the parent together with the root frame, which is found by its tag.
 * Passes only set and clear bit 0x1, so a rebind changes no view.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.huan.iot.R;

public class LoadMoreGridBinding7 extends LoadMoreGridProgressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Five ids fill slots 1 to 5. The root frame at slot 0 comes from its binding tag.
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.progress_text, 4);
        sViewsWithIds.put(R.id.progress_track_layout, 5);
    }
    private long mDirtyFlags = -1L;
    
    public LoadMoreGridBinding7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the tagged root frame plus the five views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LoadMoreGridBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order decides the fields: the grid from slot 1 is passed last and the root
        // frame from slot 0 is passed third.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.leanback.widget.VerticalLoadMoreGridView) bindings[1]
            );
        this.frame.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only clears bit 0x1.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variables exist, so true is returned for any id and nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only clears the dirty bit.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
