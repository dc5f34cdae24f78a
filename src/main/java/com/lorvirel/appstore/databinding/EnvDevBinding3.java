/*
 * Shows the name of an EnvDevModel in a TextView. setEnvDev stores the model, marks bit 0x1 dirty
 * and asks for a rebind, and executeBindings later copies the model's name into the text. Bit 0x2
 * stands for a full rebind set by invalidateAll. Both views come from layout tags because no id
 * map is given.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvirel.appstore.json.model.EnvDevModel;

@SuppressWarnings("unchecked")
public class EnvDevBinding3 extends EnvDevBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleText;

    private long dirtyFlags = -1L;

    public EnvDevBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root ConstraintLayout at 0 and the title TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private EnvDevBinding3(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        super(bindingComponent, root, 0
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        titleText = (TextView) bindings[1];
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 5 takes the model and other ids return false. Passing anything other than an
        // EnvDevModel or null throws ClassCastException.
        if (5 == variableId) {
            setEnvDev((EnvDevModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEnvDev(@Nullable EnvDevModel EnvDev) {
        this.envDevModel = EnvDev;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot of the flags and clears them under the lock, so a setter running
            // during the pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String envDevText = null;
        EnvDevModel EnvDev = envDevModel;

        // bit 0: model changed, bit 1: full rebind
        if ((dirtyFlags & 0x3L) != 0) {
            // With no model the text is set to null. For example, right after construction the
            // flags are 0x2, 0x2 & 0x3 is nonzero, and with no model yet the TextView receives
            // null.
            if (EnvDev != null) {
                // read envDevModel.name
                envDevText = EnvDev.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, envDevText);
        }
    }

}
