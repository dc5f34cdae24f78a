/*
 * Binds an AppInfo model to a rounded card that shows an image and a title. setAppInfo stores the
 * model, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings
 * later takes and clears the flags under the lock. If either bit was set, it reads the title and
 * package name and pushes them to the views. A null model pushes null to both views.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.App;
import com.lorvirel.appstore.json.model.AppInfo;
import com.lorvirel.widget.round.RoundFrameLayout;
import com.lorvirel.widget.round.RoundedImageView;

public class AppInfoBinding2 extends AppInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    
    @NonNull
    private final RoundFrameLayout rootLayout;
    @NonNull
    private final RoundedImageView imageView;
    @NonNull
    private final TextView titleText;
    
    private long dirtyFlags = -1L;

    /**
     * The array has 3 slots for the root, the image and the title, all found by binding tag
     * because viewsWithIds is null.
     */
    public AppInfoBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return (dirtyFlags != 0); }
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with bit 2 instead of OR-ing them, so the call from the constructor
        // also wipes the -1 the field starts with.
        synchronized (this) { dirtyFlags = 2;}
        requestRebind();
    }

    @Override
    public boolean setVariable(int id, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 5 is the only variable taken; any other id leaves the model alone and returns false.
        if (5 == id) {
            setAppInfo((AppInfo) variable);
        } else { variableSet = false;}
        return variableSet;
    }

    public void setAppInfo(@Nullable AppInfo appInfo){
        this.appInfo = appInfo;
        synchronized (this) { dirtyFlags |= 1;}
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false;}

    @Override
    protected void executeBindings() {
        String title = null;
        String apkPkgName = null;
        long dirtyFlagsTemp;

        // The snapshot and the reset happen together under the lock. A setter that runs during
        // this pass then ORs its bit into the fresh zero and requests its own rebind.
        synchronized (this) {
            dirtyFlagsTemp = dirtyFlags;
            dirtyFlags = 0L;
        }
        App app = this.appInfo;
        // Mask 3 covers bit 1 from setAppInfo and bit 2 from invalidateAll. For example,
        // construction gives 2 and a later setAppInfo gives 2|1=3; 3&3 is nonzero, so both views
        // update.
        if ((dirtyFlagsTemp & 3) != 0) {
            if (app != null) {
                title = app.getTitle();
                apkPkgName = app.getApkpkgname();
            }
        }
        if ((dirtyFlagsTemp & 3) != 0) {
            ViewBindings.loadRoundedImage(this.imageView, apkPkgName, null);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    private AppInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (RoundFrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (RoundedImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
