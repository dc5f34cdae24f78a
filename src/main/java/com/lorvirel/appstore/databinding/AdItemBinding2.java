/*
 * Connects an inflated ad item layout to the three views held by AdBinding2: the ad view, its
 * type-name text and its title text. The public constructor asks mapBindings for four slots, with
 * the root at index 0 and the id-mapped views at 1 to 3, then the private constructor casts them
 * and hands them to the superclass. No variables are bound, so a rebind only clears the pending
 * flag.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.ad.widget.AdView;
import com.lorvirel.widget.span.SpanTextView;

import tv.huan.iot.R;

public class AdItemBinding2 extends AdBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootConstraint;

    static {
        // Each number is the slot mapBindings fills for that id, and the private constructor reads
        // the same slots, so changing one side means changing the other.
        sViewsWithIds.put(R.id.adView, 1);
        sViewsWithIds.put(R.id.adTypeName, 2);
        sViewsWithIds.put(R.id.adTitle, 3);

    }

    public AdItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object p, int p3) {
        switch (n) {
        default:
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    private AdItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AdView) bindings[1],
                (TextView) bindings[2], (SpanTextView) bindings[3]);
        this.rootConstraint = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has used it; setRootTag then stores this binding
        // on the view so it can be found from the view later.
        this.rootConstraint.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
