/*
 * Wraps a search screen layout of seventeen slots: a LinearLayout root kept here and sixteen views
 * passed to the superclass. Those sixteen are eight focus buttons, a TvGridLayout, an image, a
 * plain view, two text views and three frame layouts. One variable, a SearchView, is accepted
 * through setVariable id 17 and is only stored. executeBindings just clears the mask without
 * touching any view.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SearchBinding extends HomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every child view reaches its slot, 1 to 16, through this map, and slot 0 is the root. A
        // layout id that does not match its key here leaves that slot null, and the superclass
        // then gets a null view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362263, 1);
        sViewsWithIds.put(2131362797, 2);
        sViewsWithIds.put(2131362940, 3);
        sViewsWithIds.put(2131362685, 4);
        sViewsWithIds.put(2131362191, 5);
        sViewsWithIds.put(2131363080, 6);
        sViewsWithIds.put(2131363081, 7);
        sViewsWithIds.put(2131361933, 8);
        sViewsWithIds.put(2131361940, 9);
        sViewsWithIds.put(2131361942, 10);
        sViewsWithIds.put(2131361955, 11);
        sViewsWithIds.put(2131361977, 12);
        sViewsWithIds.put(2131361919, 13);
        sViewsWithIds.put(com.lorvirel.appstore.R.id.del_all, 14);
        sViewsWithIds.put(2131363093, 15);
        sViewsWithIds.put(2131361964, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // birth
    public SearchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View main) {
        this(bindingComponent, main, mapBindings(bindingComponent, main, 17, sIncludes, sViewsWithIds));
    }
    private SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order: the first two
        // arguments, for example, are slots 14 and 13.
        super(bindingComponent, root, 0
            , (com.lorvirel.appstore.widget.FocusButton) bindings[14]
            , (com.lorvirel.appstore.widget.FocusButton) bindings[13]
            , (com.lorvirel.appstore.widget.FocusButton) bindings[8]
            , (com.lorvirel.appstore.widget.FocusButton) bindings[9]
            , (com.lorvirel.appstore.widget.FocusButton) bindings[10]
            , (com.lorvirel.appstore.widget.FocusButton) bindings[11]
            , (com.lorvirel.appstore.widget.FocusButton) bindings[16]
            , (com.lorvirel.appstore.widget.FocusButton) bindings[12]
            , (com.owen.tvrecyclerview.widget.TvGridLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[15]
            );
        // The root, slot 0, is kept only here as a LinearLayout, and the cast fails if the layout
        // root is another type.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // The full-rebind bit 0x2 is set here, but executeBindings does not test it; it only
            // clears the mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // setVariable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 routes to setSearchView and any other id returns false; a value that is not a
        // SearchView fails the cast.
        if (17 == variableId) {
            setSearchView((com.lorvirel.appstore.widget.SearchView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference in the superclass field; unlike the model setters of other
     * bindings, it neither sets bit 0x1 nor requests a rebind.
     */
    public void setSearchView(@Nullable com.lorvirel.appstore.widget.SearchView SearchView) {
        this.searchView = SearchView;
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchView
        flag 1 (0x2L): null
    flag mapping end*/
}
