/*
 * Binds a plate detail card whose root FrameLayout gets a click handler built from the PlateDetail
 * model. The title, subtitle and footer areas are ViewStubs wrapped in ViewStubProxy. setDetail
 * stores the model, sets bit 0x1 and requests a rebind. Each executeBindings pass binds the click
 * when the model or a full refresh is pending, then runs the pending bindings of each stub
 * inflated with its own binding, whatever the flags.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;

public class PlateDetailBinding4 extends PlateDetailBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The icon and the three stub ids map to slots 1 to 4; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title_holder, 2);
        sViewsWithIds.put(R.id.subtitle_holder, 3);
        sViewsWithIds.put(R.id.footer_holder, 4);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;

    private long dirtyFlags = -1L;

    public PlateDetailBinding4(@Nullable DataBindingComponent root, @NonNull View view) {
        this(root, view, ViewDataBinding.mapBindings(root, view, 5, sIncludes, sViewsWithIds));
    }

    private PlateDetailBinding4(DataBindingComponent root, View view, Object[] bindings) {
        // Each ViewStub is wrapped in a proxy that records the inflated view and any binding
        // created for it.
        super(root, view, 0, (com.lorvirel.widget.round.RoundedImageView) bindings[1],
                new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2]),
                new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3]),
                new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4]));
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Each proxy is given its containing binding before any stub inflates, so a child binding
        // created on inflation is attached to this one.
        this.titleHolder.setContainingBinding(this);
        this.subtitleHolder.setContainingBinding(this);
        this.footerHolder.setContainingBinding(this);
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 makes the first pass bind the click even if setDetail is never called.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int flag, Object sender, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            // Only id 5 is accepted; other ids return false.
            setDetail((com.lorvirel.appstore.json.model.contentPage.PlateDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDetail(@Nullable com.lorvirel.appstore.json.model.contentPage.PlateDetail Detail) {
        this.plateDetail = Detail;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.lorvirel.appstore.json.model.contentPage.PlateDetail Detail = this.plateDetail;

        if ((dirtyFlags & 0x3L) != 0) {
            // Detail may be null here; the call is made with it as is.
            com.lorvirel.appstore.adapter.setup.ViewBindings.bindPlateClick(this.rootLayout, Detail);
        }
        // getBinding stays null until the stub is inflated, so uninflated stubs are skipped.
        // Inflated ones are refreshed on every pass, not only when this binding's flags are set.
        if (titleHolder.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(titleHolder.getBinding());
        }
        if (subtitleHolder.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(subtitleHolder.getBinding());
        }
        if (footerHolder.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(footerHolder.getBinding());
        }
    }
}
