/*
 * Shows one search key model in a card. The key text goes to the title view, the picture string
 * goes to the icon helper together with an is-empty flag, and the card gets a click binding with
 * the model. setSearchKey, reached directly or through setVariable id 5, stores the model, sets
 * bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings takes and clears the
 * mask under the lock and, if either bit is set, reads the model once and updates all three views.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.widget.round.RoundConstraintLayout;

public class SearchKeyItemBinding extends SearchKeyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no id map, none of the three slots is found by id, and the constructor clears the
        // tags of all three views after mapping.
        sViewsWithIds = null;
    }

    // birth
    public SearchKeyItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View main) {
        this(bindingComponent, main, mapBindings(bindingComponent, main, 3, sIncludes, sViewsWithIds));
    }
    private SearchKeyItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (RoundConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.iconView.setTag(null);
        this.cardLayout.setTag(null);
        this.titleView.setTag(null);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // setVariable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setSearchKey((com.lorvirel.appstore.json.model.SearchKeyModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchKey(@Nullable com.lorvirel.appstore.json.model.SearchKeyModel SearchKey) {
        this.searchKey = SearchKey;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together keeps a setSearchKey made during the updates from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String SearchKeyPic = null;
        boolean SearchKeyPicIsEmpty = false;
        java.lang.String SearchKeyKey = null;
        com.lorvirel.appstore.json.model.SearchKeyModel searchKeyModel = searchKey;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both strings stay null. The is-empty flag below is true only
                // for an empty picture string, so a null picture, whether from a null model or a
                // null field, gives false.
                if (searchKeyModel != null) {
                    // read searchKey.key
                    SearchKeyKey = searchKeyModel.getKey();
                    // read searchKey.pic
                    SearchKeyPic = searchKeyModel.getPic();
                }


                // read (searchKey.pic).isEmpty()
                SearchKeyPicIsEmpty = (SearchKeyPic != null) ? SearchKeyPic.isEmpty() : false;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindings.loadImageOrHide(this.iconView, SearchKeyPic, SearchKeyPicIsEmpty);
            // The click binding receives the model itself, which may be null.
            ViewBindings.bindPlateClick(this.cardLayout, searchKeyModel);
            TextViewBindingAdapter.setText(this.titleView, SearchKeyKey);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchKey
        flag 1 (0x2L): null
    flag mapping end*/
}
