/*
 * Binds an EnvServiceModel to a row holding an action button, a TextView for the name and an
 * EditText for the type name. The model is observed through slot 0: field id 0 sets bit 0x1 and
 * field id 11 sets 0x2, while setModel sets 0x1 and invalidateAll sets 0x4. executeBindings
 * refreshes the button, focusability and type text under mask 0x5, and the name under 0x7. It
 * installs the text watcher only under 0x4.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Two-way binds an EnvServiceModel: the name flows into textView, and edits flow back through
 * setName.
 */
public class EnvServiceBinding2 extends EnvServiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;
    public EnvServiceBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * A field 11 notification sets only 0x2, so executeBindings refreshes the name text alone and
     * skips the type name, button and focus state. Other field ids return false.
     */
    private boolean onChangeModel(com.lorvirel.appstore.json.model.EnvServiceModel TurboModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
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
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lorvirel.appstore.json.model.EnvServiceModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (5 == variableId) {
                setModel((com.lorvirel.appstore.json.model.EnvServiceModel) variable);
            } else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setModel(@Nullable com.lorvirel.appstore.json.model.EnvServiceModel TurboModel) {
        // Moves the observer from any previous model to this one; with null, the previous model is
        // only unregistered.
        updateRegistration(0, TurboModel);
        this.model = TurboModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String TurboModelName = null;
        int TurboModelTypeViewGONEViewVISIBLE = 0;
        java.lang.String TurboModelTypeTypeName = null;
        boolean TurboModelTypeShowEditText = false;
        com.lorvirel.appstore.json.model.EnvServiceModel TurboModel = this.model;
        int TurboModelArrayResType = 0;

        // Example: arrayResType 3 makes showEditText true and sets branch bit 0x10 on the local
        // copy. Any other value, including 0 from a null model, sets 0x8.
        if ((dirtyFlags & 0x5L) != 0) {
            if(TurboModel != null) {
                // read TurboModel.arrayResType
                TurboModelArrayResType = TurboModel.getArrayResType();
                // read TurboModel.typeName
                TurboModelTypeTypeName = TurboModel.getTypeName();
            }
            // the name can only be edited for array resource type 3
            TurboModelTypeShowEditText = TurboModelArrayResType == 3;
            if((dirtyFlags & 0x5L) != 0) {
                if(TurboModelTypeShowEditText) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read showEditText? View.GONE : View.VISIBLE
            TurboModelTypeViewGONEViewVISIBLE = ((TurboModelTypeShowEditText) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The 0x7 mask covers all three triggers, so the name is reread for field 11 notifications
        // as well.
        if ((dirtyFlags & 0x7L) != 0) {
            if(TurboModel != null) {
                // read TurboModel.name
                TurboModelName = TurboModel.getName();
            }
        }
        // When the name is editable, the action button is GONE and textView is focusable. With a
        // null model arrayResType stays 0, so the button is shown and the field is not focusable.
        if ((dirtyFlags & 0x5L) != 0) {
            this.button.setVisibility(TurboModelTypeViewGONEViewVISIBLE);
            this.textView.setFocusable(TurboModelTypeShowEditText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, TurboModelTypeTypeName);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, TurboModelName);
        }
        // Bit 0x4 is set only by invalidateAll, which the constructor calls, so the watcher is
        // attached on the first bind and after any later invalidateAll; setModel does not attach
        // it again.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(textView, null
                    , null
                    , null
                    , nameEditandroidTextAttrChanged);
        }
    }
    /**
     * Runs when textView's text changes and copies the text into the model. The resulting name
     * notification rebinds textView, and TextViewBindingAdapter.setText skips text that is already
     * equal, which keeps this from looping.
     */
    private androidx.databinding.InverseBindingListener nameEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of TurboModel.name
            //         is TurboModel.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textView);
            // Reads the current model when the callback fires, so text typed while no model is set
            // is not stored anywhere.
            com.lorvirel.appstore.json.model.EnvServiceModel TurboModel = model;
            boolean TurboModelJavaLangObjectNull = false;

            TurboModelJavaLangObjectNull = (TurboModel) != (null);
            if (TurboModelJavaLangObjectNull) {
                TurboModel.setName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private  EnvServiceBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are 0 rootLayout, 1 textView, 2 editText and 3 button. The 1 passed to super
        // reserves the observable slot used by updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.button.setTag(null);
        this.textView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
