/*
 * Binds one App to a banner tile: its icon goes into a rounded image, its title into a text view,
 * and the app itself into the click handling of the rounded root layout. A long of dirty bits,
 * read and written under the object's lock, ties the calls together: setApp and setVariable set
 * bit 0x1, invalidateAll sets bit 0x2, and executeBindings takes and clears the bits and refreshes
 * all three views if either is set. The constructor ends with invalidateAll, so the first pass
 * runs even before an App is set, with null values.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.App;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

import tv.huan.iot.R;

public class AppBannerBinding extends AppItemBinding12   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The guideline has no binding expression, so mapBindings finds it by id and puts it in
        // slot 3 of the four-slot array; slots 0 to 2 hold the root layout, a rounded image and a
        // text view.
        viewsWithIds.put(R.id.guideline, 3);
    }
    // views
    @NonNull
    private final RoundConstraintLayout rootLayout;

    // Current State
    private long dirtyFlags = -1L;

    /** Maps the views under the given root into the bindings array. */
    public AppBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewsWithIds));
    }

    private AppBannerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (Guideline) bindings[3]
                , (RoundedImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // setTag(null) drops the binding tags that mapBindings used to find the image, root and
        // title.
        this.icon.setTag(null);
        this.rootLayout = (RoundConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        invalidateAll();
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

    /** Marks every binding dirty and requests a rebind. */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x2 alone is inside the 0x3 mask executeBindings tests, so
            // dropping a pending 0x1 loses nothing, and it replaces the all-ones start value.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /** Assigns a variable from the wrapped layout XML; returns whether the variable id was known. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            // A non-App object makes the cast throw ClassCastException; null passes and later
            // blanks the title.
            setApp((App) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setApp(@Nullable App App) {
        this.mApp = App;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    // Binding Implementation
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits in one locked step means a setApp that lands during the
            // pass sets 0x1 again and gets its own rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        App mApp = this.mApp;
        java.lang.String appTitle = null;
        java.lang.String appIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if(mApp != null) {
                // read app.title
                appTitle = mApp.getTitle();
                // read app.icon
                appIcon = mApp.getIcon();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.loadImage(this.icon, appIcon);
            // bindPlateClick gets the app object itself, which may be null.
            ViewBindings.bindPlateClick(this.rootLayout, mApp);
            TextViewBindingAdapter.setText(this.title, appTitle);
        }
    }

}
