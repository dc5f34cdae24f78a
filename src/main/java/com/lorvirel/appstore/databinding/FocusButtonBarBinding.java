/*
 * Binds a bar holding one centre FocusButton inside a root LinearLayout; the button goes to the
 * superclass and the root is kept privately. No variables or observable fields are bound, so
 * invalidateAll and executeBindings only set and clear a one-bit dirty flag.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.widget.FocusButton;

@SuppressWarnings("unchecked")
public class FocusButtonBarBinding extends FocusButtonBinding5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * R.id.center_button maps to slot 1, which the constructor casts to FocusButton.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.center_button, 1);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public FocusButtonBarBinding(@Nullable DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        // Two slots: the root at 0 and the centre button at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private FocusButtonBarBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 0
                , (FocusButton) bindings[1]
        );
        rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag, which mapBindings read while locating it, before the binding
        // registers itself on the root.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (fieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views, so finishing a pass just clears the pending
        // flag.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

}
