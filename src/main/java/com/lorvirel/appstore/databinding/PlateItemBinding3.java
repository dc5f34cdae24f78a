/*
 * Binds item_home_data_horizon.xml: the app name of a PlateData goes into the title text, and two
 * banner stubs carry bindings of their own. The constructor has mapBindings fill seven slots,
 * wraps the stub slots in ViewStubProxy objects and registers this binding as their container.
 * Flag bit 0x1 marks a new PlateData and bit 0x2 a full refresh. executeBindings consumes them
 * under the lock, sets the title, then runs any banner bindings that already exist.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import com.lorvirel.appstore.R;
import com.lorvirel.appstore.json.model.contentPage.PlateData;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

/**
 * Binding of item_home_data_horizon.xml: the root at slot 0 and the views at slots 1 to 6, found by their binding_K tags (the stubs by their ids).
 */
public class PlateItemBinding3 extends PlateBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // A ViewStub keeps no tag, so the two stubs (slots 2 and 3) are found by their ids.
        sViewsWithIds.put(R.id.first_stub, 2);
        sViewsWithIds.put(R.id.second_stub, 3);
    }
    @NonNull
    private final RoundConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public PlateItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the cover image at 1, the two stubs at 2 and 3, and three
        // text views at 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PlateItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (RoundedImageView) bindings[1],
                new ViewStubProxy((ViewStub) bindings[2]),
                new ViewStubProxy((ViewStub) bindings[3]),
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6]);
        this.mRootLayout = (RoundConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.coverImage.setTag(null);
        // A stub's binding is created only when the stub inflates, and registering this binding as
        // the container is what lets getBinding return that binding afterwards.
        this.firstBanner.setContainingBinding(this);
        this.secondBanner.setContainingBinding(this);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (5 == variableId) {
            setPlateData((PlateData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPlateData(@Nullable PlateData plateData) {
        this.plateData = plateData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 2, and 2 & 3 = 2, so the title is set; with no
        // PlateData yet it is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, plateData != null ? plateData.getAppname() : null);
        }
        // getBinding stays null until the stub inflates; once it exists, its pending bindings run
        // in the same pass as this one's.
        if (firstBanner.getBinding() != null) {
            executeBindingsOn(firstBanner.getBinding());
        }
        if (secondBanner.getBinding() != null) {
            executeBindingsOn(secondBanner.getBinding());
        }
    }
}
