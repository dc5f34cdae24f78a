/*
 * Binds a message layout with two TextViews and lets the screen attach a DialogFragment handler.
 * setVariable routes id 9 to setHandler, which stores the fragment and fires a property-change
 * notification. The bind pass itself only clears dirtyFlags and does not read the handler.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.huan.iot.R;

public class MessageBinding extends TitleTextBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362839, 1);
        // Slot 2 is the view with R.id.message and slot 1 the other mapped id; the superclass
        // receives slot 2 first.
        viewIdMap.put(R.id.message, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public MessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private MessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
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
        if (9 == variableId) {
            setHandler((androidx.fragment.app.DialogFragment) variable);
            // Id 9 is claimed here and returns true; every other id falls through to false.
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

    /** The handler the screen hands to this binding. */
    @Nullable
    private androidx.fragment.app.DialogFragment mHandler;

    public void setHandler(@Nullable androidx.fragment.app.DialogFragment handler) {
        this.mHandler = handler;
        // Notifies property callbacks for id 9 but neither marks dirtyFlags nor requests a rebind,
        // so no view is redrawn by this call.
        notifyPropertyChanged(9);
    }

    @Nullable
    public androidx.fragment.app.DialogFragment getHandler() {
        // Returns the last fragment passed to setHandler, or null before any call.
        return mHandler;
    }
}
