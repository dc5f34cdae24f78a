/*
 * Holds the views of a layout with two SwitchButtons, several FrameLayouts, an ImageView, a
 * LinearLayout and two TextViews, and binds no data to them. mapBindings fills 14 slots, the root
 * at 0 and thirteen id-matched views at 1 to 13. The constructor hands those thirteen views to the
 * parent in the parent's own argument order. executeBindings only clears the dirty flag.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;

@SuppressWarnings("unchecked")
public class SettingsItemBinding extends SettingsSwitchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title,1);
        // Slot 2's id comes from a different package's R class than the other entries.
        sViewsWithIds.put(tv.huan.iot.R.id.left,2);
        sViewsWithIds.put(R.id.Linear,3);
        sViewsWithIds.put(R.id.switch_button_run,4);
        sViewsWithIds.put(R.id.fifthFrame,5);
        sViewsWithIds.put(R.id.switch_button_fg,6);
        sViewsWithIds.put(R.id.thirdFrame,7);
        sViewsWithIds.put(R.id.fourthFrame,8);
        sViewsWithIds.put(R.id.firstFrame,9);
        sViewsWithIds.put(R.id.secondFrame,10);
        sViewsWithIds.put(R.id.centerFrame,11);
        sViewsWithIds.put(R.id.op_image,12);
        sViewsWithIds.put(R.id.tv_push_url,13);
    }


    public SettingsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots, because the highest index used, 13, belongs to the tvPushUrl text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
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
            // The value is never tested; any non-zero flag means a pass is pending.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The parent is given 0 observable fields, and this method returns false for every call.
        return false;
    }

    private SettingsItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the parent's order, not the slot order: slot 12 comes first and slot 1
        // last, so each index must match the id map above.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[12]//opImage
                , (android.widget.LinearLayout) bindings[2]//left
                , (android.widget.FrameLayout) bindings[8]//optionGame
                , (android.widget.FrameLayout) bindings[7]//optionRun
                , (android.widget.FrameLayout) bindings[3]//opHeight
                , (android.widget.FrameLayout) bindings[10]//fgForce
                , (android.widget.FrameLayout) bindings[11]//gameUrl
                , (android.widget.FrameLayout) bindings[5]//opWidth
                , (android.widget.FrameLayout) bindings[9]//launcherPackageName
                , (com.lorvirel.widget.SwitchButton) bindings[6]//switchButtonFg
                , (com.lorvirel.widget.SwitchButton) bindings[4]//switchButtonRun
                , (android.widget.TextView) bindings[13]//tvPushUrl
                , (android.widget.TextView) bindings[1]//title
        );
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Accepts any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }
}
