/*
 * Binds a CreditAppModel to a rounded card with an icon, a marquee app name and a credit status
 * label. setModel registers the model as observable field 0. A whole-object change then sets bit
 * 1, a change to property id 7 sets bit 2, and invalidateAll sets bit 4. In executeBindings, the
 * icon, name and label visibility follow bits 1 and 4, while the label's background and text
 * follow any of the three bits and depend on getHasCreditReceive. Bits above 4 are set only on the
 * local copy of the flags, to pick which label text is used.
 */
package com.lorvirel.appstore.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.credit.CreditAppModel;
import com.lorvirel.widget.marquee.MarqueeTextView;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

import tv.huan.iot.R;

public class CreditAppItemBinding extends CreditAppBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the untagged guideline to slot 4. Slots 0 to 3 hold the tagged card, icon, marquee text
     * and status label.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final TextView creditStatusView;
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.guideline, 4);
    }

    public CreditAppItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CreditAppItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setModel fills with the model.
        super(bindingComponent, root, 1, (Guideline) bindings[4], (RoundedImageView) bindings[1], (MarqueeTextView) bindings[2], (RoundConstraintLayout) bindings[0]);
        this.iconImage.setTag(null);
        TextView textView = (TextView) bindings[3];
        this.creditStatusView = textView;
        textView.setTag(null);
        this.marqueeText.setTag(null);
        this.cardLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeModel((CreditAppModel) object, fieldId);
    }

    private boolean onChangeModel(CreditAppModel model, int fieldId) {
        // Field id 0 marks a whole-object change and sets bit 1, the same bit as setModel, so the
        // icon, name and visibility refresh too. Property id 7 sets only bit 2, which refreshes
        // just the status label.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 7) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (5 != variableId) {
            return false;
        }
        setModel((CreditAppModel) variable);
        return true;
    }

    public void setModel(@Nullable CreditAppModel Model) {
        // Registers the new model for change notifications and replaces any earlier registration.
        // A null model simply drops it.
        updateRegistration(0, Model);
        this.mCreditApp = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CreditAppModel creditAppModel = this.mCreditApp;
        boolean hasCreditReceive = false;
        int creditStatusVisibility;
        Drawable creditStatusBackground;
        String appNameText;
        String iconUrl;
        // dirty bits: 1 = model set or changed, 2 = model property 7 changed, 4 = full rebind
        if ((dirtyFlags & 7) != 0) {
            // Mask 5 selects bits 1 and 4, the only bits that read the name, icon and credit flag.
            // With only bit 2 set, these locals get placeholders that are never applied, because
            // the matching views update only under mask 5 below.
            long modelDirtyFlags = dirtyFlags & 5;
            if (modelDirtyFlags != 0) {
                boolean isCredit;
                if (creditAppModel != null) {
                    isCredit = creditAppModel.isCredit();
                    appNameText = creditAppModel.getAppname();
                    iconUrl = creditAppModel.getIcon();
                } else {
                    isCredit = false;
                    appNameText = null;
                    iconUrl = null;
                }
                if (modelDirtyFlags != 0) {
                    dirtyFlags |= isCredit ? 16 : 8;
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so the label is hidden when the model is
                // not a credit app or is null.
                creditStatusVisibility = isCredit ? 0 : 8;
            } else {
                creditStatusVisibility = 0;
                appNameText = null;
                iconUrl = null;
            }
            // Read whenever any rebind bit is set, including a rebind triggered only by bit 2. A
            // null model counts as false.
            if (creditAppModel != null) {
                hasCreditReceive = creditAppModel.getHasCreditReceive();
            }
            if ((dirtyFlags & 7) != 0) {
                if (hasCreditReceive) {
                    dirtyFlags = dirtyFlags | 64 | 256;
                } else {
                    dirtyFlags = dirtyFlags | 32 | 128;
                }
            }
            // Picks one of two drawables by hasCreditReceive, so a null model always gets the
            // second one.
            creditStatusBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.creditStatusView.getContext(), hasCreditReceive ? 2131230904 : 2131230905);
        } else {
            creditStatusVisibility = 0;
            creditStatusBackground = null;
            appNameText = null;
            iconUrl = null;
        }
        // Bit 256 is set above only when hasCreditReceive is true, and then the text comes from
        // getShowCredit. Otherwise it is replaced below by a string resource. For example, a new
        // model that has received credit gives flags including 1, 64 and 256, so the label shows
        // getShowCredit.
        String creditStatusText = (dirtyFlags & 256) != 0 && creditAppModel != null ? creditAppModel.getShowCredit() : null;
        long creditStatusDirtyFlags = dirtyFlags & 7;
        if (creditStatusDirtyFlags != 0) {
            if (!hasCreditReceive) {
                creditStatusText = this.creditStatusView.getResources().getString(2131886275);
            }
        } else {
            creditStatusText = null;
        }
        // For example, a rebind with flags 2 skips this block and leaves the icon, name and
        // visibility unchanged, while the status label below still updates.
        if ((dirtyFlags & 5) != 0) {
            ViewBindings.loadRoundedImageSimple(this.iconImage, iconUrl);
            this.creditStatusView.setVisibility(creditStatusVisibility);
            TextViewBindingAdapter.setText(this.marqueeText, appNameText);
        }
        if (creditStatusDirtyFlags != 0) {
            ViewBindingAdapter.setBackground(this.creditStatusView, creditStatusBackground);
            TextViewBindingAdapter.setText(this.creditStatusView, creditStatusText);
        }
    }
}
