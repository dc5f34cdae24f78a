/*
 * Wraps an image-grid item layout whose views (a rounded image, two image views and two text
 * views) have no binding expressions. The binding only maps them into fields for other code to
 * fill, and executeBindings just clears the dirty bits.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public class ImageGridItemBinding extends ThumbnailItemBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Five id-only views fill slots 1 to 5; slot 0 is the root layout.
        viewsWithIds.put(2131362326, 1);
        viewsWithIds.put(2131362306, 2);
        viewsWithIds.put(2131362239, 3);
        viewsWithIds.put(2131362756, 4);
        viewsWithIds.put(2131362766, 5);
    }
    // views
    @NonNull
    private final RoundConstraintLayout rootLayout;

    // Current State
    private long dirtyFlags = -1L;

    /** Maps the views under the given root into the bindings array. */
    public ImageGridItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewsWithIds));
    }

    private ImageGridItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, so slot 3 comes first.
        super(bindingComponent, view, 0
                , (RoundedImageView) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        this.rootLayout = (RoundConstraintLayout) bindings[0];
        // Only the root's tag is cleared, since the other five views were found by id.
        this.rootLayout.setTag(null);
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

    /** Marks every binding dirty and requests a rebind. */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices because no variable needs its own; executeBindings does not
            // test it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /** This layout has no variables; every id is accepted. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    // Binding Implementation
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bits is the whole pass, which lets hasPendingBindings report false
            // afterwards.
            this.dirtyFlags = 0;
        }
    }

}
