/*
 * Concrete binding for a panel of four buttons, an icon and two texts that binds no data. The
 * public constructor has mapBindings collect eight slots. The private one casts slots 1 to 7 into
 * the ActionButtonsBinding2 fields, keeps slot 0 as the ConstraintLayout root, clears the tags and
 * attaches the binding to the root. One dirty bit runs the rebind cycle: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundedImageView;

/**
 * Binding of dialog_auth_check.xml: the root at slot 0 and the views at slots 1 to 7, found by their binding_K tags.
 */
public class ButtonPanelBinding extends ActionButtonsBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public ButtonPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots hold the root plus seven views; null sIncludes and sViewsWithIds mean no
        // included layouts and no views located by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ButtonPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot holding a view of a different type throws ClassCastException here.
        super(bindingComponent, root, 0,
                (FocusButton) bindings[1],
                (FocusButton) bindings[2],
                (FocusButton) bindings[3],
                (FocusButton) bindings[4],
                (RoundedImageView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.iconImage.setTag(null);
        this.nameText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first binding pass is scheduled.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for every id, telling callers that no variable with that id exists here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables in this layout.
        return false;
    }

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
