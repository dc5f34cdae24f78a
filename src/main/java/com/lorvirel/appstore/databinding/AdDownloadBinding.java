/*
 * Binds a six-slot layout that has no variables, so its dirty flags only track whether a first
 * pass is still pending. The public constructor lets mapBindings fill the slot array, using the
 * view-id table to place slots 1 to 5. The private constructor casts those five slots into the
 * parent's fields and keeps slot 0 as the root ConstraintLayout. It then ties the root to this
 * binding and schedules a first rebind.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AdDownloadBinding extends AdLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starting at -1 sets every bit, so hasPendingBindings returns true until executeBindings has
     * cleared the flags once.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(2131361878, 1);
        sViewsWithIds.put(2131362839, 2);
        sViewsWithIds.put(2131362327, 3);
        sViewsWithIds.put(2131362601, 4);
        sViewsWithIds.put(2131361960, 5);
    }

    public AdDownloadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
            // Any nonzero value means work is pending. 1 is enough because executeBindings tests
            // no bits and only resets the flags.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private AdDownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lorvirel.appstore.ad.widget.AdView) bindings[1]
            , (com.lorvirel.appstore.widget.FocusButton) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The root gets its own field because the parent receives only slots 1 to 5. Its tag is
        // cleared before setRootTag attaches this binding to root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every field has been assigned.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
}
