/*
 * Exposes a scrolling text layout to the superclass: a ProgressBar, a MouseScrollView, a
 * SpanTextView and a TextView, found by id under a ConstraintLayout root found by tag. A
 * DialogFragment can be set as variable 9. It is stored and announced to property listeners, but
 * executeBindings does not read it and only clears the dirty flag.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.utils.chmouse.MouseScrollView;
import com.lorvirel.widget.span.SpanTextView;

import tv.huan.iot.R;

public class ScrollSpanBinding2 extends ScrollSpanBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mRootLayout;

    public ScrollSpanBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 only marks that a pass is due; nothing is bound.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int modelObj) {
        return false;
    }

    @Override
    public boolean setVariable(int index, @Nullable Object obj) {
        // Only id 9 is accepted; a value that is not a DialogFragment throws at the cast.
        if (9 == index) {
            setDialog((androidx.fragment.app.DialogFragment) obj);
            return true;
        }
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 1 becomes the TextView, slot 2 the ProgressBar and slot 4 the SpanTextView.
        sparseIntArray.put(2131362839, 1);
        sViewsWithIds.put(2131362442, 2);
        // This key comes from the imported R class rather than a literal; slot 3 becomes the
        // MouseScrollView.
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(2131362805, 4);
    }

    private ScrollSpanBinding2(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The superclass order is ProgressBar 2, MouseScrollView 3, SpanTextView 4, then TextView
        // 1.
        super(bindingComponent, view, 0, (ProgressBar) objects[2], (MouseScrollView) objects[3], (SpanTextView) objects[4], (TextView) objects[1]);
        ConstraintLayout constraintLayout = (ConstraintLayout) objects[0];
        this.mRootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /** The dialog the screen hands to this binding. */
    @Nullable
    private androidx.fragment.app.DialogFragment mDialog;

    public void setDialog(@Nullable androidx.fragment.app.DialogFragment dialog) {
        // No dirty bit is set and no rebind is requested; only listeners of property 9 are told.
        this.mDialog = dialog;
        notifyPropertyChanged(9);
    }

    @Nullable
    public androidx.fragment.app.DialogFragment getDialog() {
        // Null until setDialog is called.
        return mDialog;
    }
}
