/*
 * Binds one App to a card with a download area: the app's icon goes into the banner image and its
 * title into a text view this class keeps itself. The superclass holds the card's other views,
 * among them a progress bar and a focus button, none of which are bound here. Dirty bit 0x1 comes
 * from setApp or setVariable(5), bit 0x2 from invalidateAll, and executeBindings refreshes both
 * views when either is set.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.App;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public class AppDownloadBinding2 extends AppCardBinding3   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Four views with ids but no binding expressions fill slots 3 to 6; slots 0 to 2 are found
        // through binding tags.
        viewsWithIds.put(2131362246, 3);
        viewsWithIds.put(2131362601, 4);
        viewsWithIds.put(2131362801, 5);
        viewsWithIds.put(2131362827, 6);
    }
    // views
    @NonNull
    private final TextView titleText;

    // Current State
    private long dirtyFlags = -1L;

    /** Maps the views under the given root into the bindings array. */
    public AppDownloadBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includedLayouts, viewsWithIds));
    }

    private AppDownloadBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The views go to the superclass in the order its constructor declares; slot 2, the title
        // text, is the only one kept in this class.
        super(bindingComponent, view, 0
                , (RoundedImageView) bindings[3]
                , (RoundedImageView) bindings[1]
                , (RoundConstraintLayout) bindings[0]
                , (ProgressBar) bindings[4]
                , (FocusButton) bindings[5]
                , (TextView) bindings[6]
        );
        this.banner.setTag(null);
        this.container.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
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
            // 0x2 is the invalidate bit; it lies within the 0x3 mask executeBindings tests, so one
            // pass updates both views.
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
            // ORed in under the lock so an earlier pending invalidate bit is kept.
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        App mApp = this.mApp;
        java.lang.String appTitle = null;
        java.lang.String appIcon = null;

        // Example: bits 0x1 after setApp(null) still pass the 0x3 test, but the null check leaves
        // title and icon null, so the title text is cleared.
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
            // Uses the app's icon value, not a separate banner field, for the banner image.
            ViewBindings.loadImage(this.banner, appIcon);
            TextViewBindingAdapter.setText(this.titleText, appTitle);
        }
    }

}
