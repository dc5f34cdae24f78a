/*
 * Shows an App as a list item: a rounded icon, a title, and a footer line built from the package
 * size and version name by ViewBindings.setDownloadInfoVersion. The app arrives through setApp or
 * setVariable id 5, which sets dirty bit 0x1 and requests a rebind. executeBindings snapshots and
 * clears the flags under the lock, and rewrites all three views whenever bit 0x1 or 0x2 is set.
 * Two views without binding expressions are reached through the id map into slots 4 and 5.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.App;

public class AppItemBinding7 extends AppItemBinding6  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Both ids map to slots beyond the bound views. mapBindings is asked for 6 slots so that
        // indexes 0 to 5 exist.
        sViewsWithIds.put(2131361914, 4);
        sViewsWithIds.put(2131362598, 5);
    }
    /**
     * The root layout is kept in a field here because it is not among the views passed to the
     * superclass constructor.
     */
    @NonNull
    private final com.lorvirel.widget.round.RoundConstraintLayout rootLayout;
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setApp((App) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setApp(@Nullable App App) {
        this.app = App;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String title;
        String downloadinfoVersion;
        int size = 0;
        String icon = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        App app = this.app;
        long appDirtyFlags = dirtyFlags & 0x3L;
        // Size, title, version name and icon are all read only from a non-null app. Without one,
        // size stays 0 and the strings stay null.
        if (appDirtyFlags != 0 && app != null) {
            size = app.getSize();
            title = app.getTitle();
            downloadinfoVersion = app.getApkvername();
            icon = app.getIcon();
        }
        else {
            title = null;
            downloadinfoVersion = null;
        }
        // The views are written even when the app is null, so a reused item is reset to empty
        // values.
        if (appDirtyFlags != 0) {
            ViewBindings.loadRoundedImageSimple(this.iconImage, icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, title);
            // Size and version are passed separately, and setDownloadInfoVersion composes the
            // footer text from them. For a null app it gets size 0 and a null version.
            ViewBindings.setDownloadInfoVersion(this.footerText, size, downloadinfoVersion);
        }
    }
    public AppItemBinding7(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AppItemBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass gets slots 4, 1, 5, 2 and 3 in that order. Only slots 0 to 3, which carry
        // binding tags, have their tags cleared below.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.lorvirel.widget.round.RoundedImageView) bindings[1]
            , (com.lorvirel.appstore.widget.progress.ProgressTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.iconImage.setTag(null);
        // Slot 0 is the root of the inflated layout and is cast to a rounded constraint layout.
        this.rootLayout = (com.lorvirel.widget.round.RoundConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
