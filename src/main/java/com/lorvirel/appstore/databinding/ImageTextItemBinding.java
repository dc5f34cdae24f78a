/*
 * Binds an ImageView and a TextView under a root LinearLayout and exposes one variable, a
 * DialogFragment, under id 9. setDialog stores it and fires a property change for listeners but
 * sets no dirty bit. executeBindings only resets the flag, so the views are never written by this
 * binding.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;

public class ImageTextItemBinding extends ImageTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_card,1);
        // Slot 1 is the TextView and slot 2 the ImageView; the superclass takes them in the order
        // image then text.
        sViewsWithIds.put(2131362327,2);
    }
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public ImageTextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are declared to the base class.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 9 is accepted; every other id returns false.
        if (9 == variableId) {
            setDialog((androidx.fragment.app.DialogFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The stored dialog is not read here; the pass only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /** The dialog the screen hands to this binding. */
    @Nullable
    private androidx.fragment.app.DialogFragment mDialog;

    public void setDialog(@Nullable androidx.fragment.app.DialogFragment dialog) {
        this.mDialog = dialog;
        // Notifies observers of property 9 without requesting a rebind.
        notifyPropertyChanged(9);
    }

    @Nullable
    public androidx.fragment.app.DialogFragment getDialog() {
        // Returns null until setDialog is called with a dialog.
        return mDialog;
    }
}
