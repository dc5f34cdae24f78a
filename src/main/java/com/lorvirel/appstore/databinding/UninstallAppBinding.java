/*
 * Binds an UninstallAppInfo to an uninstall list item, filling the rounded icon and the name text.
 * setUninstallInfo and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings clears those bits under the lock and, when either is set, loads the icon and
 * writes the title. Nothing inside the info object is observed, so a change there shows only after
 * setUninstallInfo is called again.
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
import com.lorvirel.appstore.json.model.UninstallAppInfo;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

/**
 * Binding of item_app_uninstall2.xml: the root at slot 0 and the views at slots 1 to 3, found by their binding_K tags.
 */
public class UninstallAppBinding extends UninstallAppItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RoundConstraintLayout mRootLayout;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public UninstallAppBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: the root at 0, then the icon, action icon and name text at 1 to
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UninstallAppBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange never has a field to handle.
        super(bindingComponent, root, 0,
                (RoundedImageView) bindings[1],
                (ImageView) bindings[2],
                (TextView) bindings[3]);
        this.mRootLayout = (RoundConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.iconView.setTag(null);
        this.actionIcon.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit, apart from the 0x1 that setUninstallInfo sets;
            // executeBindings tests both through the 0x3 mask.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 5 is the only id this binding takes; any other id returns false.
        if (5 == variableId) {
            setUninstallInfo((UninstallAppInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUninstallInfo(@Nullable UninstallAppInfo uninstallInfo) {
        this.uninstallInfo = uninstallInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The change is reported under id 5, the same id that setVariable uses.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setter that runs during the bind leave its bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        UninstallAppInfo info = uninstallInfo;
        // For example, flags of 0x1 after setUninstallInfo give 0x1 & 0x3 = 1, so both views are
        // bound; a null info passes null as both the package name and the title.
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon is loaded from the package name, as in the manager's uninstall item.
            com.lorvirel.appstore.adapter.setup.ViewBindings.loadRoundedImage(this.iconView, info != null ? info.getApkpkgname() : null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, info != null ? info.getTitle() : null);
        }
    }
}
