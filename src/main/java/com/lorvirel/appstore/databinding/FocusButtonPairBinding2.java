/*
 * Attaches a pair of FocusButtons inside a ConstraintLayout to FocusButtonPairBinding without
 * binding any data. mapBindings finds the root at slot 0 and the two buttons by id at slots 1 and
 * 2. The constructor hands the buttons to the superclass, left one first. The dirty flags only
 * record whether a rebind is pending, because executeBindings just clears them.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.widget.FocusButton;

public class FocusButtonPairBinding2 extends FocusButtonPairBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * button_r maps to slot 1 and button_l to slot 2; the array has 3 slots, with the root at 0.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.button_r, 1);
        viewsWithIds.put(R.id.button_l, 2);
    }


    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public FocusButtonPairBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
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
    protected void executeBindings() { synchronized (this) {dirtyFlags = 0;}}


    private FocusButtonPairBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (button_l) comes before slot 1 (button_r) in the superclass arguments, so the
        // pair's order follows the parameters, not the slot numbers.
        super(bindingComponent, root, 0, (FocusButton) bindings[2], (FocusButton) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
