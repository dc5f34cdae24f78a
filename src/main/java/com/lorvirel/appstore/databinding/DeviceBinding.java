/*
 * Shows a device's type in a plain TextView and its name in a marquee text view, both inside a
 * LinearLayout root. setModel stores the model, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits, then reads both getters
 * once and writes them to the two text views.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.marquee.AutoMarqueeTextView;

public class DeviceBinding extends DeviceInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id table, so all three slots come from mapBindings without id lookup: 0 is the
     * root, 1 the title, 2 the marquee.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Begins with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final AutoMarqueeTextView marqueeView;

    public DeviceBinding(@Nullable DataBindingComponent root, @NonNull View view) {
        this(root, view, ViewDataBinding.mapBindings(root, view, 3, sIncludes, sViewsWithIds));
    }

    private DeviceBinding(DataBindingComponent root, View view, Object[] bindings) {
        super(root, view, 0
        );
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.marqueeView = (AutoMarqueeTextView) bindings[2];
        this.marqueeView.setTag(null);
        setRootTag(view);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int flag, Object sender, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 5 is handled; other ids return false.
        if (5 == variableId) {
            setModel((com.lorvirel.appstore.json.model.DeviceModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.lorvirel.appstore.json.model.DeviceModel Model) {
        this.deviceModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Property 5 is announced before the rebind is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot-and-clear under the lock means a setModel arriving mid-pass is kept for the
            // next pass.
            this.dirtyFlags = 0;
        }
        com.lorvirel.appstore.json.model.DeviceModel Model = this.deviceModel;
        String modelGetName = null;
        String modelGetType = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves both strings null, so both views are set to null text.
            if (Model != null) {
                modelGetName = Model.getName();
                modelGetType = Model.getType();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The type goes to titleView and the name to marqueeView, not the other way round.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelGetType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.marqueeView, modelGetName);
        }
    }
}
