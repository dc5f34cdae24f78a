/*
 * Concrete binding for a layout whose root is a LinearLayout holding one vertical grid. The public
 * constructor asks ViewDataBinding.mapBindings for a two-slot array. The private constructor then
 * hands slot 1 to the DownloadBinding2 parent as its grid and keeps slot 0 as the root.
 * dirtyFlags, guarded by the binding's own lock, tracks pending work: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it. setVariable routes its two known ids to
 * setModel and setActivity, which only store the references.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.lorvirel.appstore.newUI.DownloadActivity;
import com.lorvirel.appstore.viewmodel.DownloadViewModel;

public class ActivityDownloadBinding extends DownloadBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, all bits set, so hasPendingBindings already reports true before the
     * constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    // view ids mapped to their index in the bindings array
    static {
        // The key is mapped to slot 1, which the private constructor casts to VerticalGridView.
        sViewsWithIds.put(2131363062, 1);
    }

    public ActivityDownloadBinding(@Nullable DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        this(bindingComponent, root
                , ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // From here hasPendingBindings returns true until executeBindings resets the flags to
            // 0.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 18 carries the view model and id 9 the activity. Any other id returns false, which
        // tells the caller the variable was not taken.
        if (18 == variableId) {
            setModel((DownloadViewModel) variable);
        } else if (9 == variableId) {
            setActivity((DownloadActivity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setActivity(@Nullable DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setModel(@Nullable DownloadViewModel model) {
        this.model = model;
    }

    private ActivityDownloadBinding(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        super(bindingComponent, root, 0
                , (VerticalGridView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag on the root before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }
}
