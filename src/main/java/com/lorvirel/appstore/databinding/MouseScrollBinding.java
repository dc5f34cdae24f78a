/*
 * Binds a screen with a scrollable text area and three focus buttons under a constraint layout
 * root, with no data variables. Six views are reached through the id map, into slots 1 to 6, and
 * passed to the superclass. The root from slot 0 is kept in this class. The binding pass only
 * clears the dirty flag, so all view content and behavior come from code that uses these fields.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MouseScrollBinding extends ActivityFooterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Every child view is listed here because none of them has a binding expression. One entry
        // uses a named resource constant and the others use numeric ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362839, 1);
        // The scroll view goes to slot 2 and is passed to the superclass as a MouseScrollView.
        sViewsWithIds.put(tv.huan.iot.R.id.scrollView, 2);
        sViewsWithIds.put(2131362805, 3);
        sViewsWithIds.put(2131361971, 4);
        sViewsWithIds.put(2131361951, 5);
        sViewsWithIds.put(2131361947, 6);
    }
    /**
     * Only the root is held here; the superclass owns the six child views.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag in use, and only invalidateAll sets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variable is declared, yet true comes back for any id and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public MouseScrollBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MouseScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the superclass arguments differs from the slot order: buttons from slots 6,
        // 5 and 4, then the scroll view 2 and the text views 3 and 1.
        super(bindingComponent, root, 0
            , (com.lorvirel.appstore.widget.FocusButton) bindings[6]
            , (com.lorvirel.appstore.widget.FocusButton) bindings[5]
            , (com.lorvirel.appstore.widget.FocusButton) bindings[4]
            , (com.lorvirel.appstore.utils.chmouse.MouseScrollView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root is the only view with a binding tag, so it is the only tag cleared here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
