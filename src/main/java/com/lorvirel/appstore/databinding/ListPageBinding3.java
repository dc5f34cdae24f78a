/*
 * Binds a FrameLayout page that holds a TvRecyclerView and a ViewStub, with no variables. The stub
 * is wrapped in a ViewStubProxy and linked back to this binding. Each executeBindings pass clears
 * the dirty flag and then runs the pending bindings of the stub's own binding, if the stub has
 * inflated one. Other than that, the class only exposes views.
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

import com.lorvirel.appstore.R;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class ListPageBinding3 extends TvRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the ViewStub and slot 2 holds the TvRecyclerView, as the casts in the
        // private constructor show.
        sViewsWithIds.put(R.id.tv_recycler, 1);
        sViewsWithIds.put(R.id.vertical, 2);
    }
    // views
    @NonNull
    private final FrameLayout root;

    private long dirtyFlags = -1L;

    public ListPageBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListPageBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The proxy is created before the superclass stores it. The ViewStub cast works only while
        // the stub is still in the hierarchy, which holds during construction because inflating it
        // replaces it.
        super(bindingComponent, root, 0
            , (TvRecyclerView) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        // Linking the proxy to this binding lets it attach the stub's inflated layout to this
        // binding. Without that link, executeBindings here would have no inner binding to run.
        this.stub.setContainingBinding(this);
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
                dirtyFlags = 1L;
        }
        requestRebind();
    }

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
            this.dirtyFlags = 0;
        }
        // the stub's binding only exists once the stub has been inflated
        if (stub.getBinding() != null) {
            // executeBindingsOn runs the pending work of the inner binding as part of this pass,
            // so the outer and inner views update together.
            executeBindingsOn(stub.getBinding());
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
