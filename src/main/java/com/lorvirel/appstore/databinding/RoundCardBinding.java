/*
 * Maps a card layout with six rounded frames, two rounded images and two text views into the
 * parent binding's fields and binds no data. The public constructor finds the views by id, the
 * private one casts them into the parent constructor, and invalidateAll then sets one dirty bit
 * that executeBindings just clears.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lorvirel.widget.round.RoundFrameLayout;
import com.lorvirel.widget.round.RoundedImageView;

public class RoundCardBinding extends RoundFrameBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Each id maps to a slot from 1 to 10 in the array mapBindings fills; slot 0 is the root
     * layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131361965, 1);
        sViewsWithIds.put(2131361944, 2);
        sViewsWithIds.put(2131362271, 3);
        sViewsWithIds.put(2131362848, 4);
        sViewsWithIds.put(2131361972, 5);
        sViewsWithIds.put(2131362845, 6);
        sViewsWithIds.put(2131361927, 7);
        sViewsWithIds.put(2131361920, 8);
        sViewsWithIds.put(2131361945, 9);
        sViewsWithIds.put(2131362254, 10);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts at -1 so hasPendingBindings reports true until the first executeBindings pass sets it
     * to 0.
     */
    private long dirtyFlags = -1L;

    public RoundCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots hold the root at index 0 plus the ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * No local fields are observed, matching the count of 0 given to the parent, so no field
     * change can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    private RoundCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; the casts must follow the parent
        // constructor's parameter order.
        super(bindingComponent, root, 0
                , (RoundFrameLayout) bindings[8]
                , (RoundFrameLayout) bindings[7]
                , (RoundFrameLayout) bindings[2]
                , (RoundFrameLayout) bindings[9]
                , (RoundFrameLayout) bindings[1]
                , (RoundFrameLayout) bindings[5]
                , (RoundedImageView) bindings[10]
                , (RoundedImageView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
