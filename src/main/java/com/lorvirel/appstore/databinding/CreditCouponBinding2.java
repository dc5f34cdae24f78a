/*
 * Renders one credit coupon or prize entry from a CreditCouponModel. setCoupon stores the model
 * and sets bit 0x1. executeBindings reads the prize time, picture, card number, prize type, name
 * and creation time, then derives the rest. The card number being empty or not decides which
 * status views show, and the prize type decides the button visibility and the second button's
 * label. All derived values are computed first and written to the twelve mapped views in one block
 * at the end, which runs only when bit 0x1 or 0x2 is set.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.credit.CreditCouponModel;

public class CreditCouponBinding2 extends CreditCouponBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These two ids fill slots 10 and 11. Both are image views that the superclass receives,
        // and neither has a binding expression.
        sViewsWithIds.put(2131362431, 10);
        sViewsWithIds.put(2131362253, 11);
    }
    /**
     * The root and five text views exist only in this layout variant, so they are held here
     * instead of in the superclass.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView createTimeView;
    @NonNull
    private final android.widget.TextView primeNameView;
    @NonNull
    private final android.widget.TextView primeTimeView;
    @NonNull
    private final android.widget.TextView statusView;
    @NonNull
    private final android.widget.TextView stateView;
    /**
     * Only bits 0x1, for a new coupon, and 0x2, for invalidation, are ever stored in this field.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setCoupon((CreditCouponModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCoupon(@Nullable CreditCouponModel Coupon) {
        this.mCoupon = Coupon;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreditCouponModel coupon = mCoupon;
        long couponDirtyFlags = dirtyFlags & 0x3L;
        String cardNum = null;
        String buttonSecondText = null;
        int buttonVisibility = 0;
        long primeTime;
        String primePic;
        int cardNumVisibility;
        int emptyCardNumVisibility;
        String stateText;
        long createTime;
        String primeName;
        // When nothing is dirty, the else branch further down sets neutral values, and the final
        // write block is skipped anyway because it tests the same mask.
        if (couponDirtyFlags != 0) {
            int prizeType;
            if (coupon != null) {
                primeTime = coupon.getPrimeTime();
                primePic = coupon.getPrimePic();
                cardNum = coupon.getCardNum();
                prizeType = coupon.getPrizeType();
                primeName = coupon.getPrimeName();
                createTime = coupon.getCreateTime();
            }
            else {
                primeTime = 0;
                createTime = 0;
                primePic = null;
                primeName = null;
                prizeType = 0;
            }
            boolean cardNumEmpty;
            // A null card number counts as not empty, so it is treated like a filled one. Only an
            // empty string flips the visibilities.
            if (cardNum != null) {
                cardNumEmpty = cardNum.isEmpty();
            }
            else {
                cardNumEmpty = false;
            }
            // extra dirty bits record which branch was taken
            if (couponDirtyFlags != 0) {
                if (cardNumEmpty) {
                    dirtyFlags |= 0x20L | 0x80L;
                }
                else {
                    dirtyFlags |= 0x10L | 0x40L;
                }
            }
            // The state text is formatted with the card number as its argument, even when that
            // number is null or empty.
            stateText = this.stateView.getResources().getString(2131886611, cardNum);
            boolean notPrizeTypeOne = prizeType != 1;
            boolean prizeTypeOne = prizeType == 1;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= notPrizeTypeOne ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= prizeTypeOne ? 0x200L : 0x100L;
            }
            // For cardNum "" the status view is shown and the time and state views are GONE. For a
            // non-empty cardNum such as "A1" it is the other way round.
            emptyCardNumVisibility = cardNumEmpty ? View.VISIBLE : View.GONE;
            cardNumVisibility = cardNumEmpty ? View.GONE : View.VISIBLE;
            // buttonVisibility starts at 0, which equals View.VISIBLE. Only prizeType 1 changes it
            // to GONE, so for example type 2 keeps the first and third buttons visible.
            if (!notPrizeTypeOne) {
                buttonVisibility = View.GONE;
            }
            // Prize type 1 picks one string resource for the second button, and any other type,
            // including 0 for a null coupon, picks the other.
            if (prizeTypeOne) {
                buttonSecondText = this.buttonSecond.getResources().getString(2131886287);
            }
            else {
                buttonSecondText = this.buttonSecond.getResources().getString(2131886292);
            }
        }
        else {
            primePic = null;
            primeName = null;
            stateText = null;
            createTime = 0;
            primeTime = 0;
            cardNumVisibility = 0;
            emptyCardNumVisibility = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The first and third buttons share one visibility value, and the second button only
            // gets new text.
            this.buttonFirst.setVisibility(buttonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSecond, buttonSecondText);
            this.buttonThird.setVisibility(buttonVisibility);
            ViewBindings.loadImage(this.imageFirst, primePic);
            ViewBindings.setReceiveTime(this.createTimeView, createTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primeNameView, primeName);
            ViewBindings.setValidUntil(this.primeTimeView, primeTime);
            // The time view and the state view share cardNumVisibility, while the status view
            // takes the opposite value.
            this.primeTimeView.setVisibility(cardNumVisibility);
            this.statusView.setVisibility(emptyCardNumVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateView, stateText);
            this.stateView.setVisibility(cardNumVisibility);
        }
    }
    public CreditCouponBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CreditCouponBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass gets the three buttons from slots 8, 7 and 9 and the images from slots 1,
        // 11 and 10. Slots 10 and 11 come from the id map and carry no tag, so they are left alone
        // below.
        super(bindingComponent, root, 0
            , (com.lorvirel.appstore.widget.FocusButton) bindings[8]
            , (com.lorvirel.appstore.widget.FocusButton) bindings[7]
            , (com.lorvirel.appstore.widget.FocusButton) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            );
        this.buttonFirst.setTag(null);
        this.buttonSecond.setTag(null);
        this.buttonThird.setTag(null);
        this.imageFirst.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.createTimeView = (android.widget.TextView) bindings[2];
        this.createTimeView.setTag(null);
        this.primeNameView = (android.widget.TextView) bindings[3];
        this.primeNameView.setTag(null);
        this.primeTimeView = (android.widget.TextView) bindings[4];
        this.primeTimeView.setTag(null);
        this.statusView = (android.widget.TextView) bindings[5];
        this.statusView.setTag(null);
        this.stateView = (android.widget.TextView) bindings[6];
        this.stateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
