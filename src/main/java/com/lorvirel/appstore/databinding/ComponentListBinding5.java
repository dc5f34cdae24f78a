/*
 * Binds a list layout of five id-mapped views plus a LinearLayout root, and accepts one variable:
 * a ComponentDataModel under id 5. setVariable routes that id to setData, which stores the model
 * in componentModel. executeBindings writes nothing to the views and only clears mDirtyFlags.
 * invalidateAll, called once from the constructor, sets bit 0x2 and schedules a rebind.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.model.ComponentDataModel;

public class ComponentListBinding5 extends ComponentListBinding4  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These ids fill slots 1 to 5 of the mapBindings array; slot 0 is the root LinearLayout.
        sViewsWithIds.put(2131362872, 1);
        sViewsWithIds.put(2131362771, 2);
        sViewsWithIds.put(2131362770, 3);
        sViewsWithIds.put(tv.huan.iot.R.id.container, 4);
        sViewsWithIds.put(2131362028, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // Number of observable local fields tracked by this binding
    private static final int LIST_ITEMS = 0;

    private long mDirtyFlags = -1L;

    public ComponentListBinding5(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ComponentListBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the views in the superclass's parameter order, which differs from slot order:
        // slot 5 comes first and slot 1 last.
        super(bindingComponent, root, LIST_ITEMS
            , (com.lorvirel.appstore.binding.component.ComponentRecyclerView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        synchronized(this) {
            // Bit 0x2 is the full-rebind bit; the flag map lists bit 0x1 as the entry for data.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the variable id for data. Any other id returns false, so the caller can tell this
        // binding did not take it.
        if (5 == variableId) {
            setData((ComponentDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable ComponentDataModel Data) {
        this.componentModel = Data;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bits makes hasPendingBindings return false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
