/*
 * Binds an observable CategoryModel to a category card: the icon image, the title text, and a
 * subscript badge whose text and background depend on whether the model has credit. The model is
 * registered in observer slot 0, so its change callbacks arrive through onFieldChange and
 * onCategoryChanged. Those callbacks raise dirty bits, which executeBindings later turns into view
 * updates. A change of field 6 alone refreshes only the badge, while setting the model or a full
 * invalidation refreshes every view. Five views are located by binding tags and the ProgressButton
 * by its id.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.CategoryModel;
import com.lorvirel.widget.ProgressButton;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;
import com.lorvirel.widget.subscript.SubscriptTextView;

public class CategoryItemBinding6 extends CategoryItemBinding5 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // bit 0: model set, bit 1: model field 6 changed, bit 2: invalidate all
    private long mDirtyFlags = -1;
    /**
     * Root ConstraintLayout from slot 0, held so its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mRootLayout;

    public CategoryItemBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 4 alone. Because executeBindings masks with 7 and with 5, this refreshes
            // every view.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int modelObj) {
        // Only observer slot 0, the one registered in setCategoryModel, carries the category
        // model.
        if (index != 0) {
            return false;
        }
        return onCategoryChanged((CategoryModel) obj, modelObj);
    }

    @Override
    public boolean setVariable(int index, @Nullable Object obj) {
        if (5 == index) {
            setCategoryModel((CategoryModel) obj);
        } else {
            return false;
        }
        return true;
    }

    public void setCategoryModel(@Nullable CategoryModel categoryModel) {
        // Moves the change listener from the previous model to the new one in slot 0 before the
        // field is replaced. After this, changes on the old model no longer raise dirty bits here.
        updateRegistration(0, categoryModel);
        this.category = categoryModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    private boolean onCategoryChanged(CategoryModel categoryModel, int i) {
        // Field id 0 sets the same bit as setting a new model, so all views refresh. Field id 6
        // sets only bit 2. Any other id returns false, and no rebind is requested.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i != 6) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        String icon;
        String appName;
        boolean hasCredit;
        String backColor;
        String creditText;
        long dirtyFlags;
        long branchFlag;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CategoryModel categoryModel = this.category;
        // Covers bits 1, 2 and 4; any of them means the badge must be recomputed.
        long modelDirty = dirtyFlags & 7;
        if (modelDirty != 0) {
            if (categoryModel != null) {
                // A null model counts as having no credit.
                hasCredit = categoryModel.getHasCredit();
            } else {
                hasCredit = false;
            }
            if (modelDirty != 0) {
                // bits 8..64 record which credit branch is taken
                if (hasCredit) {
                    branchFlag = 16;
                } else {
                    branchFlag = 8;
                }
                dirtyFlags |= branchFlag;
                if (hasCredit) {
                    branchFlag = 64;
                } else {
                    branchFlag = 32;
                }
                dirtyFlags |= branchFlag;
            }
            // The background colour is one of two string resources, chosen by hasCredit.
            if (hasCredit) {
                backColor = this.subscriptView.getResources().getString(2131886273);
            } else {
                backColor = this.subscriptView.getResources().getString(2131886276);
            }
            // Icon and title are read only for bit 1 or bit 4. With flags of just 2 (field 6
            // changed), they stay null and are not applied below.
            if ((dirtyFlags & 5) == 0 || categoryModel == null) {
                appName = null;
                icon = null;
            } else {
                appName = categoryModel.getAppname();
                icon = categoryModel.getIcon();
            }
        } else {
            hasCredit = false;
            backColor = null;
            appName = null;
            icon = null;
        }
        // Bit 16 is set above only when hasCredit is true, so this branch formats the credit text
        // from a resource template and the model's credits display string. For example, flags of 1
        // with credit become 1|16|64 = 81 and take this path.
        if ((dirtyFlags & 16) != 0) {
            String creditsDisplay = null;
            if (categoryModel != null) {
                creditsDisplay = categoryModel.getCreditsDisplay();
            }
            creditText = String.format(this.subscriptView.getResources().getString(2131886272), creditsDisplay);
        } else {
            creditText = null;
        }
        if ((dirtyFlags & 7) != 0) {
            // Without credit, the badge shows a fixed resource string instead; with credit, the
            // formatted text from above is kept.
            if (!hasCredit) {
                creditText = this.subscriptView.getResources().getString(2131886275);
            }
        } else {
            creditText = null;
        }
        // Example: a change to field 6 only gives flags of 2, so 2 & 5 is 0 and the image and
        // title are left as they were.
        if ((dirtyFlags & 5) != 0) {
            ViewBindings.loadRoundedImageSimple(this.imageView, icon);
            TextViewBindingAdapter.setText(this.titleView, appName);
        }
        if ((dirtyFlags & 7) != 0) {
            // Runs for any of bits 1, 2 and 4, and sets the badge colour before its text.
            this.subscriptView.setBackColor(backColor);
            TextViewBindingAdapter.setText(this.subscriptView, creditText);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The one view found by id rather than by tag; it fills slot 5, which becomes the
        // ProgressButton.
        sparseIntArray.put(2131361936, 5);
    }

    private CategoryItemBinding6(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Local field count 1 matches the single observer slot used for the model. The slot
        // indices pick views from the mapped array in the superclass's parameter order.
        super(bindingComponent, view, 1, (ProgressButton) objects[5], (RoundConstraintLayout) objects[1], (RoundedImageView) objects[2], (TextView) objects[3], (SubscriptTextView) objects[4]);
        // Tags are cleared on the five tagged views in slots 0 to 4; the ProgressButton, found by
        // id, is not touched.
        this.cardLayout.setTag(null);
        this.imageView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objects[0];
        this.mRootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.titleView.setTag(null);
        this.subscriptView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
