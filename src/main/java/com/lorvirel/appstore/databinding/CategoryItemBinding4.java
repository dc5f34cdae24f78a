/*
 * Binds one CategoryModel to a rounded category card: an icon, a name, a download info line, a tag
 * label, and two view stubs whose inflated bindings are refreshed along with it. setCategory
 * stores the model, registers it for change callbacks and sets bit 0x1. onCategoryChanged sets the
 * same bit when the model reports a whole-object change. These paths and invalidateAll all end in
 * a rebind request, and executeBindings later reads and clears mDirtyFlags under the instance lock
 * before it touches any view.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.CategoryModel;

public class CategoryItemBinding4 extends CategoryItemBinding3  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 7 are found by resource id. Slots 1 to 4 have no entry here and are located
        // by the binding tags on their views, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stub_state, 5);
        sViewsWithIds.put(R.id.stub_ext, 6);
        sViewsWithIds.put(R.id.www_load_icon, 7);
    }
    // views
    @NonNull
    private final com.lorvirel.widget.round.RoundConstraintLayout mRootLayout;

    public CategoryItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-element array indexed by slot, 0 through 7. The private
        // constructor then casts each slot to its view type, so a view whose type differs from its
        // cast throws ClassCastException at construction.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CategoryItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 makes the base class hold one observable registration slot, the one setCategory
        // uses at index 0.
        super(bindingComponent, root, 1
            , (com.lorvirel.widget.round.RoundedImageView) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.lorvirel.appstore.widget.BorderTextView) bindings[4]
            );
        // This clears the tag that mapBindings used to locate the view.
        this.image.setTag(null);
        this.mRootLayout = (com.lorvirel.widget.round.RoundConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Linking each stub proxy to this binding ties the stub's own binding, once its layout is
        // inflated, back to this one.
        this.leftView.setContainingBinding(this);
        this.rightView.setContainingBinding(this);
        this.textView1.setTag(null);
        this.textView3.setTag(null);
        this.borderTextView.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so that the first pass binds every view even before a
        // category is set.
        invalidateAll();
    }

    /**
     * True while any dirty bit is still set, that is, between a change and the next
     * executeBindings.
     */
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
                // This replaces the flags rather than ORing them. 0x2 alone is enough because
                // every bind step tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the CategoryModel registered in setCategory; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onCategoryChanged((com.lorvirel.appstore.json.model.CategoryModel) object, fieldId);
        }
        return false;
    }
    private boolean onCategoryChanged(CategoryModel Category, int fieldId) {
        switch (fieldId) {
            // Field id 0 is data binding's id for a change to the whole object. Any other field id
            // returns false and causes no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is handled. Any other id returns false, so the caller can tell the
        // variable was not taken.
        if (5 == variableId) {
            setCategory((CategoryModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategory(@Nullable CategoryModel Category) {
        // Registration moves the change listener from the previous model to this one, so a
        // replaced model no longer triggers rebinds.
        updateRegistration(0, Category);
        this.model = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives while views are
        // updating sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvirel.appstore.json.model.CategoryModel category = this.model;
        java.lang.String categoryIcon = null;
        java.lang.String categoryAppname = null;
        int categoryValue = 0;
        java.lang.String categoryTags = null;
        int categoryDownloadcnt = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null category the locals keep their defaults, so the image and texts are
                // bound with null and the download info with 0 and 0.
                if (category != null) {
                    categoryIcon = category.getIcon();
                    categoryAppname = category.getAppname();
                    categoryValue = category.getSize();
                    categoryTags = category.getTags();
                    categoryDownloadcnt = category.getDownloadcnt();
                }
        }
        // There is no per-property bit, so any change rebinds the icon, the root click handler and
        // all three texts together.
        if ((dirtyFlags & 0x3L) != 0) {
            com.lorvirel.appstore.adapter.setup.ViewBindings.loadRoundedImageSimple(this.image, categoryIcon);
            ViewBindings.bindPlateClick(this.mRootLayout, category);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, categoryAppname);
            com.lorvirel.appstore.adapter.setup.ViewBindings.setDownloadInfo(this.textView3, categoryValue, categoryDownloadcnt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.borderTextView, categoryTags);
        }
        // A nested binding exists only after its stub has been inflated. These nested passes run
        // on every pass, even when this binding's own flags were clear.
        if (leftView.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(leftView.getBinding());
        }
        if (rightView.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(rightView.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
