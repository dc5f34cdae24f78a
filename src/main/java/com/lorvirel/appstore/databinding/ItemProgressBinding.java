/*
 * Concrete binding for a progress row. mapBindings fills a three-slot array, and the private
 * constructor passes the progress bar from slot 1, the root LinearLayout from slot 0 and the text
 * from slot 2 to the ProgressMessageBinding parent. It keeps no root field of its own and clears
 * the tag through the parent's containerLayout. dirtyFlags is set to 1 by invalidateAll and
 * cleared by executeBindings, both under the instance lock.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemProgressBinding extends ProgressMessageBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero from construction, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(2131362601, 1);
        sViewsWithIds.put(2131362828, 2);
    }

    private ItemProgressBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[1]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]);
        // containerLayout is the parent's field. The super call above fills it from bindings[0],
        // so it is already set at this point.
        containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ItemProgressBinding(@Nullable DataBindingComponent bindingComponent,
                               @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
            // Only value 1 is used here, and any nonzero value makes hasPendingBindings return
            // true.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
