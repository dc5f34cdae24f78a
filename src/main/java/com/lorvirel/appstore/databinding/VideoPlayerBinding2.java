/*
 * Holds the views of a video grid screen and has no data binding logic. The views are a player, a
 * back image, a title, a present text and a load-more grid. Slots 1 to 5 are filled by resource id
 * and passed to the parent in its parameter order, while the root ConstraintLayout at slot 0 stays
 * here. The one dirty bit exists only to run the first, empty pass.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;

public class VideoPlayerBinding2 extends VideoGridBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The private constructor reads these slots in the order 5, 2, 1, 4, 3, with slot 5 taken
        // first as the grid.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view_rl, 1);
        sViewsWithIds.put(R.id.grid_list_back, 2);
        sViewsWithIds.put(R.id.item_app_title, 3);
        sViewsWithIds.put(R.id.grid_list_present, 4);
        sViewsWithIds.put(R.id.grid_list_status, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public VideoPlayerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VideoPlayerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 reserves no observable registrations. Each cast must match the view at its slot.
        super(bindingComponent, root, 0
            , (androidx.leanback.widget.HorizontalLoadMoreGridView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.lorvirel.appstore.widget.video.StandardPlayer) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // This is the only flag, and executeBindings only clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, since nothing is registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true regardless of id; the value is ignored.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
