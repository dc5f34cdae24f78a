/*
 * Binds a search page layout. The constructor finds 29 views and passes all of them to the
 * superclass. Among them are a SearchView, three VerticalLoadMoreGridViews and several
 * LinearLayouts, FrameLayouts, ImageViews and TextViews. No variables are stored and the bind pass
 * only clears dirtyFlags, so this class sets up view references and the first bind request and
 * nothing more.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.huan.iot.R;

public class SearchPageBinding2 extends SearchPageBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131363094, 1);
        viewIdMap.put(2131362363, 2);
        viewIdMap.put(2131362336, 3);
        viewIdMap.put(2131363013, 4);
        viewIdMap.put(2131361916, 5);
        viewIdMap.put(2131362368, 6);
        viewIdMap.put(2131363063, 7);
        viewIdMap.put(2131363064, 8);
        viewIdMap.put(2131362629, 9);
        viewIdMap.put(2131362418, 10);
        viewIdMap.put(2131362313, 11);
        viewIdMap.put(2131362935, 12);
        viewIdMap.put(2131362384, 13);
        viewIdMap.put(2131362364, 14);
        viewIdMap.put(2131362365, 15);
        viewIdMap.put(2131362332, 16);
        viewIdMap.put(2131362933, 17);
        viewIdMap.put(2131362979, 18);
        viewIdMap.put(2131362425, 19);
        viewIdMap.put(2131362290, 20);
        viewIdMap.put(2131362834, 21);
        viewIdMap.put(2131362277, 22);
        viewIdMap.put(2131362301, 23);
        viewIdMap.put(2131362835, 24);
        viewIdMap.put(2131362278, 25);
        viewIdMap.put(2131362178, 26);
        // R.id.content fills slot 27 among the numeric ids. Together with the root in slot 0, the
        // map covers all 29 slots.
        viewIdMap.put(R.id.content, 27);
        viewIdMap.put(2131363062, 28);
    }

    private long dirtyFlags = -1;

    public SearchPageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count here must be at least the highest slot in viewIdMap plus one. With 28 as
        // the highest slot, a count below 29 would make the casts below index past the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, includedLayouts, viewIdMap));
    }
    private SearchPageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. The three grid views
        // arrive as slots 28, 7 and 8, and the SearchView from slot 1 comes last. The root from
        // slot 0 goes in as the seventeenth argument instead of being kept as a field here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[26]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (androidx.leanback.widget.VerticalLoadMoreGridView) bindings[28]
            , (androidx.leanback.widget.VerticalLoadMoreGridView) bindings[7]
            , (androidx.leanback.widget.VerticalLoadMoreGridView) bindings[8]
            , (com.lorvirel.appstore.widget.SearchView) bindings[1]
            );
        // Only priceLayout has its tag reset; the other views are reached by the ids in viewIdMap.
        this.priceLayout.setTag(null);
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
            // Invalidating sets 0x1, and hasPendingBindings stays true until executeBindings
            // resets the field to 0.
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
            // Any variable id is reported as set, and nothing is stored.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
            return;
        }
    }

}
