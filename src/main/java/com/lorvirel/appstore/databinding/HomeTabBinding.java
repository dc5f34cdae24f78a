/*
 * Binds a tab page layout. The constructor finds a plain View, two ViewStubs, a TabLayout, a
 * TitleBar and a ViewPager2, wraps the stubs in ViewStubProxy and hands all six to the superclass.
 * This binding has no variables of its own. Its bind pass clears dirtyFlags, then runs pending
 * bindings of whichever stub layouts have been inflated.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public class HomeTabBinding extends TabPagerBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362713, 1);
        viewIdMap.put(2131362870, 2);
        viewIdMap.put(2131362723, 3);
        viewIdMap.put(2131363075, 4);
        viewIdMap.put(2131362346, 5);
        // Six ids fill slots 1 to 6; with the root ConstraintLayout in slot 0 that makes the seven
        // slots requested below.
        viewIdMap.put(2131362665, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public HomeTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private HomeTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , new ViewStubProxy((android.view.ViewStub) bindings[6])
            , new ViewStubProxy((android.view.ViewStub) bindings[1])
            , (com.lorvirel.appstore.widget.TabLayout) bindings[3]
            , (com.lorvirel.appstore.widget.TitleBar) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding as the owner of each stub, so a layout inflated from it later is
        // bound with this binding's component.
        this.searchStub.setContainingBinding(this);
        this.toolbarStub.setContainingBinding(this);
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
            dirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // getBinding stays null until the stub has been inflated with a bound layout, so each
        // check skips stubs that are still uninflated.
        if (this.searchStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.searchStub.getBinding());
        }
        if (this.toolbarStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.toolbarStub.getBinding());
        }
    }

}
