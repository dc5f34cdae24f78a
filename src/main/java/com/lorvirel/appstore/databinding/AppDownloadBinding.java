/*
 * Binds the app download bar: mapBindings gathers fourteen views, thirteen by id plus the root.
 * The private constructor hands the thirteen inner views to the superclass and keeps the root
 * RoundConstraintLayout itself. A single dirty bit tracks whether a bind pass is due; setVariable
 * stores nothing and onFieldChange never reports a change, so executeBindings only clears that
 * bit.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

@SuppressWarnings("unchecked")
public class AppDownloadBinding extends AppDetailBinding7 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(2131362249, 1);
        viewsWithIds.put(R.id.btn_install, 2);
        viewsWithIds.put(R.id.btn_download_uninstall, 3);
        viewsWithIds.put(R.id.btn_update, 4);
        viewsWithIds.put(R.id.download_layout, 5);
        viewsWithIds.put(R.id.btn_download_download, 6);
        viewsWithIds.put(R.id.btn_download_cancel, 7);
        viewsWithIds.put(R.id.download_progress_layout, 8);
        viewsWithIds.put(R.id.progressBar, 9);
        viewsWithIds.put(R.id.progress_background, 10);
        viewsWithIds.put(R.id.progress_text, 11);
        viewsWithIds.put(R.id.text, 12);
        viewsWithIds.put(2131362786, 13);
    }

    @NonNull
    private final RoundConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public AppDownloadBinding(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
        // Fourteen slots: thirteen ids from viewsWithIds plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }

    private AppDownloadBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[7]
                , (Button) bindings[6]
                , (RoundedImageView) bindings[1]
                , (ProgressBar) bindings[9]
                , (TextView) bindings[13]
                , (TextView) bindings[2]
                , (TextView) bindings[10]
                , (TextView) bindings[4]
                , (TextView) bindings[12]
                , (TextView) bindings[3]
                , (TextView) bindings[11]
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[8]
        );
        rootLayout = (RoundConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, before setRootTag records this binding
        // on it.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial all-ones value, means a bind pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted while storing none of them.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (fieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

}
