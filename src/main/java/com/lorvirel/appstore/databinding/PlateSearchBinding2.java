/*
 * Binds a search plate layout: an outer constraint layout root holding a rounded layout, an image
 * and a text view. setSearch and setVariable id 5 keep a PlateSearch in the inherited field but do
 * not set a dirty bit or request a rebind. executeBindings writes nothing to the views and only
 * clears the flags. The stored model is therefore available only to code that reads plateSearch
 * directly.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.contentPage.PlateSearch;

public class PlateSearchBinding2 extends PlateSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The image and the text view are found by these ids and go to slots 2 and 3. The rounded
        // layout in slot 1 is found by its binding tag.
        sViewsWithIds.put(2131362263, 2);
        sViewsWithIds.put(2131362819, 3);
    }
    /**
     * The outer root is held here under a second name because the superclass's rootLayout receives
     * the inner rounded layout from slot 1.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the value invalidateAll sets. No setter adds another bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setSearch((PlateSearch) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only the field is set. Views are not refreshed, and hasPendingBindings does not change.
     */
    public void setSearch(@Nullable PlateSearch Search) {
        this.plateSearch = Search;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags ends the pass without touching a view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public PlateSearchBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlateSearchBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Both tagged views, the inner rounded layout and the outer root, have their tags cleared.
        // The image and the text view from the id map are left as they are.
        this.rootLayout.setTag(null);
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
