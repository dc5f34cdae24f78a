/*
 * Treats a single string as an image source and loads it into a rounded image inside a rounded
 * layout. setValue (variable id 5) stores the string in the superclass field mTitle and sets bit
 * 1, and invalidateAll sets bit 2. When either bit is set, executeBindings passes mTitle to
 * ViewBindings.loadImageOrHide.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public class RoundedTextBinding extends LogoBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public RoundedTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of view slots: the rounded layout root at 0 and the image at 1, both
        // found by their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RoundedTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, so a new string reaches the view only through setValue
        // or invalidateAll.
        super(bindingComponent, root, 0, (RoundedImageView) bindings[1], (RoundConstraintLayout) bindings[0]);
        this.logoImage.setTag(null);
        this.logoLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (5 != variableId) {
            return false;
        }
        // The variable must be a String or null, because any other type fails this cast with a
        // ClassCastException.
        setValue((String) variable);
        return true;
    }

    public void setValue(@Nullable String value) {
        this.mTitle = value;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String str = this.mTitle;
        // For example, setValue with a string followed by a pending pass gives flags 1, so that
        // string reaches the loader. A null value is passed as null.
        if ((dirtyFlags & 3) != 0) {
            ViewBindings.loadImageOrHide(this.logoImage, str, false);
        }
    }
}
