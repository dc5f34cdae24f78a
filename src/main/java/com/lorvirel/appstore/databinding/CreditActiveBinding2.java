/*
 * Ties a layout with an outer FrameLayout, an inner FrameLayout and an ImageView to this binding,
 * and keeps a reference to the hosting activity. The two inner views go to the superclass and the
 * outer container is kept here. A bind pass only clears dirtyFlags, because no view reads the
 * activity.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CreditActiveBinding2 extends CreditActiveBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362243, 1);
        // Two ids map to slots 1 and 2, and the superclass receives slot 2 before slot 1.
        viewIdMap.put(2131362177, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout container2;

    private long dirtyFlags = -1;

    public CreditActiveBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private CreditActiveBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.container2 = (android.widget.FrameLayout) bindings[0];
        this.container2.setTag(null);
        setRootTag(root);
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
            // Bit 0x2 marks a full invalidation, which executeBindings clears back to 0.
            dirtyFlags = 0x2L;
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
        // Variable id 9 is routed to setActivity; any other id returns false.
        if (9 == variableId) {
            setActivity((com.lorvirel.appstore.newUI.CreditActiveActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.lorvirel.appstore.newUI.CreditActiveActivity Activity) {
        // Only stores the activity. dirtyFlags, property callbacks and rebind scheduling are left
        // untouched, so no view changes on this call.
        this.mActivity = Activity;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
            return;
        }
    }

}
