/*
 * Wires a card layout into RoundImageBinding without binding any data: a rounded image, two
 * images, a rounded layout and two texts. All six child views are found by id and placed in slots
 * 1 to 6 of a seven-slot array, with the root at slot 0. invalidateAll sets the flag to 1 and
 * executeBindings only clears it, so a rebind changes nothing on screen.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public class ImageCardBinding extends RoundImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Each id gets its own slot. Adding a child view here also means raising the size of 7 passed
     * to mapBindings.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.icon_image, 1);
        viewsWithIds.put(R.id.dis_count_text, 2);
        viewsWithIds.put(R.id.title_text, 3);
        viewsWithIds.put(R.id.price_btn, 4);
        viewsWithIds.put(R.id.subTitle_text, 5);
        viewsWithIds.put(R.id.square_image, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public ImageCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return (dirtyFlags != 0);}
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 1;}
        requestRebind();
    }

    @Override
    public boolean setVariable(int id, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false;}

    @Override
    protected void executeBindings() { synchronized (this) {dirtyFlags = 0;}}


    private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, slots 2, 5, 1, 4, 3, 6, not index
        // order. Only the root's tag is cleared, because the other views were found by id.
        super(bindingComponent, root, 0, (RoundedImageView) bindings[2], (ImageView) bindings[5],
            (ImageView) bindings[1], (RoundConstraintLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[6]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
