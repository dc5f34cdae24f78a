/*
 * Binds a SearchHotKeyDataModel to a rounded keyword chip: it sets the text from the model's title
 * and attaches a click handler to the chip. The root and the keyword text sit in slots 0 and 1,
 * found by binding tag, and are held in the superclass, so this class keeps only the dirty flags.
 * setSearchHotKey sets bit 1 and invalidateAll sets bit 2. When either bit is set, executeBindings
 * updates both views.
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

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.SearchHotKeyDataModel;
import com.lorvirel.widget.round.RoundConstraintLayout;

public class SearchHotKeyBinding2 extends SearchHotKeyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags = -1L;

    public SearchHotKeyBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return (dirtyFlags != 0); }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 2;}
        requestRebind();
    }

    @Override
    public boolean setVariable(int id, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == id) {
            setSearchHotKey((SearchHotKeyDataModel) variable);
        }else { variableSet = false;}
        return variableSet;
    }

    public void setSearchHotKey(@Nullable SearchHotKeyDataModel hotKeyData) {
        this.hotKeyData = hotKeyData;
        synchronized (this) {dirtyFlags |= 1;}
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false;}

    @Override
    protected void executeBindings() {
        String title  = null;
        long dirtyFlagsTemp;
        synchronized (this) {
            dirtyFlagsTemp = dirtyFlags;
            dirtyFlags = 0L;
        }
        // A null model still goes to bindPlateClick and leaves the keyword text null.
        SearchHotKeyDataModel hotKeyDataTemp = this.hotKeyData;
        if ((dirtyFlagsTemp & 3) != 0) {
            if (hotKeyDataTemp != null) {title = hotKeyDataTemp.getTitle();}
        }
        if ((dirtyFlagsTemp & 3) != 0) {
            // bindPlateClick receives the chip root as its view, together with the whole model.
            ViewBindings.bindPlateClick(this.rootLayout, hotKeyDataTemp);
            TextViewBindingAdapter.setText(this.keywordText, title);
        }
    }

    private SearchHotKeyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root also serves as the superclass's rootLayout field, so its tag is cleared through
        // that field below.
        super(bindingComponent, root, 0, (RoundConstraintLayout) bindings[0], (TextView) bindings[1]);
        this.rootLayout.setTag(null);
        this.keywordText.setTag(null);
        setRootTag(root);
        // Leaves the flags at 2, so the first pass runs with no model set.
        invalidateAll();
    }

}
