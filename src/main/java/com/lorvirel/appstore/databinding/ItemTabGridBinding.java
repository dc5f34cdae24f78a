/*
 * Concrete binding for a tab grid item with a FrameLayout root. The public constructor has
 * mapBindings fill four slots. The private constructor passes slot 2 as the title, slot 1 as the
 * subtitle and slot 3 as the TabVerticalGridView to TabGridBinding4, and keeps slot 0 as the root.
 * The dirty flag, guarded by the instance lock, goes to 1 on invalidateAll and back to 0 on
 * executeBindings.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.TabVerticalGridView;

public class ItemTabGridBinding extends TabGridBinding4 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final FrameLayout rootLayout;
    private long dirtyFlags = -1L;

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(2131362839, 1);
        sViewsWithIds.put(2131362838, 2);
        sViewsWithIds.put(2131363062, 3);
    }

    private ItemTabGridBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Slot 2 goes to the parent's titleView and slot 1 to its subtitleView, so the slot order
        // differs from the parent's parameter order. Keep these indexes in step with the id table
        // above.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TabVerticalGridView) bindings[3]);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag. setRootTag then records this binding on the root, and
        // invalidateAll schedules the first bind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ItemTabGridBinding(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
