/*
 * Collects the views of an app item card and binds no data to them. The card holds an icon, a
 * loading image, a title, a label, a description, music views and two buttons. All ten child views
 * are located by resource id into slots 1 to 10 and passed to the parent constructor in its
 * parameter order, while the root ConstraintLayout at slot 0 is kept here. The single dirty bit
 * only drives the first, empty binding pass.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;

public class ItemDetailBinding extends AppCardBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry pairs a view id with its slot. The private constructor reads slots by these
        // numbers, so changing one here means changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_download_loading, 1);
        sViewsWithIds.put(R.id.item_app_icon, 2);
        sViewsWithIds.put(R.id.item_app_title, 3);
        sViewsWithIds.put(R.id.item_music_layout_layout, 4);
        sViewsWithIds.put(R.id.item_music_view, 5);
        sViewsWithIds.put(R.id.music_animation_view, 6);
        sViewsWithIds.put(R.id.item_app_label, 7);
        sViewsWithIds.put(R.id.item_layout_describe, 8);
        sViewsWithIds.put(R.id.item_app_download_count, 9);
        sViewsWithIds.put(R.id.item_app_cpare, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    public ItemDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 for the root and 1 to 10 from the map above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable registrations. The order follows the parent's parameters, so
        // slot 10 comes first and slot 3 last. A cast that does not match the view at its slot
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.lorvirel.appstore.widget.FocusButton) bindings[10]
            , (com.lorvirel.appstore.widget.FocusButton) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (com.lorvirel.widget.round.RoundedImageView) bindings[2]
            , (com.lorvirel.widget.round.RoundedImageView) bindings[1]
            , (com.lorvirel.widget.round.RoundFrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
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
                // The constructor's invalidateAll replaces the all-ones starting value with this
                // single bit.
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
            // Always returns true; the variable is ignored.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag and leaves the views as the layout built them.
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
