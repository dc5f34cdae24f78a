/*
 * Concrete binding for a FrameLayout-rooted panel with two buttons, a rounded panel and two texts,
 * plus one variable: a DialogFragment under id 9. The constructors fill six slots through
 * mapBindings, pass slots 1 to 5 to FocusPanelBinding, clear the view tags and attach the binding
 * to the root. setVariable routes id 9 to setTestFragment, which stores the fragment and notifies
 * listeners of id 9. executeBindings writes nothing to the views, so the fragment is only held for
 * getTestFragment.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundConstraintLayout;

/**
 * Binding of dialog_commodity_exchange.xml: the root at slot 0 and the views at slots 1 to 5, found by their binding_K tags.
 */
public class ButtonPanelBinding2 extends FocusPanelBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mRootLayout;
    /**
     * Starts at -1, so hasPendingBindings is true from creation; all access locks on this.
     */
    private long mDirtyFlags = -1L;

    public ButtonPanelBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ButtonPanelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (FocusButton) bindings[1],
                (FocusButton) bindings[2],
                (RoundConstraintLayout) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5]);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.panel.setTag(null);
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
        // Id 9 is the only variable accepted; a value that is not a DialogFragment fails the cast
        // with ClassCastException, while null passes through as null.
        if (9 == variableId) {
            setTestFragment((androidx.fragment.app.DialogFragment) variable);
            return true;
        }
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

    /** The testFragment the screen hands to this binding. */
    @Nullable
    private androidx.fragment.app.DialogFragment mTestFragment;

    /**
     * Only property-change callbacks registered for id 9 are notified; mDirtyFlags is left
     * unchanged, so no rebind is requested here.
     */
    public void setTestFragment(@Nullable androidx.fragment.app.DialogFragment testFragment) {
        this.mTestFragment = testFragment;
        notifyPropertyChanged(9);
    }

    @Nullable
    public androidx.fragment.app.DialogFragment getTestFragment() {
        // Null until setTestFragment, or setVariable with id 9, supplies a fragment.
        return mTestFragment;
    }
}
