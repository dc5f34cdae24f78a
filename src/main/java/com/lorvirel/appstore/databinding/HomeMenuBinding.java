/*
 * Binds a home-menu item: the HomeMenuModel's name fills the label, and its menuType decides
 * whether the icon (type 2) or the badge (type 9) is shown. setModel, or setVariable with id 5,
 * stores the model, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead.
 * executeBindings snapshots and clears the bits under the lock and reads the model once. It
 * applies visibility and text only when either bit is set. Slots 0 to 3 are found through binding
 * tags, which the constructor clears after mapping.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.HomeMenuModel;

public class HomeMenuBinding extends HomeMenuItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only slot 4 is located by id; slots 0 to 3 come from the layout's binding tags.
        sViewsWithIds.put(2131362276, 4);
    }

    // Number of observable local fields tracked by this binding
    private static final int LIST_ITEMS = 0;

    private long mDirtyFlags = -1L;

    public HomeMenuBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, LIST_ITEMS
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings read, now that these views are mapped.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.badge.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setModel((HomeMenuModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable HomeMenuModel Model) {
        this.menuModel = Model;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so a full rebind still happens if
            // both were requested.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 5, the same id that setVariable maps to the model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock. A setter that runs during a pass
            // therefore sets its bit after the reset and triggers another pass, rather than being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int iconVisibility = 0;
        int menuBadgeVisibility = 0;
        int menuModelMenuType = 0;
        boolean menuTypeShowsBadge = false;
        boolean menuTypeShowsIcon = false;
        java.lang.String menuModelMenuName = null;
        com.lorvirel.appstore.json.model.HomeMenuModel menuModel = this.menuModel;

        // The 0x3 mask covers both the model bit and the full-rebind bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, menuType stays 0 and the name stays null, so the steps below
                // hide both icon and badge and clear the label.
                if (menuModel != null) {
                    // read menuModel.menuName
                    menuModelMenuName = menuModel.getMenuName();
                    // read menuModel.menuType
                    menuModelMenuType = menuModel.getMenuType();
                }


                // read menuModel.menuType == 9
                menuTypeShowsBadge = (menuModelMenuType) == (9);
                // read menuModel.menuType == 2
                menuTypeShowsIcon = (menuModelMenuType) == (2);
            if((dirtyFlags & 0x3L) != 0) {
                if(menuTypeShowsBadge) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(menuTypeShowsIcon) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read menuModel.menuType == 9 ? View.VISIBLE : View.GONE
                menuBadgeVisibility = ((menuTypeShowsBadge) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read menuModel.menuType == 2 ? View.VISIBLE : View.GONE
                iconVisibility = ((menuTypeShowsIcon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // For example, menuType 9 makes the badge VISIBLE and the icon GONE, menuType 2 does the
        // reverse, and any other value hides both.
        if ((dirtyFlags & 0x3L) != 0) {

            this.icon.setVisibility(iconVisibility);
            this.badge.setVisibility(menuBadgeVisibility);
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, menuModelMenuName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag 2 (0x3L): menuModel.menuType == 2 ? View.VISIBLE : View.GONE
        flag 3 (0x4L): menuModel.menuType == 2 ? View.VISIBLE : View.GONE
        flag 4 (0x5L): menuModel.menuType == 9 ? View.VISIBLE : View.GONE
        flag 5 (0x6L): menuModel.menuType == 9 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
