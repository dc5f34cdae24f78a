/*
 * Binds a category menu item: the constructor takes the title TextView and the FrameLayout from
 * the inflated layout, and a CategoryMenuModel given through setMenuModel or setVariable becomes
 * the title text. Each change sets a bit in mDirtyFlags under the object lock and asks for a
 * rebind. executeBindings then takes and clears the bits and writes the view. The constructor ends
 * with invalidateAll, so the first pass runs even if no model is ever set.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lorvirel.appstore.json.model.CategoryMenuModel;
import com.lorvirel.widget.round.RoundFrameLayout;

/**
 * Binding of item_category_menu.xml: the root at slot 0 and the views at slots 1 to 2, found by their binding_K tags.
 */
public class CategoryMenuBinding3 extends CategoryMenuBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RoundFrameLayout mRootLayout;
    /**
     * Bit 0x1 marks a new menu model and bit 0x2 a full refresh; invalidateAll in the constructor
     * replaces the starting -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    public CategoryMenuBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CategoryMenuBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (FrameLayout) bindings[2]);
        this.mRootLayout = (RoundFrameLayout) bindings[0];
        // Clears the binding_K tags that mapBindings used to find these views, now that the views
        // are held in fields.
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 5 is the only variable this layout takes; any other id returns false, so the caller
        // can tell the value was not applied.
        if (5 == variableId) {
            setMenuModel((CategoryMenuModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMenuModel(@Nullable CategoryMenuModel menuModel) {
        this.menuModel = menuModel;
        synchronized (this) {
            // The bit is ORed in, so a full refresh that is still pending stays set alongside it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryMenuModel menuModel = this.menuModel;
        java.lang.String menuModelCategoryName = null;
        // 0x3 covers both bits, so flags of 0x2 after construction or 0x1 after setMenuModel both
        // pass, while 0 skips the write.
        if ((dirtyFlags & 0x3L) != 0) {
            if (menuModel != null) {
                // read menuModel.categoryName
                menuModelCategoryName = menuModel.getCategoryName();
            }
            // With no model the title is set to null, which clears any earlier text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, menuModelCategoryName);
        }
    }
}
