/*
 * Fills an app list item from one App model. setApp (or setVariable with id 5) stores the model,
 * sets dirty bit 0x1 and requests a rebind. executeBindings then copies and clears the flags,
 * reads the model's getters once, picks the name shown, and pushes text, image, corner style and
 * click handling into the views. Bits 0x4 and 0x8 are set only during a pass and record which name
 * source the pass chose.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.json.model.App;
import com.lorvirel.appstore.widget.BorderTextView;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;
import com.lorvirel.widget.subscript.SubscriptTextView;

public class AppItemBinding9 extends AppItemBinding8 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tag, 6);
    }
    // views
    @NonNull
    private final SubscriptTextView cornerText;

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll
     * narrows the flags to 0x2.
     */
    private long dirtyFlags = -1L;

    public AppItemBinding9(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AppItemBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container is slot 0, so it is the root view. cornerText, at slot 1, is not among the
        // superclass arguments and is kept in a private field.
        super(bindingComponent, root, 0
            , (RoundedImageView) bindings[2]
            , (RoundConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (BorderTextView) bindings[5]
            );
        this.iconImage.setTag(null);
        this.container.setTag(null);
        this.cornerText = (SubscriptTextView) bindings[1];
        this.cornerText.setTag(null);
        this.nameText.setTag(null);
        this.sizeText.setTag(null);
        this.versionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. It falls inside the 0x3 mask that
                // executeBindings tests, so a full invalidation refreshes the same views as a new
                // App.
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is accepted. Any other id returns false and leaves the binding untouched.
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
            // The flag is set under the lock so it cannot race with executeBindings, which reads
            // and clears the flags under the same lock.
            dirtyFlags |= 0x1L;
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
        // Copying the flags to a local and zeroing the field lets a setApp call that arrives
        // mid-pass mark a fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int appSize = 0;
        java.lang.String appIcon = null;
        java.lang.String appButtonColor = null;
        boolean appAppNameEmpty = false;
        int appCornerStyle = 0;
        java.lang.String appTags = null;
        java.lang.String appButtonTxt = null;
        java.lang.String appAppName = null;
        int appDownloadcnt = 0;
        java.lang.String appTitle = null;
        java.lang.String appDisplayName = null;
        com.lorvirel.appstore.json.model.App app = this.app;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null app every local keeps its default, so the texts become null and the
                // sizes and styles become 0.
                if (app != null) {
                    // read app.size
                    appSize = app.getSize();
                    // read app.cornerStyle
                    appCornerStyle = app.getCornerStyle();
                    // read app.tags
                    appTags = app.getTags();
                    // read app.appName
                    appAppName = app.getAppName();
                    // read app.cornerColor
                    appButtonColor = app.getCornerColor();
                    // read app.downloadcnt
                    appDownloadcnt = app.getDownloadcnt();
                    // read app.cornerContent
                    appButtonTxt = app.getCornerContent();
                    // read app.icon
                    appIcon = app.getIcon();
                }


                // If appName is null, appAppNameEmpty stays false and the null name itself is
                // shown. The title is used only when appName is non-null and empty.
                if (appAppName != null) {
                    // read app.appName.isEmpty()
                    appAppNameEmpty = appAppName.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(appAppNameEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // The title is read only on the empty-name branch. For appName "" bit 0x8 is set and
        // getTitle runs; for appName "Chess" bit 0x4 is set and the title stays null.
        if ((dirtyFlags & 0x8L) != 0) {

                if (app != null) {
                    // read app.title
                    appTitle = app.getTitle();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read app.appName.isEmpty() ? app.title : app.appName
                appDisplayName = appAppNameEmpty ? appTitle : appAppName;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lorvirel.appstore.adapter.setup.ViewBindings.loadRoundedImageSimple(this.iconImage, appIcon);
            com.lorvirel.appstore.adapter.setup.ViewBindings.bindPlateClick(this.container, app);
            TextViewBindingAdapter.setText(this.cornerText, appButtonTxt);
            this.cornerText.setBackColor(appButtonColor);
            this.cornerText.setStyle(appCornerStyle);
            TextViewBindingAdapter.setText(this.nameText, appDisplayName);
            // Size and download count are passed together as raw ints, and the helper decides how
            // they are displayed.
            com.lorvirel.appstore.adapter.setup.ViewBindings.setDownloadInfo(this.sizeText, appSize, appDownloadcnt);
            TextViewBindingAdapter.setText(this.tagText, appTags);
        }
    }
    /* flag mapping
        flag 0 (0x1L): app
        flag 1 (0x2L): null
        flag 2 (0x4L): app.appName.isEmpty() ? app.title : app.appName == false
        flag 3 (0x8L): app.appName.isEmpty() ? app.title : app.appName == true
    flag mapping end*/
}
