/*
 * Looks up the views of fragment_payagreement.xml (an action button, a progress bar, a
 * MouseScrollView, and title and description texts) and passes them to the base class. No
 * variables are declared: setVariable returns false for any id and nothing is observed. The only
 * dirty bit, 0x1, is set by invalidateAll at construction and cleared by executeBindings, which
 * changes no view. After that pass, hasPendingBindings returns false.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lorvirel.appstore.utils.chmouse.MouseScrollView;
import com.lorvirel.appstore.widget.FocusButton;

/**
 * Binding of fragment_payagreement.xml: the root at slot 0 and the views at slots 1 to 5, found by their binding_K tags.
 */
public class ScrollPanelBinding2 extends ProgressScrollBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public ScrollPanelBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ScrollPanelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (FocusButton) bindings[1],
                (ProgressBar) bindings[2],
                (MouseScrollView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5]);
        this.mRootLayout = (LinearLayout) bindings[0];
        // Each tag is cleared once its view is captured, and setRootTag records this binding on
        // the root so it can be found from that view.
        this.mRootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.progressBar.setTag(null);
        this.scrollView.setTag(null);
        this.titleText.setTag(null);
        this.descText.setTag(null);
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
        // Resetting the flags under the lock is the whole bind, and hasPendingBindings reads the
        // same word under the same lock.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
