/*
 * Concrete binding that wires fifteen views of a header layout and binds no data. The public
 * constructor has mapBindings collect the views into a 15-slot array. The private one casts slots
 * 1 to 14 into the FocusCardBinding fields, keeps slot 0 as the root, clears each view's tag and
 * registers the binding on the root. A single dirty bit drives the rebind cycle: invalidateAll
 * sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings reports whether
 * it is still set.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.bubbleView.BubbleTextView;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundFrameLayout;
import com.lorvirel.widget.round.RoundedImageView;

/**
 * Binding of layout_personal_header.xml: the root at slot 0 and the views at slots 1 to 14, found by their binding_K tags.
 */
public class AppDetailHeaderBinding extends FocusCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Starts at -1 with every bit set, so pending bindings are reported even before the
     * constructor's invalidateAll; every read and write locks on this.
     */
    private long mDirtyFlags = -1L;

    public AppDetailHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots hold the root plus fourteen views; null sIncludes and sViewsWithIds mean
        // there are no included layouts and no views found by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private AppDetailHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in that slot or construction fails with
        // ClassCastException, and the slots must follow the superclass parameter order.
        super(bindingComponent, root, 0,
                (FocusButton) bindings[1],
                (BubbleTextView) bindings[2],
                (RoundConstraintLayout) bindings[3],
                (RoundFrameLayout) bindings[4],
                (RoundFrameLayout) bindings[5],
                (RoundFrameLayout) bindings[6],
                (RoundFrameLayout) bindings[7],
                (RoundFrameLayout) bindings[8],
                (RoundFrameLayout) bindings[9],
                (RoundFrameLayout) bindings[10],
                (RoundedImageView) bindings[11],
                (TextView) bindings[12],
                (TextView) bindings[13],
                (TextView) bindings[14]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.button.setTag(null);
        this.bubbleText.setTag(null);
        this.cardLayout.setTag(null);
        this.frameLayout1.setTag(null);
        this.frameLayout2.setTag(null);
        this.frameLayout3.setTag(null);
        this.frameLayout4.setTag(null);
        this.frameLayout5.setTag(null);
        this.frameLayout6.setTag(null);
        this.frameLayout7.setTag(null);
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        // Stores this binding on the root view so the data-binding library can look it up from
        // that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used, since the layout has nothing else to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables in this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no variables or observed fields there is nothing to write to the views, so the pass
        // only clears the dirty bit.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
