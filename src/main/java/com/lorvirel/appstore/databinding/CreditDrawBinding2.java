/*
 * Shows one image for a CreditDrawModel, choosing its open or closed picture by the model's
 * opening state. setCreditDraw registers the model and sets bit 0x1. onCreditDrawChanged sets 0x1
 * for a whole-object change or 0x2 for field id 12, and invalidateAll sets 0x4. executeBindings
 * takes these bits, reads the opening state, adds bit 0x10 or 0x8 for the chosen branch, reads
 * only that branch's image and passes it to loadImageOrHide.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.credit.CreditDrawModel;

public class CreditDrawBinding2 extends CreditDrawBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.lorvirel.widget.round.RoundedImageView mRootLayout;

    public CreditDrawBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots, 0 for the root and 1 for the image view. Since sViewsWithIds is
        // null, both are found by tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CreditDrawBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root view and becomes roundLayout. The field named mRootLayout holds slot
        // 1, the RoundedImageView that receives the image.
        super(bindingComponent, root, 1
            , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[0]
            );
        this.roundLayout.setTag(null);
        this.mRootLayout = (com.lorvirel.widget.round.RoundedImageView) bindings[1];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask that gates every step of executeBindings, so this
                // bit alone forces a full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCreditDrawChanged((com.lorvirel.appstore.json.model.credit.CreditDrawModel) object, fieldId);
        }
        return false;
    }
    private boolean onCreditDrawChanged(CreditDrawModel CreditDraw, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field id 12 gets its own bit, 0x2. It rebinds the same way as a whole-model change
            // because both bits fall inside 0x7.
            case 12: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is the only one handled; any other id returns false.
        if (5 == variableId) {
            setCreditDraw((CreditDrawModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCreditDraw(@Nullable CreditDrawModel CreditDraw) {
        // Moving the registration means changes on an old model stop arriving once a new one is
        // set.
        updateRegistration(0, CreditDraw);
        this.model = CreditDraw;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps any change that arrives during binding for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorvirel.appstore.json.model.credit.CreditDrawModel creditDraw = this.model;
        java.lang.String creditDrawOpenImg = null;
        java.lang.String creditDrawCloseImg = null;
        java.lang.String creditDrawImage = null;
        boolean creditDrawOpening = false;

        if ((dirtyFlags & 0x7L) != 0) {
                // A null model leaves opening false, so the closed branch is taken and both images
                // stay null.
                if (creditDraw != null) {
                    creditDrawOpening = creditDraw.getOpening();
                }
            // Inside the outer block this test holds, so exactly one branch bit is added to the
            // local copy. For example, opening true turns dirtyFlags 0x1 into 0x11.
            if((dirtyFlags & 0x7L) != 0) {
                if(creditDrawOpening) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // only the image for the current state is read
        if ((dirtyFlags & 0x8L) != 0) {
                // With only 0x2 set and opening false, dirtyFlags becomes 0xA. getCloseImg is
                // called and getOpenImg is not.
                if (creditDraw != null) {
                    creditDrawCloseImg = creditDraw.getCloseImg();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
                if (creditDraw != null) {
                    creditDrawOpenImg = creditDraw.getOpenImg();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // Both branch bits are set only inside a 0x7 block, so when no bit in 0x7 is set,
                // neither image is read and this step is skipped too.
                creditDrawImage = creditDrawOpening ? creditDrawOpenImg : creditDrawCloseImg;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The third argument, false, is passed to loadImageOrHide unchanged. A null image, for
            // example from a null model, goes through as null.
            ViewBindings.loadImageOrHide(this.mRootLayout, creditDrawImage, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): creditDraw
        flag 1 (0x2L): creditDraw field 12
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): creditDraw.opening false
        flag 4 (0x10L): creditDraw.opening true
    flag mapping end*/
}
