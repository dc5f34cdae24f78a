/*
 * Binds a payment-order row to a PayOrderModel, copying six model strings into text views and
 * showing the address view only for refunded orders. setPayOrder, which overrides the superclass
 * setter, and setVariable id 5 store the model, set bit 0x1 and request a rebind. invalidateAll,
 * called from the constructor, sets bit 0x2. executeBindings swaps out the bits under the lock and
 * reads every getter once when the model is non-null. It then writes all views in one block
 * guarded by the same 0x3 mask.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.pay.PayOrderModel;

public class PayOrderBinding2 extends PayOrderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These ids fill slots 7 to 14; the root and slots 1 to 6 are found through binding tags.
        sViewsWithIds.put(2131362303, 7);
        sViewsWithIds.put(2131362908, 8);
        sViewsWithIds.put(2131363021, 9);
        sViewsWithIds.put(2131362923, 10);
        sViewsWithIds.put(2131362937, 11);
        sViewsWithIds.put(2131362961, 12);
        sViewsWithIds.put(2131362969, 13);
        sViewsWithIds.put(2131362323, 14);
    }

    // Number of observable local fields tracked by this binding
    private static final int LIST_ITEMS = 0;

    private long mDirtyFlags = -1L;

    public PayOrderBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PayOrderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own field order, so the slot indices here are not
        // sequential.
        super(bindingComponent, root, LIST_ITEMS
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.lorvirel.widget.round.RoundedImageView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // this.root is the superclass field holding the slot 0 ConstraintLayout, not the
        // constructor's root parameter.
        this.root.setTag(null);
        this.orderTime.setTag(null);
        this.productName.setTag(null);
        this.payType.setTag(null);
        this.remark.setTag(null);
        this.total.setTag(null);
        this.address.setTag(null);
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
        synchronized(this) {
            // Bit 0x2 forces a full pass; 2L has the same value as the 0x2L used in the other
            // bindings.
            mDirtyFlags = 2L;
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
        if (5 == variableId) {
            setPayOrder((PayOrderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPayOrder(@Nullable PayOrderModel Model) {
        this.payOrder = Model;
        synchronized(this) {
            // OR preserves a pending 0x2, so both requests are served by one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under one lock, so a setter that runs during binding is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelRefundPrice = null;
        boolean modelIsReFund = false;
        java.lang.String modelUpdateDate = null;
        int addressAndroidVisibility = 0;
        java.lang.String modelPayOrderNo = null;
        java.lang.String modelOrderNo = null;
        java.lang.String modelPaySource = null;
        com.lorvirel.appstore.json.model.pay.PayOrderModel model = payOrder;
        java.lang.String modelPayPrice = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, every string stays null and modelIsReFund stays false. Every
                // text is then cleared and the address view is hidden.
                if (model != null) {
                    // read model.refundPrice
                    modelRefundPrice = model.getRefundPrice();
                    // read model.updateDate
                    modelUpdateDate = model.getUpdateDate();
                    // read model.isReFund()
                    modelIsReFund = model.isReFund();
                    // read model.paySource
                    modelPaySource = model.getPaySource();
                    // read model.payPrice
                    modelPayPrice = model.getPayPrice();
                    // read model.payOrderNo
                    modelPayOrderNo = model.getPayOrderNo();
                    // read model.orderNo
                    modelOrderNo = model.getOrderNo();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIsReFund) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read model.isReFund() ? View.VISIBLE : View.GONE
                addressAndroidVisibility = ((modelIsReFund) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The field names differ from what the fields show: productName gets orderNo, payType gets
        // payOrderNo, remark gets paySource, total gets payPrice and address gets refundPrice.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTime, modelUpdateDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productName, modelOrderNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payType, modelPayOrderNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remark, modelPaySource);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.total, modelPayPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, modelRefundPrice);
            // For example, isReFund() true shows address with the refund price. False sets it
            // GONE, though its text is still written.
            this.address.setVisibility(addressAndroidVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag 2 (0x3L): model.isReFund() ? View.VISIBLE : View.GONE
        flag 3 (0x4L): model.isReFund() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
