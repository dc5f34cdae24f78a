/*
 * Looks up the views of dialog_privacy.xml (an action button, a frame container, a rounded cover,
 * a progress bar and two text views) and hands them to the base class. The layout declares no
 * variables, so setVariable rejects every id and onFieldChange reports nothing. The flag word has
 * only bit 0x1, set by invalidateAll. executeBindings simply resets it, so hasPendingBindings goes
 * false after the first pass.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundedImageView;

/**
 * Binding of dialog_privacy.xml: the root at slot 0 and the views at slots 1 to 6, found by their binding_K tags.
 */
public class ProgressCardBinding2 extends CoverProgressBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Begins as -1 so the binding counts as pending from construction; invalidateAll then narrows
     * it to its only bit.
     */
    private long mDirtyFlags = -1L;

    public ProgressCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and the six views at 1 to 6, matched by binding_K tags alone
        // since the ids table is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProgressCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (FocusButton) bindings[1],
                (FrameLayout) bindings[2],
                (RoundedImageView) bindings[3],
                (ProgressBar) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Tags are cleared once their views are captured, and setRootTag then records this binding
        // on the root view.
        this.mRootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.container.setTag(null);
        this.coverImage.setTag(null);
        this.loadingBar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
