/*
 * Binds the app detail layout and takes no data variables. The constructor resolves thirteen view
 * slots from the inflated root, hands twelve of them to the superclass, keeps the root for itself
 * and marks the binding dirty. A rebind only clears that flag, so the class exposes views and
 * never pushes data into them.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundedImageView;

public class AppDetailBinding5 extends AppDetailBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 is the root, so these ids take
     * slots 1 to 12.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.downloading_pending, 2);
        sViewsWithIds.put(R.id.downloading_fail, 3);
        sViewsWithIds.put(R.id.downloading_complete, 4);
        sViewsWithIds.put(R.id.pb_downloading, 5);
        sViewsWithIds.put(R.id.pending_number, 6);
        sViewsWithIds.put(R.id.cancel_download, 7);
        sViewsWithIds.put(R.id.view_queue, 8);
        sViewsWithIds.put(R.id.downloading_txt, 9);
        sViewsWithIds.put(R.id.hormal_txt, 10);
        sViewsWithIds.put(R.id.install, 11);
        sViewsWithIds.put(R.id.downloading_retry, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    private long dirtyFlags = -1L;

    public AppDetailBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 passed to mapBindings is the number of slots, and it must be larger than the
        // highest index in sViewsWithIds, which is 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AppDetailBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable object is tracked, which matches
        // onFieldChange always returning false. The arguments follow the superclass parameter
        // order, not slot order: bindings[7] is passed first and bindings[1] sixth, and each cast
        // must match the view found at that slot.
        super(bindingComponent, root, 0
            , (FocusButton) bindings[7]
            , (FocusButton) bindings[8]
            , (ConstraintLayout) bindings[10]
            , (FocusButton) bindings[9]
            , (RoundedImageView) bindings[11]
            , (RoundedImageView) bindings[1]
            , (LinearLayout) bindings[6]
            , (ProgressBar) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Replaces the starting value of -1 with just 0x1, so hasPendingBindings stays true until
        // executeBindings runs once.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, yet every id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views. Clearing the flag under the same lock that
        // invalidateAll takes is what ends the pending state.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
