/*
 * Binds one App model onto an app tile: icon, corner badge, name, download info and tags, plus a
 * click handler on the tile layout. Setting the app or invalidating sets bits in dirtyFlags and
 * asks for a rebind. executeBindings later snapshots those bits, reads each App getter once and
 * pushes the values to the views. Bit 0x1 means the app changed, 0x2 means a full refresh, and 0x4
 * or 0x8 records which branch of the name-or-title choice was taken.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;

public class AppItemBinding3 extends AppItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the item_layout id to slot 6 of the seven-slot bindings array, so mapBindings finds
     * that view by id; the other slots are located without this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_layout, 6);
    }

    // views
    @NonNull
    private final com.lorvirel.widget.subscript.SubscriptTextView subscriptText;

    /**
     * Starts with every bit set, so a binding is pending even before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1L;

    public AppItemBinding3(@Nullable DataBindingComponent root, @NonNull View view) {
        // Seven slots, 0 to 6, matching the highest index read in the private constructor.
        this(root, view, ViewDataBinding.mapBindings(root, view, 7, sIncludes, sViewsWithIds));
    }

    private AppItemBinding3(DataBindingComponent root, View view, Object[] bindings) {
        super(root, view, 0
                , (com.lorvirel.widget.round.RoundedImageView) bindings[2]
                , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (com.lorvirel.appstore.widget.BorderTextView) bindings[5]
        );
        // Each bound view's tag is reset to null once mapBindings has located the view.
        this.iconImage.setTag(null);
        this.itemLayout.setTag(null);
        this.subscriptText = (com.lorvirel.widget.subscript.SubscriptTextView) bindings[1];
        this.subscriptText.setTag(null);
        this.nameText.setTag(null);
        this.descriptionText.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(view);
        // Ensures the first executeBindings pass fills every view even if setApp is never called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until an executeBindings pass clears the field.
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
        // No observable fields are registered, so a field change reported by the framework never
        // triggers a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false, so callers can tell the
        // variable does not belong to this layout. Passing a non-App object for id 5 fails with
        // ClassCastException.
        if (5 == variableId) {
            setApp((com.lorvirel.appstore.json.model.App) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setApp(@Nullable com.lorvirel.appstore.json.model.App App) {
        this.app = App;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners of property 5 are notified before the rebind that will consume bit 0x1 is
        // scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setApp that runs during this
            // pass sets fresh bits and schedules a new pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.lorvirel.appstore.json.model.App App = this.app;
        int appGetSize = 0;
        int appGetCornerStyle = 0;
        java.lang.String nameTitle = null;
        java.lang.String appGetTags = null;
        java.lang.String appGetAppName = null;
        java.lang.String appGetCornerColor = null;
        int appGetDownloadcnt = 0;
        java.lang.String appGetCornerContent = null;
        java.lang.String appGetIcon = null;
        java.lang.String appGetTitle = null;
        boolean appGetAppNameIsEmpty = false;

        // 0x3 covers both the app bit and the full-refresh bit; with neither set, nothing is read
        // or written.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null app every value keeps its default: null strings and zero size, style and
            // count. The views are still bound with those defaults.
            if (App != null) {
                // read app.size
                appGetSize = App.getSize();
                // read app.cornerStyle
                appGetCornerStyle = App.getCornerStyle();
                // read app.tags
                appGetTags = App.getTags();
                // read app.appName
                appGetAppName = App.getAppName();
                // read app.cornerColor
                appGetCornerColor = App.getCornerColor();
                // read app.downloadcnt
                appGetDownloadcnt = App.getDownloadcnt();
                // read app.cornerContent
                appGetCornerContent = App.getCornerContent();
                // read app.icon
                appGetIcon = App.getIcon();
            }

            // A null appName leaves appGetAppNameIsEmpty false, so the name view then shows null
            // rather than the title.
            if (appGetAppName != null) {
                // read app.appName.isEmpty()
                appGetAppNameIsEmpty = appGetAppName.isEmpty();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                // Example: appName "" gives isEmpty true, so bit 0x8 is set, the title is read
                // below and becomes nameTitle. Appname "Maps" sets 0x4, and nameTitle is "Maps"
                // without getTitle ever being called.
                if (appGetAppNameIsEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0 && App != null) {
            // read app.title
            appGetTitle = App.getTitle();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read app.appName.isEmpty() ? app.title : app.appName
            nameTitle = appGetAppNameIsEmpty ? appGetTitle : appGetAppName;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // All views are written together whenever the app or a full refresh is pending;
            // bindPlateClick receives the whole App, which may be null.
            com.lorvirel.appstore.adapter.setup.ViewBindings.loadRoundedImageSimple(this.iconImage, appGetIcon);
            com.lorvirel.appstore.adapter.setup.ViewBindings.bindPlateClick(this.itemLayout, App);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscriptText, appGetCornerContent);
            // Corner colour and style are applied after the corner text, on the same subscript
            // view.
            this.subscriptText.setBackColor(appGetCornerColor);
            this.subscriptText.setStyle(appGetCornerStyle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameTitle);
            com.lorvirel.appstore.adapter.setup.ViewBindings.setDownloadInfo(this.descriptionText, appGetSize, appGetDownloadcnt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, appGetTags);
        }
    }

}
