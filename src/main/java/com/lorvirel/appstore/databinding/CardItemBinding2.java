/*
 * Binds a card layout whose root and seven child views are located by id and handed to the
 * superclass. It declares no variables, so a binding pass only clears its dirty state. The
 * constructor maps the views and clears the root tag. It then calls invalidateAll, which sets the
 * single dirty bit 0x1 and asks for a rebind. executeBindings later resets that bit, and
 * hasPendingBindings reads it.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CardItemBinding2 extends RoundCardBinding3  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each entry maps a view id to its slot in the array that mapBindings returns. Slot 0 is
        // the root, so these ids fill slots 1 through 7.
        sViewsWithIds.put(2131362322, 1);
        sViewsWithIds.put(2131362369, 2);
        sViewsWithIds.put(2131362315, 3);
        sViewsWithIds.put(2131362939, 4);
        sViewsWithIds.put(2131362417, 5);
        sViewsWithIds.put(2131362927, 6);
        sViewsWithIds.put(2131362926, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // Number of observable local fields tracked by this binding
    private static final int LIST_ITEMS = 0;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces it with 0x1
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public CardItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 covers the root plus the seven id-mapped slots. The private constructor then
        // casts each slot to the view type the superclass expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CardItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, LIST_ITEMS
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's binding tag now that mapBindings has located it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the 0x1 set by invalidateAll, means executeBindings has
            // not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on data, so a pass only clears the flag that hasPendingBindings
            // reports.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
