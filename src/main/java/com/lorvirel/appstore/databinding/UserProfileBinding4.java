/*
 * Maps a profile screen laid out in a ConstraintLayout into 12 slots and hands all twelve views,
 * the root among them, to the parent. Slots 1 to 11 are matched by id, and slot 0 becomes the
 * parent's rootLayout. invalidateAll sets 0x2 and requests a rebind, but executeBindings only
 * clears the flags, so no view is written from here. setUser, or setVariable with id 5, only
 * stores the user in the parent's userInfo field.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.login.model.response.ResponseUser;

public class UserProfileBinding4 extends UserProfileBinding3  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Eleven ids fill slots 1 to 11; slot 0, the root, is found through its tag.
        sViewsWithIds.put(2131363090, 1);
        sViewsWithIds.put(2131362223, 2);
        sViewsWithIds.put(2131362949, 3);
        sViewsWithIds.put(2131363102, 4);
        sViewsWithIds.put(2131362271, 5);
        sViewsWithIds.put(2131362247, 6);
        sViewsWithIds.put(2131362924, 7);
        sViewsWithIds.put(2131363083, 8);
        sViewsWithIds.put(2131362950, 9);
        sViewsWithIds.put(2131363084, 10);
        sViewsWithIds.put(2131363037, 11);
    }

    public UserProfileBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover indices 0 to 11, the highest one the constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private UserProfileBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ConstraintLayout in slot 0 is passed to the parent, so its tag is cleared below
        // through the parent's rootLayout field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.lorvirel.widget.round.RoundedImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[4]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
         synchronized(this) {
                dirtyFlags = 0x2l;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false.
        if (5 == variableId) {
            setUser((ResponseUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the user only: no dirty bit is raised and no rebind is requested.
     */
    public void setUser(@Nullable ResponseUser User) {
        this.userInfo = User;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the whole pass; it makes hasPendingBindings false until
            // invalidateAll runs again.
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffl;
}
