/*
 * Wraps a layout with a FrameLayout root, a rounded image and three ViewStubs, each wrapped in a
 * ViewStubProxy so the layout a stub inflates can have its own binding. No data is bound here.
 * executeBindings clears its dirty mask and then runs the pending bindings of each stub whose
 * binding exists, so inflated stubs are brought up to date whenever this binding executes.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public class StubContainerBinding extends StubBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363069, 1);
        sViewsWithIds.put(2131361877, 2);
        sViewsWithIds.put(2131362041, 3);
        sViewsWithIds.put(2131362158, 4);
    }

    // birth
    public StubContainerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View main) {
        this(bindingComponent, main, mapBindings(bindingComponent, main, 5, sIncludes, sViewsWithIds));
    }
    private StubContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each ViewStub taken from the array is wrapped in a new ViewStubProxy before it reaches
        // the superclass.
        super(bindingComponent, root, 0
            , (com.lorvirel.widget.round.RoundedImageView) bindings[2]
            , new ViewStubProxy((android.view.ViewStub) bindings[3])
            , new ViewStubProxy((android.view.ViewStub) bindings[4])
            , (android.widget.FrameLayout) bindings[0]
            , new ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        // Each proxy gets this binding as its container before any stub inflates, and the proxy
        // uses it when it creates the stub's own binding.
        this.firstStub.setContainingBinding(this);
        this.secondStub.setContainingBinding(this);
        this.frameLayout.setTag(null);
        this.thirdStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    // hasPendingBindings
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // invalidateAll
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit; setting it makes hasPendingBindings true until the next pass
            // clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // setVariable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // run the bindings of any inflated stubs
        if (this.firstStub.getBinding() != null) {
            // getBinding stays null until its stub inflates, which is why each call is guarded.
            ViewDataBinding.executeBindingsOn(this.firstStub.getBinding());
        }
        if (this.secondStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.secondStub.getBinding());
        }
        if (this.thirdStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.thirdStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
