/*
 * Holds a user profile header with avatar, battery and action views located by id, plus a user
 * variable under id 5. setUser only stores the response object: it sets no dirty bit and requests
 * no rebind. executeBindings writes nothing to the views; it only clears the flags left by
 * invalidateAll. Nothing in this class fills the views from the user.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;

public class UserProfileBinding2 extends UserProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eleven ids map to slots 1 to 11; slot 0, the root, is not in the table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.reset_pin, 1);
        sViewsWithIds.put(R.id.ahart_beat, 2);
        sViewsWithIds.put(R.id.battery_img, 3);
        sViewsWithIds.put(R.id.delete_user, 4);
        sViewsWithIds.put(R.id.avatar_back, 5);
        sViewsWithIds.put(R.id.avatar, 6);
        sViewsWithIds.put(R.id.battery, 7);
        sViewsWithIds.put(R.id.v_line1, 8);
        sViewsWithIds.put(R.id.v_line2, 9);
        sViewsWithIds.put(R.id.exit_user, 10);
        sViewsWithIds.put(R.id.user_info, 11);
    }

    private long dirtyFlags = -1L;

    public UserProfileBinding2(@Nullable DataBindingComponent root, @NonNull View view) {
        // Twelve slots, 0 to 11.
        this(root, view, ViewDataBinding.mapBindings(root, view, 12, sIncludes, sViewsWithIds));
    }

    private UserProfileBinding2(DataBindingComponent root, View view, Object[] bindings) {
        // The slot order differs from the argument order: the superclass receives slots 2, 6, 5,
        // 0, 7, 3, 9, 11, 8, 10, 1, 4 in that sequence. The cast types must therefore match the
        // views behind those ids.
        super(root, view, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (com.lorvirel.widget.round.RoundedImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[4]
        );
        // Only headerLayout's tag is cleared here; the other views were found through the id
        // table.
        this.headerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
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
            // 0x2 leaves a pending flag that only the next executeBindings clears.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int flag, Object sender, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 5 is accepted; other ids return false.
        if (5 == variableId) {
            setUser((com.lorvirel.appstore.login.model.response.ResponseUser) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUser(@Nullable com.lorvirel.appstore.login.model.response.ResponseUser User) {
        // No rebind follows, so storing a new user changes no view.
        this.responseUser = User;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
