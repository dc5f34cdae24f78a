/*
 * Binds a category entry to a card with an icon, a name label and a credit badge text view.
 * setModel registers the model as observable field 0 and sets bit 0x1. A whole-object change also
 * sets 0x1, a change with property id 6 sets 0x2, and invalidateAll sets 0x4. executeBindings
 * snapshots and clears these bits, reads hasCredit, and picks the badge background and text from
 * it. It reads the name and icon only for model or refresh changes. The badge shows the model's
 * credit text when hasCredit is true, and a fixed string resource otherwise.
 */
package com.lorvirel.appstore.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.huan.iot.R;

public class CategoryItemBinding8 extends CategoryItemBinding7 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the guideline is found by id, at slot 4. Slots 0 to 3 are filled from binding tags.
        sViewsWithIds.put(R.id.guideline, 4);
    }
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView3;

    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public CategoryItemBinding8(@Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CategoryItemBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.lorvirel.widget.round.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[0]
            );
        this.icon.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.label.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // The first bind runs with refresh bit 0x4, which matches every mask. The badge therefore
        // gets the no-credit drawable and the fallback string before any model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (5 == variableId) {
                setModel((com.lorvirel.appstore.json.model.CategoryModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setModel(@Nullable com.lorvirel.appstore.json.model.CategoryModel Model) {
        updateRegistration(0, Model);
        this.categoryModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lorvirel.appstore.json.model.CategoryModel) object, fieldId);
        }
        return false;
    }
    /**
     * Id 0 sets the model bit. Id 6 sets only 0x2, which refreshes the badge but leaves the icon
     * and label alone, because those need mask 0x5.
     */
    private boolean onChangeModel(com.lorvirel.appstore.json.model.CategoryModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvirel.appstore.json.model.CategoryModel model = categoryModel;
        boolean modelHasCredit = false;
        Drawable mboundView3Background;
        java.lang.String modelAppname;
        java.lang.String modelIcon;

        // The model, hasCredit and refresh bits all recompute the badge. Example: a property-6
        // callback leaves dirtyFlags at 0x2. That matches 0x7, so the badge is rebuilt, but it
        // misses 0x5, so the name and icon are neither read nor applied.
        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    // read model.hasCredit
                    modelHasCredit = model.getHasCredit();
                }
            if ((dirtyFlags & 0x7L) != 0) {
                if(modelHasCredit) {
                        // Records which branch was taken: 0x10|0x40 when the model has credit,
                        // 0x8|0x20 when it does not. Bit 0x40 then decides below whether
                        // showCredit is read.
                        dirtyFlags |= 0x10L | 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L | 0x20L;
                }
            }
            // The background is chosen between two drawable resources by hasCredit and is reloaded
            // through AppCompatResources on every badge refresh. A null model counts as having no
            // credit.
            mboundView3Background = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), modelHasCredit ? 2131230904 : 2131230905);
            // Name and icon are re-read only for the model or refresh bits. For a hasCredit-only
            // change they stay null, which is harmless because they are applied only under the
            // same 0x5 mask.
            if ((dirtyFlags & 0x5L) != 0 && model != null) {
                modelAppname = model.getAppname();
                modelIcon = model.getIcon();
            }
            else {
                modelAppname = null;
                modelIcon = null;
            }
        }
        else {
            mboundView3Background = null;
            modelAppname = null;
            modelIcon = null;
        }
        // 0x40L is only set when the model has credit
        java.lang.String modelShowCredit = (dirtyFlags & 0x40L) != 0 && model != null ? model.getShowCredit() : null;
        // Without credit, including when the model is null, the badge text is replaced by the
        // fixed string resource. With credit, it keeps the showCredit value read above.
        if ((dirtyFlags & 0x7L) != 0) {
            if (!modelHasCredit) {
                modelShowCredit = mboundView3.getResources().getString(R.string.stri_157);
            }
        }
        else {
            modelShowCredit = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.lorvirel.appstore.adapter.setup.ViewBindings.loadRoundedImageSimple(this.icon, modelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, modelAppname);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // View.setBackground exists only from API 16, so older builds skip the background but
            // still get the badge text.
            if (ViewDataBinding.getBuildSdkInt() >= 16) {
                this.mboundView3.setBackground(mboundView3Background);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelShowCredit);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.hasCredit
        flag 2 (0x4L): null
        flag 3 (0x8L): model.hasCredit
        flag 4 (0x10L): model.hasCredit
        flag 5 (0x20L): model.hasCredit ? model.showCredit : @string/stri_157
        flag 6 (0x40L): model.hasCredit ? model.showCredit : @string/stri_157
    flag mapping end*/
}
