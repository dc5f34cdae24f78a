/*
 * Binds a ConsumerAuthModel to an authorization screen showing the app icon, the app name and two
 * rows whose visibility follows hasBaseAuth and hasPhoneAuth. The model is not observed, so only
 * setConsumerAuth (bit 0x2) or invalidateAll (bit 0x4) schedule a rebind. executeBindings rereads
 * all four fields whenever either bit is set. setActivity stores the activity without marking
 * anything dirty, and no binding reads it.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.R;

public class ConsumerAuthBinding3 extends AuthorizeRelieveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views have no binding tag and are found by id: space_view goes to slot 5 and
        // bgWhiteLayout to slot 6, which is why mapBindings is asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space_view, 5);
        sViewsWithIds.put(R.id.bgWhiteLayout, 6);
    }

    @NonNull
    private final ConstraintLayout rootView;
    private long dirtyFlags = -1;
    public ConsumerAuthBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Drops any other pending bits and sets only 0x4, which lies inside the 0x6 mask
                // that executeBindings tests.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered here, so no property notification is handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable 9 takes the activity and 5 the model; any other id returns false so the
            // caller knows it was not consumed.
            if (9 == variableId) {
                setActivity((com.lorvirel.appstore.newUI.AuthorizeRelieveActivity) variable);
            } else            if (5 == variableId) {
                setConsumerAuth((com.lorvirel.appstore.json.model.ConsumerAuthModel) variable);
            } else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setConsumerAuth(@Nullable com.lorvirel.appstore.json.model.ConsumerAuthModel TurboModel) {
        this.model = TurboModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setActivity(@Nullable com.lorvirel.appstore.newUI.AuthorizeRelieveActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.lorvirel.appstore.json.model.ConsumerAuthModel TurboModel = this.model;
        java.lang.String TurboModelAppNameGetValue = null;
        int TurboModelHasBaseAuthViewVISIBLEViewINVISIBLE = 0;
        java.lang.String TurboModelAppIconGetValue = null;
        int TurboModelHasPhoneAuthViewVISIBLEViewINVISIBLE = 0;
        boolean hasBaseAuth = false;
        boolean TurboModelHasPhoneAuth = false;

        // A null model leaves both flags false and the icon and name null.
        if ((dirtyFlags & 0x6L) != 0) {
            if(TurboModel != null) {
                // read TurboModel.hasBaseAuth
                hasBaseAuth = TurboModel.getHasBaseAuth();
                // read TurboModel.appName
                TurboModelAppNameGetValue = TurboModel.getAppName();
                // read TurboModel.appIcon
                TurboModelAppIconGetValue = TurboModel.getAppIcon();
                // read TurboModel.hasPhoneAuth
                TurboModelHasPhoneAuth = TurboModel.getHasPhoneAuth();
            }
            // Bits 0x8 to 0x40 are set only on the local copy and record which side of each
            // condition was taken.
            if((dirtyFlags & 0x6L) != 0) {
                if(hasBaseAuth) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(TurboModelHasPhoneAuth) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read hasBaseAuth? View.VISIBLE : View.INVISIBLE
            TurboModelHasBaseAuthViewVISIBLEViewINVISIBLE = ((hasBaseAuth) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // read hasPhoneAuth? View.VISIBLE : View.INVISIBLE
            TurboModelHasPhoneAuthViewVISIBLEViewINVISIBLE = ((TurboModelHasPhoneAuth) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // INVISIBLE rather than GONE keeps each row's space in the layout. Example: hasBaseAuth
        // true and hasPhoneAuth false leave linearLayout VISIBLE and linearLayout2 INVISIBLE; a
        // null model makes both INVISIBLE and binds a null icon and name.
        if ((dirtyFlags & 0x6L) != 0) {
            com.lorvirel.appstore.adapter.setup.ViewBindings.loadRoundedImageSimple(this.image, TurboModelAppIconGetValue);
            this.linearLayout2.setVisibility(TurboModelHasPhoneAuthViewVISIBLEViewINVISIBLE);
            this.linearLayout.setVisibility(TurboModelHasBaseAuthViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, TurboModelAppNameGetValue);
        }
    }
    private  ConsumerAuthBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are 0 the root ConstraintLayout, 1 image, 2 textView2, 3 linearLayout, 4
        // linearLayout2, 5 the space_view TextView and 6 the bgWhiteLayout FocusButton. The 0
        // passed to super means no observable slots.
        super(bindingComponent, root, 0
            , (com.lorvirel.appstore.widget.FocusButton) bindings[6]
            , (com.lorvirel.widget.round.RoundedImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.image.setTag(null);
        this.linearLayout2.setTag(null);
        this.linearLayout.setTag(null);
        // The root is kept in this class's own field and its tag is cleared like the others.
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
