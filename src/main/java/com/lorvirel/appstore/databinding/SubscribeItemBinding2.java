/*
 * Binds a SubscribeModel to a rounded list item, showing the model's pkName in the text view held
 * in the size field; the rounded image and three other text views are passed to the superclass but
 * not bound here. setModel or setVariable(5) set dirty bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings takes both bits under the lock and, when either is set, writes the pkName, or
 * null without a model.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvirel.appstore.json.model.subscribe.SubscribeModel;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public class SubscribeItemBinding2 extends SubscribeItemBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Four id-only views fill slots 2 to 5; the root at slot 0 and the view at slot 1 are
        // found by binding tags.
        viewsWithIds.put(2131362249, 2);
        viewsWithIds.put(2131362842, 3);
        viewsWithIds.put(2131362851, 4);
        viewsWithIds.put(2131362816, 5);
    }
    // views
    @NonNull
    private final RoundConstraintLayout rootLayout;

    // Current State
    private long dirtyFlags = -1L;

    /** Maps the views under the given root into the bindings array. */
    public SubscribeItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewsWithIds));
    }

    private SubscribeItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, which starts with slot 2
        // and puts slot 1 third.
        super(bindingComponent, view, 0
                , (RoundedImageView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        this.rootLayout = (RoundConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.size.setTag(null);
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
            // Assigns the invalidate bit, replacing the -1 start value; it falls inside the 0x3
            // mask, so the next pass rewrites the text.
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
            setModel((SubscribeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable SubscribeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // ORed under the lock so a pending invalidate bit survives until executeBindings takes
            // it.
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
        java.lang.String subscribeModelPkName = null;
        SubscribeModel subscribeModel = this.mModel;

        // Example: after invalidateAll alone the bits are 0x2, the mask test passes, and with no
        // model set the size field receives null.
        if ((dirtyFlags & 0x3L) != 0) {
            if(subscribeModel != null) {
                // read subscribeModel.pkName
                subscribeModelPkName = subscribeModel.getPkName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // setText with null shows empty text, so a cleared model leaves the field blank.
            TextViewBindingAdapter.setText(this.size, subscribeModelPkName);
        }
    }

}
