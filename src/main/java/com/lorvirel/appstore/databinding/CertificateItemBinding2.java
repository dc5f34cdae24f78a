/*
 * Binds one CertificateItemModel to a card. setModel stores the model, sets bit 0x1 and requests a
 * rebind; executeBindings reads the coupon name, price text, use time and range description and
 * styles the card from isEffective. An effective model gets white text colours, the first of two
 * background drawables and a hidden badge. Any other case, including a null model, gets the
 * white_50 colours, the second drawable and a visible badge. With no id map, mapBindings finds all
 * seven views by their tags.
 */
package com.lorvirel.appstore.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lorvirel.appstore.json.model.credit.CertificateItemModel;

@SuppressWarnings("unchecked")
public class CertificateItemBinding2 extends CertificateItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces the value with 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootView;
    /**
     * The badge, like the root, is held in this class rather than passed to the parent
     * constructor.
     */
    @NonNull
    private final ImageView badgeImage;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }


    public CertificateItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the five text views at 1 to 5 and the badge at 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 lies inside mask 0x3, so a full invalidation takes the same path as a new
            // model.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Id 5 is the model; any other id returns false.
        if (5 == variableId) {
            setModel((CertificateItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable CertificateItemModel model) {
        this.mModel = model;
        synchronized (this) {
            // Bit 0x1 also lies inside 0x3, so every model change restyles and refills all the
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int remarkTextColor = 0;
        int nameTextColor = 0;
        int numberTextColor = 0;
        boolean modelIsEffective = false;
        java.lang.String modelCouponPriceTxt = null;
        java.lang.String modelCouponName = null;
        java.lang.String modelUsetime = null;
        java.lang.String modelUseRangTypeDesc = null;
        int badgeImageVisibility = 0;
        android.graphics.drawable.Drawable modelIsEffectiveBackground = null;
        synchronized (this) {
            // Copying and clearing under the lock lets a setModel call made during binding keep
            // its bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.lorvirel.appstore.json.model.credit.CertificateItemModel model = this.mModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves isEffective false and every string null, which gives the
            // non-effective styling with null texts.
            if (model != null) {
                modelIsEffective = model.isEffective();
                modelCouponPriceTxt = model.getCouponPriceTxt();
                modelCouponName = model.getCouponName();
                modelUsetime = model.getUsetime();
                modelUseRangTypeDesc = model.getUseRangTypeDesc();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(modelIsEffective) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }
            // getColorFromResource resolves the colour through the view's context; the number and
            // name views below repeat the same white or white_50 choice.
            remarkTextColor = modelIsEffective
							? getColorFromResource(this.remarkText, com.lorvirel.widget.R.color.white)
							: getColorFromResource(this.remarkText, dradelor.sdk.support.ui.R.color.white_50)
							;
            // Only isEffective decides which of the two drawable ids is loaded, using the root
            // view's context.
            modelIsEffectiveBackground = modelIsEffective
							? AppCompatResources.getDrawable(mRootView.getContext(), 2131230818)
							: AppCompatResources.getDrawable(mRootView.getContext(), 2131230819)
							;
            // For example, isEffective true gives View.GONE, so the badge is hidden on effective
            // items and shown on all others.
            badgeImageVisibility = modelIsEffective ? View.GONE : View.VISIBLE;
            numberTextColor = modelIsEffective
							? getColorFromResource(this.numberText, com.lorvirel.widget.R.color.white)
							: getColorFromResource(this.numberText, dradelor.sdk.support.ui.R.color.white_50)
							;
            nameTextColor = modelIsEffective
							? getColorFromResource(this.nameText, com.lorvirel.widget.R.color.white)
							: getColorFromResource(this.nameText, dradelor.sdk.support.ui.R.color.white_50)
							;
        }
        // Any change reapplies everything together: the background, the badge, three text colours
        // and four texts.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.mRootView, modelIsEffectiveBackground);
            this.badgeImage.setVisibility(badgeImageVisibility);
            TextViewBindingAdapter.setText(this.dateText, modelUseRangTypeDesc);
            this.nameText.setTextColor(nameTextColor);
            TextViewBindingAdapter.setText(this.nameText, modelCouponName);
            this.numberText.setTextColor(numberTextColor);
            TextViewBindingAdapter.setText(this.numberText, modelCouponPriceTxt);
            // remarkText receives only a colour; this binding sets no text on it.
            this.remarkText.setTextColor(remarkTextColor);
            // statusText shows the use time, while dateText above shows the range description.
            TextViewBindingAdapter.setText(this.statusText, modelUsetime);
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    private CertificateItemBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]//dateText
                , (android.widget.TextView) bindings[3]//nameText
                , (android.widget.TextView) bindings[2]//numberText
                , (android.widget.TextView) bindings[1]//remarkText
                , (android.widget.TextView) bindings[5]//statusText
        );
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.badgeImage = (android.widget.ImageView) bindings[6];
        this.badgeImage.setTag(null);
        this.dateText.setTag(null);
        this.nameText.setTag(null);
        this.numberText.setTag(null);
        this.remarkText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
