/*
 * Binds an app list item layout by finding eighteen views and handing them all to the superclass
 * in one constructor call. The views range from two FocusButtons and image views to nested
 * LinearLayouts and a run of text views. No view of its own is kept and no variables are stored. A
 * bind pass only clears dirtyFlags, so nothing in this class writes data into the views.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemFocusBinding extends AppItemBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362910, 1);
        viewIdMap.put(2131362413, 2);
        viewIdMap.put(2131362901, 3);
        viewIdMap.put(2131362903, 4);
        viewIdMap.put(2131362902, 5);
        viewIdMap.put(2131362899, 6);
        viewIdMap.put(2131362900, 7);
        viewIdMap.put(2131362357, 8);
        viewIdMap.put(2131362309, 9);
        viewIdMap.put(2131362358, 10);
        viewIdMap.put(2131362340, 11);
        viewIdMap.put(2131363038, 12);
        viewIdMap.put(2131362302, 13);
        viewIdMap.put(2131362907, 14);
        viewIdMap.put(2131362760, 15);
        viewIdMap.put(2131361985, 16);
        // Seventeen ids fill slots 1 to 17, and slot 0 is the root ConstraintLayout, so
        // mapBindings is asked for 18 slots.
        viewIdMap.put(2131361986, 17);
    }

    private long dirtyFlags = -1;

    public ItemFocusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includedLayouts, viewIdMap));
    }
    private ItemFocusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the slots in its own parameter order, not slot order. Slots 16
        // and 17, the two FocusButtons, come first, and slot 1 is the second-to-last TextView. The
        // root from slot 0 goes in as a layout argument instead of being kept as a field here.
        super(bindingComponent, root, 0
            , (com.lorvirel.appstore.widget.FocusButton) bindings[16]
            , (com.lorvirel.appstore.widget.FocusButton) bindings[17]
            , (com.lorvirel.widget.round.RoundedImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (com.lorvirel.widget.round.RoundedImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            );
        // Only itemLayout has its tag reset; the other views are reached through the ids in
        // viewIdMap.
        this.itemLayout.setTag(null);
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
            dirtyFlags = 0x1L;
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
            // Returns true for every variable id while storing nothing.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
            return;
        }
    }

}
