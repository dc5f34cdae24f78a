/*
 * Binds one App model to a rounded root layout. setModel stores the model in the parent's app
 * field, sets bit 0x1 and requests a rebind. executeBindings then passes root and model to
 * ViewBindings.bindPlateClick when bit 0x1 or the 0x2 bit from invalidateAll is set. The image and
 * the two text views in slots 1 to 3 are found by view id and handed to the parent; nothing here
 * writes to them.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public class AppItemBinding11 extends AppItemBinding10 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final RoundConstraintLayout rootLayout;

    /**
     * -1 sets every bit, so the first executeBindings passes the 0x3 test even if setModel was
     * never called.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(2131362239, 1);
        sViewsWithIds.put(2131362756, 2);
        sViewsWithIds.put(2131362766, 3);
    }

    public AppItemBinding11(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
            // 0x2 is the full-invalidation bit. The 0x3 mask in executeBindings counts it
            // alongside the model bit.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is taken. A value of another type fails the cast with
        // ClassCastException, and any other id returns false.
        if (5 == variableId) {
            setModel((com.lorvirel.appstore.json.model.App) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.lorvirel.appstore.json.model.App Model) {
        // The model is stored before the flag is raised, so the rebind this triggers reads the new
        // value.
        this.app = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A setModel that arrives during the
            // bind then sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvirel.appstore.json.model.App model = this.app;

        // After setModel alone the flags are 0x1, and 0x1 & 0x3 = 1, so the click binding runs.
        // After invalidateAll, 0x2 & 0x3 = 2 gives the same result. A null model is passed through
        // unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            com.lorvirel.appstore.adapter.setup.ViewBindings.bindPlateClick(this.rootLayout, model);
        }
    }

    private AppItemBinding11(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundedImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (RoundConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
