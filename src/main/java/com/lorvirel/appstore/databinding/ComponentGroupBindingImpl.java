/*
 * Concrete binding for the component group layout. It maps the layout's views by id into an array,
 * hands two of them to ComponentGroupBinding and keeps the root frame itself. No variables are
 * bound, so the dirty flag only records whether a rebind is pending, and executeBindings just
 * clears it.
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

public class ComponentGroupBindingImpl extends ComponentGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. The constructor reads slot 0 as the root
     * frame, so these ids use slots 1 and 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.frame_container, 1);
        sViewsWithIds.put(R.id.component_group, 2);
    }
    @NonNull
    private final FrameLayout frameContainer;

    // Consolidated dirty mask
    private long mDirtyFlags = -1L;

    /**
     * The array size of 3 covers the root plus the two mapped ids.
     */
    public ComponentGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag to 1 marks the single dirty bit. requestRebind then schedules
            // executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports every variable id as handled and stores nothing.
     */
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

    private ComponentGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (com.lorvirel.appstore.binding.component.ComponentGroupView) bindings[2]
              , (android.widget.ImageView) bindings[1]
              );
        this.frameContainer = (android.widget.FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
