/*
 * Binds a detail menu item: mapBindings finds the root RoundConstraintLayout and three id-mapped
 * views, which the constructor passes to the superclass. Variable id 5 stores a DetailMenuModel
 * into the inherited menuModel field. executeBindings reads no variable, so a bind pass only
 * clears the dirty flags.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.detail.DetailMenuModel;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

@SuppressWarnings("unchecked")
public class DetailMenuBinding2 extends DetailMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(2131362242, 1);
        viewsWithIds.put(2131362249, 2);
        viewsWithIds.put(2131362806, 3);
    }

    /**
     * The constructor's invalidateAll replaces the initial all-ones value with 0x2, the
     * full-rebind bit in this class.
     */
    private long dirtyFlags = -1L;

    public DetailMenuBinding2(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
        // Four slots: three views from viewsWithIds plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private DetailMenuBinding2(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        super(bindingComponent, root, 0
                , (RoundedImageView) bindings[1]
                , (ImageView) bindings[2]
                , (RoundConstraintLayout) bindings[0]
                , (TextView) bindings[3]
        );
        // Clears the root's tag, which mapBindings read while locating it.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 5 is known, and any other id returns false. A variable for id 5 that is neither
        // a DetailMenuModel nor null throws ClassCastException here.
        if (5 == variableId) {
            setModel((DetailMenuModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested.
     */
    public void setModel(@Nullable DetailMenuModel Model) {
        this.menuModel = Model;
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
    }

}
