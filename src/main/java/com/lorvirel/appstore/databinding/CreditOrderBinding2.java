/*
 * Shows one credit order from a CreditOrderModel across an image and six text views. setModel
 * stores the model in orderModel and sets bit 0x1, and invalidateAll sets 0x2. executeBindings
 * reads seven getters once under a null check and passes each value to a ViewBindings helper or
 * TextViewBindingAdapter. createTimeView is a field of this class, not of the parent, filled from
 * slot 2. Slot 8, the only slot looked up by view id, goes to the parent as a FocusButton and is
 * not bound here.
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

import com.lorvirel.appstore.widget.FocusButton;

public class CreditOrderBinding2 extends CreditOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Kept here because the parent has no field for slot 2. executeBindings writes the creation
     * time into it.
     */
    @NonNull
    private final TextView createTimeView;

    /**
     * -1 sets all bits, so the first executeBindings binds even without a model.
     */
    private long mDirtyFlags = -1;

    static {
        // Slot 8 is the only view found by id. Slots 1 to 7 are the views executeBindings writes,
        // and the constructor clears their tags.
        sViewsWithIds.put(2131361948, 8);
    }

    public CreditOrderBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and views at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 routes to setModel. A value of the wrong type throws ClassCastException, and other
        // ids return false.
        if (5 == variableId) {
            setModel((com.lorvirel.appstore.json.model.credit.CreditOrderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.lorvirel.appstore.json.model.credit.CreditOrderModel Model) {
        // Stored before the flag is set, so the rebind reads this model.
        this.orderModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvirel.appstore.json.model.credit.CreditOrderModel model = this.orderModel;
        // These defaults are used when the model is null: 0 for total fee and creation time, and
        // null for the five strings.
        double modelGetTotalFee = 0;
        java.lang.String modelGetProductPic = null;
        java.lang.String modelGetOrderStatus = null;
        java.lang.String modelGetProductName = null;
        java.lang.String modelGetProductProperties = null;
        java.lang.String modelGetId = null;
        long modelGetCreateTime = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // One null check covers all seven reads, so a null model still runs the write step
                // with the defaults above.
                if (model != null) {
                    // read model.totalFee
                    modelGetTotalFee = model.getTotalFee();
                    // read model.productPic
                    modelGetProductPic = model.getProductPic();
                    // read model.orderStatus
                    modelGetOrderStatus = model.getOrderStatus();
                    // read model.productName
                    modelGetProductName = model.getProductName();
                    // read model.productProperties
                    modelGetProductProperties = model.getProductProperties();
                    // read model.id
                    modelGetId = model.getId();
                    // read model.createTime
                    modelGetCreateTime = model.getCreateTime();
                }
        }
        // The pairing of value and view follows the calls below, not the view names. For example,
        // priceView receives the product name, timeView the total fee, and amountView the order
        // status.
        if ((dirtyFlags & 0x3L) != 0) {

            com.lorvirel.appstore.adapter.setup.ViewBindings.loadImage(this.iconView, modelGetProductPic);
            // setValidDate receives the raw long from getCreateTime; with a null model that value
            // is 0.
            com.lorvirel.appstore.adapter.setup.ViewBindings.setValidDate(this.createTimeView, modelGetCreateTime);
            com.lorvirel.appstore.adapter.setup.ViewBindings.setSpec(this.nameView, modelGetProductProperties);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, modelGetProductName);
            // setOrderNumber gets the order id string, or null when there is no model.
            com.lorvirel.appstore.adapter.setup.ViewBindings.setOrderNumber(this.statusView, modelGetId);
            com.lorvirel.appstore.adapter.setup.ViewBindings.setPrice(this.timeView, modelGetTotalFee);
            com.lorvirel.appstore.adapter.setup.ViewBindings.setOrderStatus(this.amountView, modelGetOrderStatus);
        }
    }

    private CreditOrderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FocusButton) bindings[8]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            );
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.createTimeView = (TextView) bindings[2];
        this.createTimeView.setTag(null);
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        this.statusView.setTag(null);
        this.timeView.setTag(null);
        this.amountView.setTag(null);
        setRootTag(root);
        // Last step, so the first rebind is requested only once every field is assigned.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
