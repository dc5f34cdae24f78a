/*
 * Binds an ad card layout that declares no variables. The public constructor scans the inflated
 * root once into a nine-slot array: slot 0 is the root ConstraintLayout and slots 1 to 8 are the
 * views listed in the id table. Those views are then passed to the superclass. With nothing
 * observed, after construction the dirty flag only alternates between 1, set by invalidateAll, and
 * 0, cleared by executeBindings, which updates no views.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.ad.widget.AdView;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundFrameLayout;

public class AdItemBinding5 extends AdCardBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; every slot must stay
        // below the count of 9 given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.testad,1);
        sViewsWithIds.put(2131362839,2);
        sViewsWithIds.put(2131362327,3);
        sViewsWithIds.put(R.id.progress_bar,4);
        sViewsWithIds.put(R.id.ad_title,5);
        sViewsWithIds.put(2131362004,6);
        sViewsWithIds.put(R.id.ad_sign,7);
        sViewsWithIds.put(R.id.ad_clickarea,8);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1;

    public AdItemBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AdItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero tells the base class there are no observable fields to track. Each cast must match
        // the view type in the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
                , (AdView) bindings[1]
                , (FocusButton) bindings[5]
                , (RoundFrameLayout) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[3]
                , (ProgressBar) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
