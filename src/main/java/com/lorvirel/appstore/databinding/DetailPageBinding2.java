/*
 * Binds the app detail page: mapBindings gathers seventeen slots, and the constructor passes
 * sixteen of them to the superclass's view fields. The ViewStub at slot 16 is wrapped in a
 * ViewStubProxy. Dirty flags record whether a pass is due, but setVariable and onFieldChange
 * change nothing. executeBindings therefore only clears the flags and, once the stub has been
 * inflated, runs the nested binding's pass too.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvirel.appstore.R;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

@SuppressWarnings("unchecked")
public class DetailPageBinding2 extends PosterGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids with their array slots; each slot must agree with the cast order in the private
     * constructor. For example, R.id.button_all_recommend goes to slot 13 and is passed as an
     * ImageView, and R.id.viewStub goes to slot 16 and must be a ViewStub.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.ad, 1);
        viewsWithIds.put(R.id.action5, 2);
        viewsWithIds.put(R.id.des, 3);
        viewsWithIds.put(R.id.desInfo, 4);
        viewsWithIds.put(R.id.detail_size, 5);
        viewsWithIds.put(R.id.detail_size_title, 6);
        viewsWithIds.put(R.id.icon, 7);
        viewsWithIds.put(R.id.imageArrow, 8);
        viewsWithIds.put(R.id.button4, 9);
        viewsWithIds.put(R.id.more, 10);
        viewsWithIds.put(R.id.detail_action, 11);
        viewsWithIds.put(R.id.llRecommend, 12);
        viewsWithIds.put(R.id.button_all_recommend, 13);
        viewsWithIds.put(R.id.name, 14);
        viewsWithIds.put(R.id.screenshot, 15);
        viewsWithIds.put(R.id.viewStub, 16);
    }

    private long dirtyFlags = -1L;

    public DetailPageBinding2(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
        // Seventeen slots: sixteen id-mapped views plus the root FrameLayout at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }

    private DetailPageBinding2(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (ImageView) bindings[13]
                , (ImageView) bindings[8]
                , (ImageView) bindings[6]
                , (RoundedImageView) bindings[5]
                , (RoundedImageView) bindings[9]
                , (RoundedImageView) bindings[4]
                , (RoundedImageView) bindings[3]
                , (ImageView) bindings[15]
                , (RoundConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[1]
                , (View) bindings[10]
                , (RecyclerView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[14]
                , (TextView) bindings[2]
                , new ViewStubProxy((ViewStub) bindings[16])
        );
        frameLayout.setTag(null);
        // Tells the proxy which binding owns the stub, so a layout inflated from it is tied back
        // to this binding.
        this.stubProxy.setContainingBinding(this);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags are checked; the stub's binding is not consulted.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (fieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // the stub's binding only exists once it has been inflated
        if (stubProxy.getBinding() != null) {
            // Runs the stub's binding pass inside this one, so a rebind of the page also refreshes
            // the inflated stub content.
            executeBindingsOn(stubProxy.getBinding());
        }
    }

}
