/*
 * Holds references to the views of a detail page layout without binding any data to them. The
 * constructor maps 54 view slots, passes slots 1 to 53 to the parent constructor, and keeps slot
 * 0, the root ConstraintLayout. There is no variable or observable field: setVariable stores
 * nothing, onFieldChange never marks anything dirty, and executeBindings only clears the single
 * invalidate-all bit that the constructor sets. Callers reach the views through the parent's
 * fields.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;

public class DetailPageBinding extends AdDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every non-root view is found by resource id. Each put pairs a layout id with the slot it
        // will occupy in the bindings array, from 1 for ad_view up to 53.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_view, 1);
        sViewsWithIds.put(R.id.detail_root_layout, 2);
        sViewsWithIds.put(R.id.user_info_view, 3);
        sViewsWithIds.put(R.id.user_info_favorite, 4);
        sViewsWithIds.put(R.id.user_info_broswer, 5);
        sViewsWithIds.put(R.id.setting_item_broswer_icon, 6);
        sViewsWithIds.put(R.id.setting_item_download_downloaded, 7);
        sViewsWithIds.put(R.id.setting_item_download_downloading, 8);
        sViewsWithIds.put(R.id.setting_item_uninstall, 9);
        sViewsWithIds.put(R.id.setting_item_uninstalling, 10);
        sViewsWithIds.put(R.id.progress_download_ext, 11);
        sViewsWithIds.put(R.id.detail_download_progress, 12);
        sViewsWithIds.put(R.id.detail_app_detail_info, 13);
        sViewsWithIds.put(R.id.right_scroll_view, 14);
        sViewsWithIds.put(R.id.detail_icon_layout, 15);
        sViewsWithIds.put(R.id.detail_icon, 16);
        sViewsWithIds.put(R.id.icon_badge_status, 17);
        sViewsWithIds.put(R.id.detail_app_info_layout, 18);
        sViewsWithIds.put(R.id.detail_app_name, 19);
        sViewsWithIds.put(R.id.detail_mark_recommend, 20);
        sViewsWithIds.put(R.id.detail_mark_reputation, 21);
        sViewsWithIds.put(R.id.detail_mark_safe, 22);
        sViewsWithIds.put(R.id.detail_mark_special, 23);
        sViewsWithIds.put(R.id.detail_mark_republish, 24);
        sViewsWithIds.put(R.id.detail_selected_group, 25);
        sViewsWithIds.put(R.id.detail_recommend_auto, 26);
        sViewsWithIds.put(R.id.detail_recommend_mark, 27);
        sViewsWithIds.put(R.id.detail_labels, 28);
        sViewsWithIds.put(R.id.app_details_layout_one, 29);
        sViewsWithIds.put(R.id.app_details_tips, 30);
        sViewsWithIds.put(R.id.app_goods_room, 31);
        sViewsWithIds.put(R.id.app_goods_cpare, 32);
        sViewsWithIds.put(R.id.packetname_label, 33);
        sViewsWithIds.put(R.id.detail_appsize, 34);
        sViewsWithIds.put(R.id.detail_rank_count, 35);
        sViewsWithIds.put(R.id.detail_star_rank, 36);
        sViewsWithIds.put(R.id.table_row_2, 37);
        sViewsWithIds.put(R.id.detail_versionname_label, 38);
        sViewsWithIds.put(R.id.detail_versionname, 39);
        sViewsWithIds.put(R.id.detail_age, 40);
        sViewsWithIds.put(R.id.detail_age_detail, 41);
        sViewsWithIds.put(R.id.detail_age_score, 42);
        sViewsWithIds.put(R.id.table_row_3, 43);
        sViewsWithIds.put(R.id.detail_core_description_title, 44);
        sViewsWithIds.put(R.id.detail_core_description, 45);
        sViewsWithIds.put(R.id.detail_dec_layout, 46);
        sViewsWithIds.put(R.id.detail_developer, 47);
        sViewsWithIds.put(R.id.detail_login_method, 48);
        sViewsWithIds.put(R.id.detail_login_method_label, 49);
        sViewsWithIds.put(R.id.detail_privacy_policy, 50);
        sViewsWithIds.put(R.id.detail_privacy_policy_label, 51);
        sViewsWithIds.put(R.id.detail_permission, 52);
        sViewsWithIds.put(R.id.detail_permission_label, 53);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public DetailPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds indices 0 to 53, one for the root and one for each entry in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private DetailPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means the parent reserves no observable registrations. The parent takes the views
        // in its own parameter order, not by slot number, so bindings[37] is the second argument.
        // Each cast must match the view found at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.lorvirel.appstore.ad.widget.AdView) bindings[1]
            , (com.lorvirel.appstore.widget.FocusButton) bindings[37]
            , (com.lorvirel.appstore.widget.FocusButton) bindings[38]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[26]
            , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ProgressBar) bindings[12]
            , (com.lorvirel.appstore.utils.chmouse.MouseScrollView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (com.lorvirel.appstore.ad.AdComponentGroupView) bindings[49]
            );
        // Only the root is kept here, and it is the only view whose tag is cleared.
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // setRootTag attaches this binding to the root view so the binding can be looked up from
        // that view later.
        setRootTag(root);
        // Sets the invalidate-all bit and requests a rebind, so the first pass still happens even
        // though it binds nothing.
        invalidateAll();
    }

    /**
     * mDirtyFlags starts at all ones and is replaced by 0x1 in the constructor. No other method
     * sets a bit, so this is true only until the next executeBindings.
     */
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
                // 0x1 is the only bit this class defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and never reads the variable, so nothing is stored or rebound.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the lock is the whole pass; no view is changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
