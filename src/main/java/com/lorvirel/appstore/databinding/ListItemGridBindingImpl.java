/*
 * Concrete binding for the list item grid layout, with one variable: an OnClickListener for the
 * button. setOnClick stores the listener and sets the dirty bit, and requestRebind schedules
 * executeBindings. That method takes and clears the flags under the lock and attaches the listener
 * only when the bit was set. The root ConstraintLayout is kept here, and the other four views go
 * to ListItemGridBinding.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;

public class ListItemGridBindingImpl extends ListItemGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots for mapBindings. Slot 0 holds the root layout, so the ids use slots 1 to
     * 4, and the constructor reads the same indices back.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.button, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.grid_view, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    // Consolidated dirty mask
    private long mDirtyFlags = -1L;

    public ListItemGridBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 4 is the only one handled, and the cast throws ClassCastException for any
        // other type. Any other id returns false, telling the caller nothing was set.
        if (4 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setOnClick that runs during
            // binding sets the bit again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;
        // If the bit is clear, the button keeps its current listener. If the listener is null, it
        // is removed from the button.
        if ((dirtyFlags & 0x1L) != 0) {
            getRoot().findViewById(R.id.button).setOnClickListener(onClick);
        }
    }

    private ListItemGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (com.lorvirel.appstore.widget.FocusButton) bindings[2]
              , (android.widget.ImageView) bindings[3]
              , (android.widget.TextView) bindings[1]
              , (androidx.leanback.widget.VerticalGridView) bindings[4]
              );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** The onClick the screen hands to this binding. */
    @Nullable
    private android.view.View.OnClickListener mOnClick;

    public void setOnClick(@Nullable android.view.View.OnClickListener onClick) {
        this.mOnClick = onClick;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }
}
