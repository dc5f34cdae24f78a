/*
 * Concrete binding for a dialog with two buttons, an icon, three linear layouts and two texts. It
 * has no variables, so only the view wiring and an empty rebind cycle remain. mapBindings gathers
 * nine slots, and the private constructor casts slots 1 to 8 into the TwoButtonBinding fields in
 * parameter order, takes slot 0 as the ConstraintLayout root, clears each tag and attaches the
 * binding to the root. invalidateAll sets the single dirty bit and requests a rebind;
 * executeBindings clears it without touching any view.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundedImageView;

/**
 * Binding of dialog_exit_retention.xml: the root at slot 0 and the views at slots 1 to 8, found by their binding_K tags.
 */
public class ButtonRowBinding extends TwoButtonBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public ButtonRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots hold the root and eight views; no included layouts and no id-only views are
        // declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ButtonRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must mirror the superclass parameters, and a view of another type throws
        // ClassCastException.
        super(bindingComponent, root, 0,
                (FocusButton) bindings[1],
                (FocusButton) bindings[2],
                (RoundedImageView) bindings[3],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.iconImage.setTag(null);
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        this.thirdLayout.setTag(null);
        this.titleText.setTag(null);
        this.contentText.setTag(null);
        // Attaches this binding to the root view so the library can return it for that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from creation until the first executeBindings, because mDirtyFlags starts at
            // -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables in this layout.
        return false;
    }

    /**
     * Returning false means a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
