/*
 * Binds a CreditRecordsModel to a record row: a picture, goods name, create and end times, a
 * status line, a formatted card number and three FocusButtons. setCreditRecord stores the model
 * and sets dirty bit 1, and invalidateAll sets bit 2. executeBindings snapshots and clears the
 * flags, reads the model's fields, and derives each visibility and the second button's text from
 * its type. Type 1 shows the status text and hides the first and third buttons, the end time and
 * the card number. Any other type, including the 0 used for a null model, does the reverse.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.credit.CreditRecordsModel;
import com.lorvirel.appstore.widget.FocusButton;

public class CreditRecordBinding2 extends CreditRecordsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Two views are found by id and placed in slots 10 and 11. Slots 1 to 9 come from binding
     * tags, which gives mapBindings an array of 12.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.card_num_text, 10);
        viewsWithIds.put(R.id.goods_image, 11);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView createTimeText;
    @NonNull
    private final TextView goodsNameText;
    @NonNull
    private final TextView endTimeText;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final TextView cardNumText;
    private long dirtyFlags = -1;

    public CreditRecordBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewsWithIds));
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
        // Only id 5 is handled; other ids return false without touching the model.
        if (5 == id) {
            setCreditRecord((CreditRecordsModel) variable);
        }
        else { variableSet = false;}
        return variableSet;
    }

    public void setCreditRecord(@Nullable CreditRecordsModel creditRecord) {
        this.creditRecords = creditRecord;
        synchronized (this) { dirtyFlags |= 1;}
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false;}

    @Override
    protected void executeBindings() {
        int statusTextVISIBLE = 0;
        int buttonVISIBLE = 0;
        int endTimeTextGONE = 0;
        String picture = null;
        long endTime = 0L;
        String goodsName = null;
        String cardNum = null;
        String cardNumtype = null;
        String buttonText = null;
        long createTime = 0L;
        long dirtyFlagTemp;

        synchronized (this) {
            dirtyFlagTemp = dirtyFlags;
            dirtyFlags = 0L;
        }
        CreditRecordsModel creditRecordTemp = this.creditRecords;

        if ((dirtyFlagTemp & 3) != 0) {
            // Stays 0 when the record is null, which sends a null record down the non-1 branches
            // below.
            int type = 0;
            if (creditRecordTemp != null) {
                picture = creditRecordTemp.getPicture();
                endTime = creditRecordTemp.getEndTime();
                goodsName = creditRecordTemp.getGoodsName();
                cardNum = creditRecordTemp.getCardNum();
                type = creditRecordTemp.getType();
                createTime = creditRecordTemp.getCreateTime();
            }
            // Formats cardNum into the R.string.card_number resource on every pass, whether or not
            // a record is set.
            cardNumtype = cardNumText.getResources().getString(R.string.card_number, cardNum);
            boolean availableOrExpired = (type != 1);
            boolean type1 = (type == 1);
            if ((dirtyFlagTemp & 3) != 0) {
                dirtyFlagTemp = availableOrExpired ? (dirtyFlagTemp | 8) : (dirtyFlagTemp | 4);
            }
            if ((dirtyFlagTemp & 3) != 0) {
                dirtyFlagTemp = type1 ? (dirtyFlagTemp | 32 | 128) : (dirtyFlagTemp | 16 | 64);
                dirtyFlagTemp = type1 ? (dirtyFlagTemp | 512) : (dirtyFlagTemp | 256);
            }
            // 0 and 8 are View.VISIBLE and View.GONE. For type 1, availableOrExpired is false, so
            // the first and third buttons become GONE; for type 2 they stay VISIBLE.
            buttonVISIBLE = availableOrExpired ? 0 : 8;
            // The second button's visibility never changes here; only its text switches, between
            // R.string.card_use for type 1 and R.string.card_use_null otherwise.
            buttonText = secondButton.getResources().getString(type1 ? R.string.card_use : R.string.card_use_null);
            // The status text and the end-time/card-number pair are always opposite. Type 1 makes
            // the status VISIBLE and the pair GONE; type 0 or 2 does the reverse.
            statusTextVISIBLE = type1 ? 0 : 8;
            endTimeTextGONE = type1 ? 8 : 0;
        }
        if ((dirtyFlagTemp & 3) != 0) {
            this.firstButton.setVisibility(buttonVISIBLE);
            TextViewBindingAdapter.setText(this.secondButton, buttonText);
            this.thirdButton.setVisibility(buttonVISIBLE);

            // The picture and both times go through shared ViewBindings helpers. The times are
            // passed as raw longs and stay 0 when the record is null.
            ViewBindings.loadImage(this.firstImage, picture);
            ViewBindings.setValidDate(this.createTimeText, createTime);
            TextViewBindingAdapter.setText(this.goodsNameText, goodsName);
            ViewBindings.setReceiveTime(this.endTimeText, endTime);

            this.endTimeText.setVisibility(endTimeTextGONE);
            this.statusText.setVisibility(statusTextVISIBLE);
            TextViewBindingAdapter.setText(this.cardNumText, cardNumtype);
            // The card number uses the same visibility as the end time.
            this.cardNumText.setVisibility(endTimeTextGONE);
        }
    }

    private CreditRecordBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons and images live in the superclass. Its parameter order takes slots 8, 7, 9,
        // 1, 11, 10, not index order.
        super(bindingComponent, root, 0, (FocusButton) bindings[8], (FocusButton) bindings[7],
            (FocusButton) bindings[9], (ImageView) bindings[1], (ImageView) bindings[11], (ImageView) bindings[10]);
        // Views located by binding tag get their tag cleared. Slots 10 and 11, which were found by
        // id, are left as they are.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.firstImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.createTimeText = (TextView) bindings[2];
        this.createTimeText.setTag(null);
        this.goodsNameText = (TextView) bindings[3];
        this.goodsNameText.setTag(null);
        this.endTimeText = (TextView) bindings[4];
        this.endTimeText.setTag(null);
        this.statusText = (TextView) bindings[5];
        this.statusText.setTag(null);
        this.cardNumText = (TextView) bindings[6];
        this.cardNumText.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, so the first pass sees every view assigned. The flags stay at 2
        // until a record is set.
        invalidateAll();
    }
}
