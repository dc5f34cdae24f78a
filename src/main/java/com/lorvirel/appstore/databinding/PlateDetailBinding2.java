/*
 * Binds a PlateDetail to a FrameLayout root by passing both to ViewBindings.bindPlateClick. It
 * also owns three ViewStubProxy wrappers whose inflated layouts may carry their own bindings.
 * setPlateDetail (variable id 5) sets bit 1, and invalidateAll sets bit 2. executeBindings calls
 * bindPlateClick when either bit is set, then runs the bindings of any stub whose layout has been
 * inflated and bound. Stubs without a binding are skipped, so each pass works whether or not they
 * have been shown.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.contentPage.PlateDetail;
import com.lorvirel.widget.round.RoundGifImageView;

import tv.huan.iot.R;

public class PlateDetailBinding2 extends PlateDetailBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout containerView;
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.logoLayout, 1);
        sViewsWithIds.put(R.id.addLogoStubId, 2);
        sViewsWithIds.put(R.id.headTitleStubId, 3);
        sViewsWithIds.put(R.id.nameBGStubId, 4);
    }

    public PlateDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PlateDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each ViewStub is wrapped in a ViewStubProxy before the superclass stores it, so the
        // layout inflated from it can later be reached through getBinding.
        super(bindingComponent, root, 0, (RoundGifImageView) bindings[1], new ViewStubProxy((ViewStub) bindings[2]), new ViewStubProxy((ViewStub) bindings[3]), new ViewStubProxy((ViewStub) bindings[4]));
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.containerView = frameLayout;
        frameLayout.setTag(null);
        // Gives each proxy this binding, whose binding component the proxy uses when it binds the
        // inflated layout. This has to happen before any stub is inflated.
        firstStub.setContainingBinding(this);
        secondStub.setContainingBinding(this);
        thirdStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (5 != variableId) {
            return false;
        }
        // The variable must be a PlateDetail or null, because any other type fails this cast.
        setPlateDetail((PlateDetail) variable);
        return true;
    }

    public void setPlateDetail(@Nullable PlateDetail PlateDetail) {
        this.mPlateDetail = PlateDetail;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PlateDetail plateDetail = this.mPlateDetail;
        // Mask 3 means a new detail (bit 1) or a full rebind (bit 2). A null PlateDetail is passed
        // to bindPlateClick unchanged.
        if ((dirtyFlags & 3) != 0) {
            ViewBindings.bindPlateClick(this.containerView, plateDetail);
        }
        // inflated stubs carry their own bindings, which run along with this one
        if (this.firstStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.firstStub.getBinding());
        }
        if (this.secondStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.secondStub.getBinding());
        }
        if (this.thirdStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.thirdStub.getBinding());
        }
    }
}
