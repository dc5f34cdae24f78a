/*
 * Binds a category model's name into the text view of a ConstraintLayout row that also holds a
 * checkbox image and a container. The constructor maps the view tree into a four-slot array, hands
 * three views to the parent and then calls invalidateAll so the first pass writes the text.
 * setModel, or setVariable with id 5, stores the model, raises bit 0x1 in dirtyFlags and requests
 * a rebind. executeBindings later copies and clears those bits under the lock and writes the name
 * when any bit in 0x3 is set.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.subscribe.AppCategoryModel;

import tv.huan.iot.R;

public class AppCategoryBinding2 extends AppCategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the checkbox and container ids are matched here, to slots 2 and 3; the
        // constructor's casts put the root in slot 0 and the name view in slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.checkbox, 2);
        sViewsWithIds.put(R.id.container, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    public AppCategoryBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 4 must cover the highest slot index the constructor reads, which is
        // 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppCategoryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.root = (ConstraintLayout) bindings[0];
        // The tags that mapBindings used to find these views are cleared once the views are held
        // in fields.
        this.root.setTag(null);
        this.nameView.setTag(null);
        // setRootTag links the root view to this binding, so DataBindingUtil lookups on root
        // return this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // dirtyFlags is read under the same lock that setModel and executeBindings use, so a
        // half-finished update is never seen.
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
                // 0x2 falls inside the 0x3 mask, so a full rebind runs before any categoryModel is set.
                dirtyFlags = 0x2l;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 sets the categoryModel; other ids return false.
        if (5 == variableId) {
            setModel((AppCategoryModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable AppCategoryModel Model) {
        this.categoryModel = Model;
        synchronized(this) {
            // Bit 0x1 is raised before requestRebind so the scheduled pass sees the change, and
            // notifyPropertyChanged(5) tells listeners on this binding that variable 5 changed.
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setModel that arrives during the
            // write raises a fresh bit and schedules another pass instead of being lost.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        java.lang.String modelName = null;
        AppCategoryModel categoryModel = this.categoryModel;


        // For example, after only setModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // name is read.
        if ((dirtyFlagsLocal & 0x3l) != 0) {
            if (categoryModel != null) {
                // read categoryModel.name
                modelName = categoryModel.getName();
            }
        }
        // A null categoryModel or null name writes null to nameView, clearing any earlier text.
        if ((dirtyFlagsLocal & 0x3l) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, modelName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and every field change reports false.
        return false;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffl;
    /* flag mapping
        flag 0 (0x1l): categoryModel
        flag 1 (0x2l): null
    flag mapping end*/
}
