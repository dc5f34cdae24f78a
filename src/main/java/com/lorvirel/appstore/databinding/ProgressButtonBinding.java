/*
 * Binds a layout holding two FocusButtons, an inner ConstraintLayout, a ProgressTextView, a
 * rounded icon and two text views, and keeps a DialogFragment set by the screen. The constructor
 * hands the seven found views to the superclass and keeps the root. setVariable routes id 9 to
 * setDialog, which stores the fragment and notifies property callbacks. The bind pass only resets
 * dirtyFlags and reads neither the dialog nor any view.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProgressButtonBinding extends AppActionBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362194, 1);
        viewIdMap.put(2131362635, 2);
        viewIdMap.put(2131362839, 3);
        viewIdMap.put(2131362805, 4);
        viewIdMap.put(2131362598, 5);
        viewIdMap.put(2131361951, 6);
        // Seven ids fill slots 1 to 7 and the root takes slot 0, so eight slots are requested.
        viewIdMap.put(2131361947, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public ProgressButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    private ProgressButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two buttons go to the superclass in reverse slot order, slot 7 first and then slot
        // 6; the rest follow as slots 1, 5, 2, 4 and 3.
        super(bindingComponent, root, 0
            , (com.lorvirel.appstore.widget.FocusButton) bindings[7]
            , (com.lorvirel.appstore.widget.FocusButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.lorvirel.appstore.widget.progress.ProgressTextView) bindings[5]
            , (com.lorvirel.widget.round.RoundedImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.lorvirel.widget.centerDrawableWidget.CenterDrawableTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Only id 9 is accepted; any other id returns false without changing mDialog.
        if (9 == variableId) {
            setDialog((androidx.fragment.app.DialogFragment) variable);
            return true;
        }
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
            return;
        }
    }

    /** The dialog the screen hands to this binding. */
    @Nullable
    private androidx.fragment.app.DialogFragment mDialog;

    public void setDialog(@Nullable androidx.fragment.app.DialogFragment dialog) {
        this.mDialog = dialog;
        // Notifies callbacks for id 9 without setting dirtyFlags or calling requestRebind.
        notifyPropertyChanged(9);
    }

    @Nullable
    public androidx.fragment.app.DialogFragment getDialog() {
        // Null until setDialog has been called.
        return mDialog;
    }
}
