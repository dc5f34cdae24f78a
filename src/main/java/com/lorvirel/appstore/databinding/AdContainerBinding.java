/*
 * Binds nothing from a model: it hands the AdComponentGroupView inside a root FrameLayout to
 * AdGroupBinding. mapBindings fills a two-slot array, with the root at index 0 and the group view
 * at index 1 found by its id. The constructor then marks the binding dirty. Because
 * executeBindings only clears the flags, a rebind pushes nothing to the views.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.ad.AdComponentGroupView;

public class AdContainerBinding extends AdGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps R.id.ad_group_view to slot 1 of the array that mapBindings returns; slot 0 is always
     * the root.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.ad_group_view, 1);
    }

    @NonNull
    private final FrameLayout rootLayout;
    private long dirtyFlags = -1L;

    public AdContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return (dirtyFlags != 0);}
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 1;}
        requestRebind();
    }

    @Override
    public boolean setVariable(int id, @Nullable Object variable) { return true;}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false;}

    @Override
    protected void executeBindings() { synchronized (this) { dirtyFlags = 0L;}}

    private AdContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AdComponentGroupView) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
