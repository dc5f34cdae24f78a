/*
 * Loads an image from a string variable into an ImageView inside a rounded root layout. setTitle
 * stores the string in the imageUrl field, sets bit 0x1 and requests a rebind. executeBindings
 * then passes that string to loadImageOrHide whenever the variable or a full refresh is pending.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TitleBinding extends ImageUrlBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id table: slot 0 is the root layout and slot 1 the image view.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;
    @NonNull
    private final com.lorvirel.widget.round.RoundConstraintLayout contentLayout;

    public TitleBinding(@Nullable DataBindingComponent root, @NonNull View view) {
        this(root, view, ViewDataBinding.mapBindings(root, view, 2, sIncludes, sViewsWithIds));
    }

    private TitleBinding(DataBindingComponent root, View view, Object[] bindings) {
        super(root, view, 0
                , (android.widget.ImageView) bindings[1]
        );
        this.imageView.setTag(null);
        // The root stays in this class; only the image view is handed to the superclass.
        this.contentLayout = (com.lorvirel.widget.round.RoundConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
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
        if (5 == variableId) {
            // Only id 5 is accepted, cast to String; other ids return false.
            setTitle((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        // The value set as the title is what executeBindings uses as the image source.
        this.imageUrl = Title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock keeps a setTitle made during the pass for a later pass.
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.imageUrl;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null string is passed on unchanged, and the trailing false is forwarded as is.
            com.lorvirel.appstore.adapter.setup.ViewBindings.loadImageOrHide(this.imageView, title, false);
        }
    }

}
