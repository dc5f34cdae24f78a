/*
 * Binds a layout of fourteen views, all found by id. Slot 0, the root ConstraintLayout, is handed
 * to the superclass together with the thirteen others. The activity and view model can be set
 * through setVariable using ids 9 and 18, but executeBindings applies nothing from them and only
 * clears the dirty flag, so this binding never writes to its views.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.newUI.CommodityActivity;
import com.lorvirel.appstore.viewmodel.CommodityViewModel;
import com.lorvirel.appstore.widget.ExpandTextView;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundedImageView;

public class CommodityActivityBinding extends CommodityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 13; mapBindings is given 14 so slot 0 can hold the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_card,1);
        sViewsWithIds.put(R.id.iv_image,2);
        sViewsWithIds.put(R.id.iv_arrow,3);
        sViewsWithIds.put(R.id.name_and_price_container,4);
        sViewsWithIds.put(R.id.name_divider,5);
        sViewsWithIds.put(R.id.name_divider_line,6);
        sViewsWithIds.put(R.id.commodity_name_view,7);
        sViewsWithIds.put(R.id.iv_tip,8);
        sViewsWithIds.put(R.id.end_time_view,9);
        sViewsWithIds.put(R.id.commodity_tip_message,10);
        sViewsWithIds.put(R.id.commodity_price_message,11);
        sViewsWithIds.put(R.id.commodity_middle_layout_container,12);
        sViewsWithIds.put(R.id.about_layout,13);
    }

    private long mDirtyFlags = -1;

    public CommodityActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private CommodityActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the superclass constructor's parameter order. Slot 0 appears
        // here as a ConstraintLayout among the passed views rather than in a field of this class.
        super(bindingComponent, root, 0
                , (FocusButton) bindings[13]
                , (ExpandTextView) bindings[12]
                , (RoundedImageView) bindings[2]
                , (ImageView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[8]
        );
        // Clears the mapping tag on the superclass's headerLayout view.
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Sets the dirty flag to 4 instead of 1; any nonzero value makes hasPendingBindings
            // return true.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Id 9 carries the activity and id 18 the view model. Any other id returns false, so
            // the caller knows this layout has no such variable.
            if (9 == variableId) {
                setActivity((CommodityActivity) variable);
            }
            else if (18 == variableId) {
                setViewModel((CommodityViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable CommodityActivity Activity) {
        // Only stores the reference: no dirty bit is raised and no rebind is scheduled, and
        // executeBindings does not read it.
        this.activity = Activity;
    }
    @Override
    public void setViewModel(@Nullable CommodityViewModel ViewModel) {
        // Same as setActivity: the view model is kept in the superclass's field but triggers no
        // pass.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
